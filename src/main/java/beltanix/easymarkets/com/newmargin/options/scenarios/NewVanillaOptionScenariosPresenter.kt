/*
 * Sends a request to close a vanilla option and reports the outcome through a contract.
 * attemptClose builds a map body from the session id and the close proposal, shows progress, and
 * enqueues the Retrofit call asynchronously. Whichever callback Retrofit calls hides progress
 * first and then reports a closed deal, an error, or both.
 */
package beltanix.easymarkets.com.newmargin.options.scenarios

import beltanix.easymarkets.com.data.datamanagers.UserManager
import beltanix.easymarkets.com.newarch.models.VanillaOptionCloseAttemptResponse
import beltanix.easymarkets.com.newarch.network.OreApiFactory
import beltanix.easymarkets.com.newarch.tradingticket.options.models.VanillaOptionCloseProposal
import beltanix.easymarkets.com.newarch.tradingticket.options.scenarios.VanillaOptionScenariosContract

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class NewVanillaOptionScenariosPresenter(vanillaOptionScenariosContract: VanillaOptionScenariosContract) {
    private val contract = vanillaOptionScenariosContract

    fun attemptClose(
        vanillaOptionCloseProposal: VanillaOptionCloseProposal
    ) {
        // Inside apply, this is the request map, and it is passed as the body to close once both
        // entries are set.
        HashMap<String, Any>().apply {
            put("sessionId", UserManager.getInstance().oreSessionId)
            put("closeTradeProposal", vanillaOptionCloseProposal)

            contract.displayProgress(true)
            OreApiFactory.api
                .close(this)
                .enqueue(object: Callback<VanillaOptionCloseAttemptResponse> {
                    override fun onFailure(
                        call: Call<VanillaOptionCloseAttemptResponse>,
                        t: Throwable
                    ) {
                        contract.displayProgress(false)
                        // A throwable with no message is reported as the text "null".
                        contract.error(t.message.toString())
                    }

                    override fun onResponse(
                        call: Call<VanillaOptionCloseAttemptResponse>,
                        response: Response<VanillaOptionCloseAttemptResponse>
                    ) {
                        contract.displayProgress(false)

                        // A non-2xx response is reported as an error. A body carrying both a deal
                        // and an error triggers both callbacks, the deal first.
                        if (response.isSuccessful) {
                            response.body()?.closedOptionDeal?.let {
                                contract.successfullyClosed(it)
                            }
                            response.body()?.error?.let {
                                // An error with a null message is reported as an empty string.
                                contract.error(it.errorMessage ?: "")
                            }
                        } else {
                            // Any non-2xx response is reported with the HTTP status message, and
                            // its body is not read.
                            contract.error(response.message())
                        }
                    }
                })
        }
    }
}
