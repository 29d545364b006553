/*
 * Sends a request to open a vanilla option, built from a caller-supplied map, and reports the
 * result to a VanillaOptionsContract view. buyOption shows progress, then enqueues the call
 * asynchronously through OreApiFactory.api.open. Each callback hides progress before reporting
 * either a trade or an error. Network failures, non-2xx responses, empty bodies and bodies
 * carrying an error object all end in displayError.
 */
package beltanix.easymarkets.com.newarch.tradingticket.options

import beltanix.easymarkets.com.newarch.models.VanillaOptionOpenAttemptResponse
import beltanix.easymarkets.com.newarch.network.OreApiFactory

import java.util.HashMap

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class NewVanillaOptionsPresenter(vanillaOptionsContract: VanillaOptionsContract) {
    private val contract: VanillaOptionsContract = vanillaOptionsContract

    fun buyOption(body : HashMap<String, Any>) {
        contract.displayProgress(true)
        OreApiFactory.api.open(body).enqueue(object : Callback<VanillaOptionOpenAttemptResponse> {
            override fun onResponse(call: Call<VanillaOptionOpenAttemptResponse>, response: Response<VanillaOptionOpenAttemptResponse>) {
                // Progress is turned off first in every callback branch, so the indicator is
                // cleared whatever the outcome.
                contract.displayProgress(false)
                // Only a 2xx response with a non-null body reaches the view as a trade; any other
                // response is shown as an error with the HTTP status message.
                if (response.isSuccessful) {
                    val body = response.body()
                    body?.let {
                        // A successful status can still carry a server-side error; its code, not
                        // the HTTP message, goes to the Int overload.
                        if (it.error == null)
                            contract.displaySuccessfulTrade(it)
                        else
                            contract.displayError(it.error.errorCode)
                    } ?: contract.displayError(response.message())
                } else {
                    contract.displayError(response.message())
                }
            }

            override fun onFailure(call: Call<VanillaOptionOpenAttemptResponse>, t: Throwable) {
                contract.displayProgress(false)
                contract.displayError(t.message.toString())
            }
        })
    }
}
