/*
 * Sends a close request for one vanilla option proposal and reports the outcome through a
 * VanillaOptionScenariosContract. attemptClose builds a parameter map with the ORE session id and
 * the proposal, shows progress and enqueues the call on OreApiFactory.api. Retrofit later calls
 * back once: progress is hidden first, then a network failure, an HTTP error message, or whatever
 * deal and error a successful body holds is passed to the contract.
 */
package beltanix.easymarkets.com.newarch.tradingticket.options.scenarios

import beltanix.easymarkets.com.data.datamanagers.UserManager
import beltanix.easymarkets.com.newarch.models.VanillaOptionCloseAttemptResponse
import beltanix.easymarkets.com.newarch.network.OreApiFactory
import beltanix.easymarkets.com.newarch.tradingticket.options.models.VanillaOptionCloseProposal

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class NewVanillaOptionScenariosPresenter(vanillaOptionScenariosContract: VanillaOptionScenariosContract) {

    private val contract: VanillaOptionScenariosContract = vanillaOptionScenariosContract

    fun attemptClose(vanillaOptionCloseProposal: VanillaOptionCloseProposal) {

        // The request carries two fields, sessionId and closeTradeProposal.
        val params = HashMap<String, Any>()
        params["sessionId"] = UserManager.getInstance().oreSessionId
        params["closeTradeProposal"] = vanillaOptionCloseProposal

        contract.displayProgress(true)
        OreApiFactory.api.close(params).enqueue(object : Callback<VanillaOptionCloseAttemptResponse> {
            // Network or conversion failures end here; a null throwable message is passed on as
            // the text "null".
            override fun onFailure(call: Call<VanillaOptionCloseAttemptResponse>, t: Throwable) {
                contract.displayProgress(false)
                contract.error(t.message.toString())
            }

            override fun onResponse(call: Call<VanillaOptionCloseAttemptResponse>, response: Response<VanillaOptionCloseAttemptResponse>) {
                contract.displayProgress(false)
                // A non-2xx response is reported as an error. A successful body may yield a deal, an
                // error, both, or neither.
                if (response.isSuccessful) {
                    response.body()?.closedOptionDeal?.let {
                        contract.successfullyClosed(it)
                    }
                    response.body()?.error?.let {
                        // A missing errorMessage is reported as an empty string.
                        contract.error(it.errorMessage ?: "")
                    }
                } else {
                    contract.error(response.message())
                }
            }
        })
    }
}
