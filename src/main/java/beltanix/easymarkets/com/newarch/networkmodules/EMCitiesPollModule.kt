/*
 * Requests the cities of one state in one country from the static-data API and passes the result
 * to a Listener. provideStaticDataApiInterface must be called before post; until then post sends
 * nothing and never calls the Listener. post builds the language, state and country arguments with
 * buildArgs, sends them under the GetCitiesByStates action, and turns the asynchronous Retrofit
 * callback into onCitiesReceived or onCitiesRetrievalError.
 */
package beltanix.easymarkets.com.newarch.networkmodules

import beltanix.easymarkets.com.newarch.models.EasyMarketsStateCitiesResponse
import beltanix.easymarkets.com.newarch.models.EasyMarketsStateCity
import beltanix.easymarkets.com.newarch.network.EasyMarketsRequestParameter
import beltanix.easymarkets.com.newarch.network.EasyMarketsStaticDataApiInterface

import java.util.ArrayList

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EMCitiesPollModule {

    /**
     * Stays null until provideStaticDataApiInterface is called, and the safe call in post skips
     * the request while it is null.
     */
    private var easyMarketsStaticDataApiInterface: EasyMarketsStaticDataApiInterface? = null

    private val getCitiesActionString = "GetCitiesByStates"

    private val getCitiesLanguageKey = "language"
    private val getCitiesCountryIdKey = "countryId"
    private val getCitiesStateIdKey = "stateId"

    fun provideStaticDataApiInterface(apiInterface: EasyMarketsStaticDataApiInterface) {
        this.easyMarketsStaticDataApiInterface = apiInterface
    }

    /**
     * The request is still sent when contract is null, but the result is then dropped.
     */
    fun post(language: String, stateId: Int, countryId: Int, contract: Listener?) {
        easyMarketsStaticDataApiInterface?.requestCitiesForStateId(
            getCitiesActionString,
            buildArgs(language, stateId, countryId)
        )
            ?.enqueue(object : Callback<EasyMarketsStateCitiesResponse> {
                override fun onFailure(call: Call<EasyMarketsStateCitiesResponse>, t: Throwable) {
                    contract?.onCitiesRetrievalError()
                }

                // A response without a body, such as a failed HTTP status, is reported as an
                // error.
                override fun onResponse(call: Call<EasyMarketsStateCitiesResponse>, response: Response<EasyMarketsStateCitiesResponse>) {
                    if (contract != null && response.body() != null) {
                        contract.onCitiesReceived(response.body()!!.results)
                    } else {
                        contract?.onCitiesRetrievalError()
                    }
                }

            })
    }

    /**
     * The action name goes separately as the first argument of requestCitiesForStateId, so only
     * the three keyed arguments are built here, with buildWithoutAction.
     */
    private fun buildArgs(language: String, stateId: Int, countryId: Int) =
        EasyMarketsRequestParameter.Builder()
            .addActionArgument(getCitiesLanguageKey, language)
            .addActionArgument(getCitiesStateIdKey, stateId)
            .addActionArgument(getCitiesCountryIdKey, countryId)
            .buildWithoutAction()

    interface Listener {
        fun onCitiesReceived(cities: ArrayList<EasyMarketsStateCity>)
        fun onCitiesRetrievalError()
    }
}
