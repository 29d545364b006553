/*
 * Sends a vanilla option close request through OreApiFactory.api and passes the outcome to a view
 * contract. attemptClose builds a parameter map from the current session id and the proposal,
 * turns progress on and queues the call asynchronously. Each Retrofit callback turns progress off
 * before reporting anything. A successful body may carry a closed deal, an error or both, and each
 * part that is present is reported on its own.
 */
package beltanix.easymarkets.com.newarch.tradingticket.options.scenarios

import beltanix.easymarkets.com.data.datamanagers.UserManager
import beltanix.easymarkets.com.newarch.models.VanillaOptionCloseAttemptResponse
import beltanix.easymarkets.com.newarch.network.OreApiFactory
import beltanix.easymarkets.com.newarch.tradingticket.options.models.VanillaOptionCloseProposal

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class VanillaOptionScenariosPresenter(vanillaOptionScenariosContract: VanillaOptionScenariosContract) {
    private val contract = vanillaOptionScenariosContract

    fun attemptClose(vanillaOptionCloseProposal: VanillaOptionCloseProposal) {
        // The map keys are the request field names; the proposal is put in whole as one value
        // rather than split into fields.
        val params = HashMap<String, Any>()
        params["sessionId"] = UserManager.getInstance().oreSessionId
        params["closeTradeProposal"] = vanillaOptionCloseProposal

        // Progress goes on before the request is queued, so both the failure and the response
        // callbacks must switch it off.
        contract.displayProgress(true)

        val call = OreApiFactory.api.close(params)
        call.enqueue(object : Callback<VanillaOptionCloseAttemptResponse> {
            override fun onFailure(call: Call<VanillaOptionCloseAttemptResponse>, t: Throwable) {
                contract.displayProgress(false)
                contract.error(t.message.toString())
            }
            override fun onResponse(call: Call<VanillaOptionCloseAttemptResponse>, response: Response<VanillaOptionCloseAttemptResponse>) {
                contract.displayProgress(false)
                // A non-2xx response or an empty body hides progress and reports the status message.
                if (response.isSuccessful) {
                    if (response.body() == null) {
                        contract.error(response.message())
                    }
                    // This is not an else branch: a body holding both a deal and an error calls
                    // successfullyClosed and then error.
                    response.body()?.closedOptionDeal?.let {
                        contract.successfullyClosed(it)
                    }
                    // A null errorMessage is reported as an empty string.
                    response.body()?.error?.let { error ->
                        contract.error(error.errorMessage ?: "")
                    }
                } else {
                    contract.error(response.message())
                }
            }
        })
    }
}
