/*
 * Retrieves a map of country information and delivers it to a Listener. There are two entry points
 * that differ only in the client they use: request goes through EasyMarketsApiFactory.api and
 * requestOnPrimaryUrl goes through apiPrimary. Both send the same action, report transport
 * failures through onFailure and pass parsed bodies to the shared handleResponse. Every member
 * lives in the companion object, so no instance or setup is needed.
 */
package beltanix.easymarkets.com.newarch.networkmodules

import beltanix.easymarkets.com.newarch.models.UpdatedCountryListValueResponse
import beltanix.easymarkets.com.newarch.network.EasyMarketsApiFactory
import beltanix.easymarkets.com.newarch.network.EasyMarketsRequestParameter
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UpdatedCountryListValueModule
{
    interface Listener
    {
        fun onUpdatedCountryListValueRetrieved(value: HashMap<String, String>)
        fun onFailure(value: Throwable)
    }

    companion object {
        private val getCountriesInfoValueActionString = "EasyMarkets.GetCountriesInfo"
        fun request(listener: Listener?)
        {
            val urlString = buildUrlAndArgs()
            EasyMarketsApiFactory.api.requestUpdatedCountryListValue(urlString).enqueue(object: Callback<UpdatedCountryListValueResponse>{
                override fun onResponse(call: Call<UpdatedCountryListValueResponse>?, response: Response<UpdatedCountryListValueResponse>?) {
                    // A null body, such as one from an unsuccessful HTTP status, produces neither
                    // a success nor a failure callback.
                    response?.body()?.let {
                        handleResponse(it, listener)
                    }
                }

                override fun onFailure(call: Call<UpdatedCountryListValueResponse>?, t: Throwable?) {
                    if(listener != null)
                    {
                        listener.onFailure(t!!)
                    }
                }
            })
        }

        fun requestOnPrimaryUrl(listener: Listener?)
        {
            val urlString = buildUrlAndArgs()
            EasyMarketsApiFactory.apiPrimary.requestUpdatedCountryListValue(urlString).enqueue(object: Callback<UpdatedCountryListValueResponse>{
                override fun onResponse(call: Call<UpdatedCountryListValueResponse>?, response: Response<UpdatedCountryListValueResponse>?) {
                    response?.body()?.let {
                        handleResponse(it, listener)
                    }
                }

                override fun onFailure(call: Call<UpdatedCountryListValueResponse>?, t: Throwable?) {
                    if(listener != null)
                    {
                        listener.onFailure(t!!)
                    }
                }
            })
        }

        /**
         * A null or empty results list, or a null listener, leads to no callback. Otherwise only
         * the first entry is used, and a missing item or countriesInfo is delivered as an empty
         * HashMap.
         */
        internal fun handleResponse(response: UpdatedCountryListValueResponse, listener: Listener?)
        {
            response.results?.let {
                if (listener != null
                        && it.isNotEmpty())
                {
                    val value = it.first().item?.countriesInfo ?: HashMap()

                    listener.onUpdatedCountryListValueRetrieved(value)
                }
            }
        }

        /**
         * Both request paths share this string, so changing the action affects the default and
         * primary clients alike.
         */
        private fun buildUrlAndArgs(): String
        {
            return EasyMarketsRequestParameter.Builder().setAction(getCountriesInfoValueActionString).build()
        }
    }
}
