/*
 * Sends an option purchase request and turns the outcome into calls on the contract. Progress is
 * switched on before the request and off in both callbacks. After that comes either a success
 * carrying the response or one of the two error forms. Retrofit's enqueue runs the request
 * asynchronously and invokes exactly one of the callbacks.
 */
package beltanix.easymarkets.com.newarch.tradingticket.options

import beltanix.easymarkets.com.newarch.models.VanillaOptionOpenAttemptResponse
import beltanix.easymarkets.com.newarch.network.OreApiFactory
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class VanillaOptionsPresenter(vanillaOptionsContract: VanillaOptionsContract){

    private val contract: VanillaOptionsContract = vanillaOptionsContract

    fun buyOption(body: Map<String, Any?>) {
        contract.displayProgress(true)
        OreApiFactory.api.open(body).enqueue(object : Callback<VanillaOptionOpenAttemptResponse> {
            override fun onFailure(
                call: Call<VanillaOptionOpenAttemptResponse>,
                t: Throwable
            ) {
                contract.displayProgress(false)
                // Network or conversion failures show the throwable's message; a null message
                // becomes the text "null" through Kotlin's nullable toString.
                contract.displayError(t.message.toString())
            }

            override fun onResponse(
                call: Call<VanillaOptionOpenAttemptResponse>,
                response: Response<VanillaOptionOpenAttemptResponse>
            ) {
                contract.displayProgress(false)
                // A non-2xx status or a null body is reported with the HTTP status message.
                val body = response.body()
                if (response.isSuccessful && body != null) {
                    body.let {
                        // A parsed body with a non-null error field means the server refused the
                        // trade, so its error code goes to the code overload of displayError.
                        if (it.error == null) {
                            contract.displaySuccessfulTrade(it)
                        } else {
                            contract.displayError(it.error.errorCode)
                        }
                    }
                } else {
                    contract.displayError(response.message())
                }
            }

        })
    }
}
