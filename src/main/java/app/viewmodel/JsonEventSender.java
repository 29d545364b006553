/*
 * Serializes the object with toString and passes it, with the event name, to
 * SocketConnector.sendStatusLog.
 */
package app.viewmodel;

import app.support.SocketConnector;
import com.sp.shuftipro_sdk.utilities.SocketIOManager;

import org.json.JSONObject;

public abstract class JsonEventSender {
    public static void sendEvent(JSONObject jsonObject, SocketIOManager.Companion socketIOManager,String event_name){
        SocketConnector.sendStatusLog(event_name, jsonObject.toString());
    }
}
