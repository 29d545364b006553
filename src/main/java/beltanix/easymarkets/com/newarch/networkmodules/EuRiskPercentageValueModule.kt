/*
 * Fetches the EU risk warning percentage through a stateless companion-object call and delivers it
 * as a string to a Listener. request builds the action query, enqueues it on the shared
 * EasyMarketsApiFactory.api client and passes any parsed body to handleResponse, which reads only
 * the first result.
 */
package beltanix.easymarkets.com.newarch.networkmodules

import beltanix.easymarkets.com.newarch.models.EuRiskPercentageValueResponse
import beltanix.easymarkets.com.newarch.network.EasyMarketsApiFactory
import beltanix.easymarkets.com.newarch.network.EasyMarketsRequestParameter
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EuRiskPercentageValueModule
{
    interface Listener
    {
        fun onEuRiskPercentageValueRetrieved(value: String)
    }

    companion object {
        private val euRiskPercentageValueActionString = "EasyMarkets.GetEuRiskPercentage"
        fun request(listener: Listener?)
        {
            val urlString = buildUrlAndArgs()
            EasyMarketsApiFactory.api.requestEuRiskPercentageValue(urlString).enqueue(object: Callback<EuRiskPercentageValueResponse>{
                override fun onResponse(call: Call<EuRiskPercentageValueResponse>?, response: Response<EuRiskPercentageValueResponse>?) {
                    // A response with no body, such as one with an unsuccessful HTTP status, is
                    // dropped without notifying the listener.
                    response?.body()?.let {
                        handleResponse(it, listener)
                    }
                }

                override fun onFailure(call: Call<EuRiskPercentageValueResponse>?, t: Throwable?) {
                }
            })
        }

        /**
         * Nothing is delivered when the listener is null or when results is null or empty. A
         * non-empty list produces exactly one callback, even if its first entry has no item.
         */
        internal fun handleResponse(response: EuRiskPercentageValueResponse, listener: Listener?)
        {
            response.results?.let {
                if (listener != null
                        && it.isNotEmpty())
                {
                    // Falls back to a default percentage when the server sends none
                    val value = it.first().item?.euRiskWarningPercentage ?: "74"

                    listener.onEuRiskPercentageValueRetrieved(value)
                }
            }
        }

        private fun buildUrlAndArgs(): String
        {
            return EasyMarketsRequestParameter.Builder().setAction(euRiskPercentageValueActionString).build()
        }
    }
}
