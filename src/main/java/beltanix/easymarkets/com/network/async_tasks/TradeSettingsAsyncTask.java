package beltanix.easymarkets.com.network.async_tasks;

import android.os.AsyncTask;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import beltanix.easymarkets.com.baseclasses.Interfaces;
import beltanix.easymarkets.com.baseclasses.enums.TradeType;
import beltanix.easymarkets.com.baseclasses.models.ApiGetTrading;
import beltanix.easymarkets.com.baseclasses.models.ErrorObject;
import beltanix.easymarkets.com.baseclasses.models.ProductSet;
import beltanix.easymarkets.com.baseclasses.models.currencypair.CurrencyPairMargins;
import beltanix.easymarkets.com.baseclasses.models.currencypair.GeneralTradeSettings;
import beltanix.easymarkets.com.data.datamanagers.CurrencyPairManager;
import beltanix.easymarkets.com.utilityclasses.errorhandling.ErrorHelper;
import timber.log.Timber;

/**
 * Turns a GetTrading response for one product type into that product's trade settings, off the
 * main thread, and hands them to the listener on the main thread.
 */
public class TradeSettingsAsyncTask extends AsyncTask<JSONObject, Void, ApiGetTrading> {

    private final Interfaces.OnReceived<GeneralTradeSettings> listener;

    public TradeSettingsAsyncTask(final Interfaces.OnReceived<GeneralTradeSettings> listener) {
        this.listener = listener;
    }

    /**
     * Expects the response shaped results[0].GetTrading. Null when that part is missing or cannot
     * be read; the error is only logged.
     */
    @Override
    protected ApiGetTrading doInBackground(JSONObject... jsonObject) {
        try {
            JSONObject tradingObject = jsonObject[0].getJSONArray("results").getJSONObject(0).getJSONObject("GetTrading");
            return new Gson().fromJson(tradingObject.toString(), ApiGetTrading.class);
        } catch (JSONException | RuntimeException e) {
            Timber.e(e);
            return null;
        }
    }

    /**
     * A pending-order product set also replaces the pending margin rules kept by
     * CurrencyPairManager. A response with an error, or without a product set, gives the listener
     * null and the error.
     */
    @Override
    protected void onPostExecute(ApiGetTrading apiGetTrading) {
        super.onPostExecute(apiGetTrading);
        if (apiGetTrading == null) {
            listener.onReceived(null, ErrorHelper.INSTANCE.getDefaultErrorObject());
            return;
        }
        if (apiGetTrading.getError() != null) {
            listener.onReceived(null, ErrorHelper.INSTANCE.getErrorObjectByName(apiGetTrading.getError()));
            return;
        }
        ProductSet productSet = apiGetTrading.getProductSet();
        if (productSet == null) {
            listener.onReceived(null, ErrorHelper.INSTANCE.getDefaultErrorObject());
            return;
        }
        if (String.valueOf(TradeType.PENDING_ORDER.productType).equals(productSet.getProductType())
                && productSet.getMarginsRules() != null) {
            CurrencyPairManager.Companion.getInstance().setPendingTradeSettings(new CurrencyPairMargins(productSet.getMarginsRules()));
        }
        listener.onReceived(new GeneralTradeSettings(productSet), null);
    }
}
