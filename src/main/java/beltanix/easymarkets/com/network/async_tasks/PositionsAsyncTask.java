/*
 * Parses a trading response off the main thread into a holder of open and pending trades, then
 * passes that holder to a listener on the main thread. doInBackground reads the first argument's
 * "results"[0]."GetTrading" object, hands it to TradesParseUtils, and, when the object has
 * "uncompletedActions", stores those integer codes on the UserManager singleton. A JSONException
 * is only printed, and the listener still receives whatever was built, possibly null.
 */
package beltanix.easymarkets.com.network.async_tasks;

import android.os.AsyncTask;

import beltanix.easymarkets.com.baseclasses.Interfaces;
import beltanix.easymarkets.com.data.datamanagers.UserManager;
import beltanix.easymarkets.com.screens.mainscreen.positions.helperclasses.TradesParseUtils;
import beltanix.easymarkets.com.screens.mainscreen.positions.models.PositionsOpenAndPendingTradeDataHolder;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class PositionsAsyncTask extends AsyncTask<JSONObject, Void, PositionsOpenAndPendingTradeDataHolder> {

    private final Interfaces.OnReceived<PositionsOpenAndPendingTradeDataHolder> listener ;

    public PositionsAsyncTask(final Interfaces.OnReceived<PositionsOpenAndPendingTradeDataHolder> listener) { this.listener = listener;}


    @Override
    protected PositionsOpenAndPendingTradeDataHolder doInBackground(JSONObject... jsonObject) {

        JSONObject tradingObject = null;
        PositionsOpenAndPendingTradeDataHolder holderData = null;

        try {

            // Only the first argument and the first element of "results" are read; a missing key
            // throws here, leaving holderData null.
            tradingObject = jsonObject[0].getJSONArray("results").getJSONObject(0).getJSONObject("GetTrading");
            holderData = new TradesParseUtils().parseGetTradingJSONToOpenAndPendingTrades(tradingObject);



            /*
                Get the user action codes
            */
            ArrayList<Integer> actionsList = new ArrayList<>();

            if(tradingObject.has("uncompletedActions")) {

                if(tradingObject.getJSONArray("uncompletedActions") != null) {
                    JSONArray arrayOfActions = tradingObject.getJSONArray("uncompletedActions");

                    for(int i = 0; i < arrayOfActions.length(); i ++) {
                        actionsList.add(arrayOfActions.getInt(i));
                    }
                }

                // Runs whenever the key exists, so an empty array passes an empty list.
                UserManager.getInstance().setUserActionsHandler(actionsList);
            }
        }catch (JSONException e){
            e.printStackTrace();
        }

        return holderData;
    }

    @Override
    protected void onPostExecute(PositionsOpenAndPendingTradeDataHolder s) {
        super.onPostExecute(s);
        // The second argument is always null, and s is null when parsing failed before the holder
        // was built.
        listener.onReceived(s, null) ;
    }

}
