/*
 * Sends a request to open a vanilla option and passes the result to the view contract. buyOption
 * turns progress on, then queues the call without blocking. Each callback path turns progress off
 * before it shows anything else. It then reports either a completed trade or an error text.
 */
package beltanix.easymarkets.com.newmargin.options

import beltanix.easymarkets.com.newarch.models.VanillaOptionOpenAttemptResponse
import beltanix.easymarkets.com.newarch.network.OreApiFactory
import beltanix.easymarkets.com.newarch.tradingticket.options.VanillaOptionsContract
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class NewVanillaOptionsPresenter (vanillaOptionsContract: VanillaOptionsContract) {

    private val contract = vanillaOptionsContract

    fun buyOption(body: HashMap<String, Any>) {
        contract.displayProgress(true)
        OreApiFactory.api.open(body).enqueue(object : Callback<VanillaOptionOpenAttemptResponse> {
            override fun onFailure(call: Call<VanillaOptionOpenAttemptResponse>, t: Throwable) {
                contract.displayProgress(false)
                contract.displayError(t.message.toString())
            }

            override fun onResponse(
                    call: Call<VanillaOptionOpenAttemptResponse>,
                    response: Response<VanillaOptionOpenAttemptResponse>
            ) {
                contract.displayProgress(false)
                // A non-2xx response, or a 2xx with no body, clears progress and shows the HTTP
                // status message.
                if (response.isSuccessful) {
                    response.body()?.let {
                        // A successful HTTP response can still carry an error object; in that case
                        // its errorCode is shown in place of the trade.
                        if (it.error == null)
                            contract.displaySuccessfulTrade(it)
                        else
                            contract.displayError(it.error!!.errorCode)
                    } ?: contract.displayError(response.message())
                } else {
                    contract.displayError(response.message())
                }
            }
        })
    }
}
