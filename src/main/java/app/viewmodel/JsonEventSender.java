package app.viewmodel;

import app.support.SocketConnector;

import org.json.JSONObject;

public abstract class JsonEventSender {
    /**
     * Serializes the object and sends it through the static SocketConnector.sendStatusLog under
     * the given event name.
     */
    public static void sendEvent(JSONObject jsonObject, SocketConnector socketConnector,String event_name){
        String payload = jsonObject.toString();
        SocketConnector.sendStatusLog(event_name, payload);
    }
}
