/*
 * Asks the server whether the rating dialog should be shown for a given deal and reports the
 * answer to a Contract. provideApiInterface must run first; otherwise fetchShouldShowRatingDialog
 * does nothing and no callback fires. The request sends a GetRateUsDealCheck action with the trade
 * id as dealId. The show flag of the first result in the reply becomes the answer.
 */
package beltanix.easymarkets.com.newarch.networkmodules

import beltanix.easymarkets.com.newarch.models.ShouldShowRatingDialog
import beltanix.easymarkets.com.newarch.models.ShouldShowRatingDialogResponse
import beltanix.easymarkets.com.newarch.models.ShouldShowRatingDialogWrapper
import beltanix.easymarkets.com.newarch.network.EasyMarketsBaseApiInterface
import beltanix.easymarkets.com.newarch.network.EasyMarketsRequestParameter

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EMShouldShowRatingDialogModule(val contract: Contract) {


    var easyMarketsBaseApiInterface: EasyMarketsBaseApiInterface? = null

    fun provideApiInterface(api: EasyMarketsBaseApiInterface) {
        this.easyMarketsBaseApiInterface = api
    }

    interface Contract {
        fun displayProgress(showProgress: Boolean)
        fun responseAcquired(shouldShow: Boolean)
        fun errorAcquiringResponse(reason: String)
    }


    fun fetchShouldShowRatingDialog(tradeId: Long) {
        val api: EasyMarketsBaseApiInterface? = easyMarketsBaseApiInterface

        if (api != null) {
            api.shouldShowRatingDialog(
                EasyMarketsRequestParameter.Builder()
                    .setAction("GetRateUsDealCheck")
                    .addActionArgument("dealId", tradeId)
                    .build()
            ).enqueue(object : Callback<ShouldShowRatingDialogResponse?> {
                override fun onResponse(
                    call: Call<ShouldShowRatingDialogResponse?>,
                    response: Response<ShouldShowRatingDialogResponse?>,
                ) {
                    // Progress is hidden on every response and failure, before any other callback.
                    contract.displayProgress(false)
                    // Walks the body, the results list, its first entry and that entry's result in
                    // turn; a null or empty step ends the walk.
                    if (response.isSuccessful) {
                        val body: ShouldShowRatingDialogResponse? = response.body()

                        if (body != null) {
                            val results: List<ShouldShowRatingDialogWrapper>? = body.results

                            if (results != null) {
                                if (!results.isEmpty()) {
                                    val result: ShouldShowRatingDialogWrapper = results.get(0)
                                    val resultObj: ShouldShowRatingDialog? = result.result

                                    if (resultObj != null) {
                                        contract.responseAcquired(resultObj.show)
                                        return
                                    }
                                }
                            }
                        }

                        // A successful response without a usable first result returns here, with
                        // neither responseAcquired nor errorAcquiringResponse called.
                        return
                    }

                    // Non-2xx responses report an empty reason.
                    contract.errorAcquiringResponse("")
                }

                override fun onFailure(call: Call<ShouldShowRatingDialogResponse?>, t: Throwable) {
                    contract.displayProgress(false)
                    // A throwable with no message gives an empty reason as well.
                    val localizedMessage: String? = t.message

                    contract.errorAcquiringResponse(localizedMessage ?: "")
                }
            })
        }

    }

}
