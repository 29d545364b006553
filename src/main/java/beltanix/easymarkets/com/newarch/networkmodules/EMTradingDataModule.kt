/*
 * Requests trading data through the shared EasyMarketsApiFactory.api, so no interface has to be
 * injected first. Only success or failure goes to the listener; the parsed response body is never
 * read here.
 */
package beltanix.easymarkets.com.newarch.networkmodules

import android.util.Log
import beltanix.easymarkets.com.newarch.models.EasyMarketsTradingDataResponse
import beltanix.easymarkets.com.newarch.network.EasyMarketsApiFactory
import beltanix.easymarkets.com.newarch.network.EasyMarketsRequestParameter
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EMTradingDataModule {

    interface Listener {
        fun onTradingDataAcquired()
        fun onErrorAcquiringTradingData()
    }

    companion object {

        const val getTradingActionString = "GetTrading"
        const val keyProductTypeArg = "productType"

        /**
         * The start time is taken before enqueue, so the logged figure covers the network round
         * trip plus parsing, in milliseconds. It is logged only when contract is non-null.
         */
        fun requestTradingData(contract: Listener?) {

            val requestStartTime = System.currentTimeMillis()
            EasyMarketsApiFactory.api.requestTradingData(buildUrlAndArgs())
                .enqueue(object : Callback<EasyMarketsTradingDataResponse>{

                    override fun onResponse(
                        call: Call<EasyMarketsTradingDataResponse>,
                        response: Response<EasyMarketsTradingDataResponse>
                    ) {
                        contract?.let {

                            Log.d("start_up", "EXPERIMENTAL request trading data call came back and parsed in ${System.currentTimeMillis() - requestStartTime}")

                            // isSuccessful is true only for HTTP status codes 200–299; the body's
                            // content is not checked.
                            if(response.isSuccessful) {
                                it.onTradingDataAcquired()
                            }
                            else {
                                it.onErrorAcquiringTradingData()
                            }

                        }
                    }

                    // Called for network or conversion errors where no HTTP response was produced.
                    override fun onFailure(call: Call<EasyMarketsTradingDataResponse>, t: Throwable) {
                        contract?.onErrorAcquiringTradingData()
                    }

                })

        }

        /**
         * Builds the "GetTrading" action with a fixed productType argument.
         */
        private fun buildUrlAndArgs() : String {
            return EasyMarketsRequestParameter.Builder()
                .setAction(getTradingActionString)
                .addActionArgument(keyProductTypeArg, 3)
                .build()
        }
    }

}
