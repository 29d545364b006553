/*
 * Fetches the states of a country in a given language from the static-data API and passes them to
 * a Listener. provideBaseApiInterface must be called before post; with no interface set, post
 * sends nothing and no callback fires. The action name and the argument string from buildArgs go
 * to requestStatesForCountryId as separate parameters.
 */
package beltanix.easymarkets.com.newarch.networkmodules

import beltanix.easymarkets.com.newarch.models.EasyMarketsCountryState
import beltanix.easymarkets.com.newarch.models.EasyMarketsCountryStatesResponse
import beltanix.easymarkets.com.newarch.network.EasyMarketsRequestParameter
import beltanix.easymarkets.com.newarch.network.EasyMarketsStaticDataApiInterface

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EMStatesPollModule {
    interface Listener {
        fun onStatesRetrieved(states: ArrayList<EasyMarketsCountryState>)
        fun onStatesRetrievalError()

    }

    private var easyMarketsStaticDataApiInterface: EasyMarketsStaticDataApiInterface? = null
    private val getStatesActionString = "GetStates"
    private val getStatesLanguageKey = "language"
    private val getStatesCountryIdKey = "countryId"

    fun provideBaseApiInterface(apiInterface: EasyMarketsStaticDataApiInterface) {
        this.easyMarketsStaticDataApiInterface = apiInterface
    }

    /**
     * A null contract still sends the request but drops the outcome.
     */
    fun post(language: String, countryId: Int, contract: Listener?) {
        easyMarketsStaticDataApiInterface?.requestStatesForCountryId(
            getStatesActionString, buildArgs(
                language, countryId
            )
        )?.enqueue(object : Callback<EasyMarketsCountryStatesResponse?> {
            override fun onResponse(
                call: Call<EasyMarketsCountryStatesResponse?>,
                response: Response<EasyMarketsCountryStatesResponse?>,
            ) {
                // Only a non-null body counts as success, and its results list is passed on as is.
                // A null body, as on a non-2xx reply, reports an error.
                if (contract != null && response.body() != null) {
                    contract.onStatesRetrieved(response.body()!!.results)
                } else if (contract != null) {
                    contract.onStatesRetrievalError()
                }
            }

            override fun onFailure(call: Call<EasyMarketsCountryStatesResponse?>, t: Throwable) {
                if (contract != null) {
                    contract.onStatesRetrievalError()
                }
            }
        })
    }

    /**
     * buildWithoutAction is used because the action travels separately. countryId is added before
     * language, so ("en", 5) gives countryId 5 followed by language en.
     */
    private fun buildArgs(language: String, countryId: Int): String {
        return EasyMarketsRequestParameter.Builder()
            .addActionArgument(getStatesCountryIdKey, countryId)
            .addActionArgument(getStatesLanguageKey, language)
            .buildWithoutAction()
    }

}
