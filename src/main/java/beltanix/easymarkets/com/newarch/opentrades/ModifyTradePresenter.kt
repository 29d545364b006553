/*
 * Sends trade changes to the ORE API and reports the results to the callback given at
 * construction. updatePayoutRate builds a request map with the session id, the deal id and an
 * optional TakeProfit rate. It then enqueues the call asynchronously and passes either the
 * response body or a failure code to that callback.
 */
package beltanix.easymarkets.com.newarch.opentrades

import beltanix.easymarkets.com.data.datamanagers.UserManager
import beltanix.easymarkets.com.newarch.models.ResponseModifyPayout
import beltanix.easymarkets.com.newarch.models.UsvDealWrapper
import beltanix.easymarkets.com.newarch.network.OreApiFactory
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ModifyTradePresenter constructor (
    callback: ModifyTradeCallback
) {
    private val contract: ModifyTradeCallback = callback

    interface ModifyTradeCallback {
        fun onTradeReceived(deal: UsvDealWrapper?)
        fun onTradePayoutUpdated(response: ResponseModifyPayout?)
        /**
         * The failure path in this class passes "0".
         */
        fun onFailed(errorId: String?)
    }

    fun fetchOpenEasyTrade(id: String) {
        val request = hashMapOf<String, Any?>()
        request["sessionId"] = UserManager.getInstance().oreSessionId

    }

    fun updatePayoutRate(id: String, rate: String?) {
        val request = hashMapOf<String, Any?>()
        request["sessionId"] = UserManager.getInstance().oreSessionId
        request["OptionDealId"] = id
        // A null or empty rate leaves the TakeProfit key out of the request entirely rather than
        // sending a blank value.
        if (rate != null && rate.isNotEmpty()) {
            request["TakeProfit"] = rate
        }
        // Retrofit runs enqueue off the calling thread and, on Android, delivers the callbacks on
        // the main thread.
        OreApiFactory.api.updatePayoutTargetRate(request).enqueue(object : Callback<ResponseModifyPayout> {
            override fun onFailure(
                call: Call<ResponseModifyPayout>,
                t: Throwable
            ) {
                // Reached when no HTTP response arrives, for example a network or parsing error;
                // it always reports "0".
                contract.onFailed("0")
            }

            override fun onResponse(
                call: Call<ResponseModifyPayout>,
                response: Response<ResponseModifyPayout>
            ) {
                // Retrofit calls onResponse for any HTTP status; for a non-2xx status body() is
                // null, so the callback receives null.
                contract.onTradePayoutUpdated(response.body())
            }

        })
    }

}
