/*
 * Places a pending order as productType 4 through the openDealPendingOrder endpoint, still as an
 * "OpenDeal" action but with a limit rate and an expiry added. openPendingOrderRetrofit builds the
 * body with getParams, enqueues the call, and reads the reply at results[0].OpenDeal in the same
 * way OpenDeal does. An "error" field becomes a named ErrorObject, and otherwise Gson maps the
 * object to ApiOpenDeal. Transport failures, a null body and parsing exceptions reach the listener
 * as a null result with an error.
 */
package beltanix.easymarkets.com.network.calls_em

import com.google.gson.Gson
import com.google.gson.JsonObject
import beltanix.easymarkets.com.baseclasses.Interfaces
import beltanix.easymarkets.com.baseclasses.models.ApiOpenDeal
import beltanix.easymarkets.com.baseclasses.models.ErrorObject
import beltanix.easymarkets.com.network.retrofit.RetrofitCallsEM
import beltanix.easymarkets.com.network.retrofit.RetrofitClients
import beltanix.easymarkets.com.utilityclasses.errorhandling.ErrorHelper
import java.util.Date
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

class OpenDealPendingOrder {

    companion object {
        fun openPendingOrderRetrofit(
            sellCurrency: String,
            buyCurrency: String,
            selectedAmount: Double,
            selectedMargin: Double,
            limitRate: Double,
            expiryDate: String?,
            stopLossRate: Double?,
            takeProfitRate: Double?,
            takeProfitAmount: Double?,
            stopLossAmount: Double?,
            hasGuaranteedStopLoss: Boolean?,
            listener: Interfaces.OnReceived<ApiOpenDeal?>
        ) {
            val apiService = RetrofitClients.emRetrofit.create(
                RetrofitCallsEM::class.java
            )
            // Unlike OpenDeal, the guaranteed stop-loss flag is passed through as given, even when
            // no stop-loss rate or amount is set.
            val call = apiService.openDealPendingOrder(
                getParams(
                    sellCurrency, buyCurrency, selectedAmount, selectedMargin, limitRate, expiryDate,
                    stopLossRate, takeProfitRate, takeProfitAmount, stopLossAmount, hasGuaranteedStopLoss
                )
            )
            call.enqueue(object : Callback<JsonObject?> {
                override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                    Timber.e(t)
                    listener.onReceived(null, ErrorObject(ErrorHelper.getStringFromError(t)))
                }

                override fun onResponse(
                    call: Call<JsonObject?>,
                    response: Response<JsonObject?>
                ) {
                    // A null body, which Retrofit gives for a non-2xx reply, is reported with the
                    // default error and is not logged.
                    val json = response.body()
                    if (json != null) {
                        try {
                            // A missing or empty results array, or a non-object entry, throws here
                            // and is caught below.
                            val jResults = json.getAsJsonArray("results")
                            val dealObject = (jResults[0] as JsonObject
                                )["OpenDeal"] as JsonObject

                            // Rejections arrive in a successful HTTP reply, so the error name is
                            // mapped to an ErrorObject through ErrorHelper.
                            if (dealObject.has("error")) {
                                listener.onReceived(
                                    null, ErrorHelper.getErrorObjectByName(dealObject["error"].asString))
                            } else {
                                val dateCloseItem = Date()
                                // Success still passes a non-null ErrorObject, so callers detect
                                // success by a non-null result.
                                listener.onReceived(
                                    Gson().fromJson(
                                        dealObject.toString(), ApiOpenDeal::class.java
                                    ), ErrorObject(""))
                            }
                        } catch (e: Exception) {
                            Timber.e(e)
                            listener.onReceived(null, ErrorObject(ErrorHelper.defaultError))
                        }
                    } else {
                        listener.onReceived(null, ErrorObject(ErrorHelper.defaultError))
                    }
                }
            })
        }

        /**
         * Example: limitRate 1.085, expiryDate null and only takeProfitAmount 20 set give args
         * with rate 1.085 and takeProfitAmount 20, and no expiryDate key. The key is missing
         * because JSONObject.put with a null value removes the key instead of writing null.
         */
        private fun getParams(
            sellCurrency: String,
            buyCurrency: String,
            selectedAmount: Double,
            selectedMargin: Double,
            limitRate: Double,
            expiryDate: String?,
            stopLossRate: Double?,
            takeProfitRate: Double?,
            takeProfitAmount: Double?,
            stopLossAmount: Double?,
            hasGuaranteedStopLoss: Boolean?
        ): String {
            val jInner =  JSONArray()
            val jActions =  JSONObject()
            jActions.put("action", "OpenDeal")
            val jArgs =  JSONObject()
            jArgs.put("sellCurrency", sellCurrency)
            jArgs.put("buyCurrency", buyCurrency)
            jArgs.put("dealAmount", selectedAmount)
            jArgs.put("margin", selectedMargin)
            jArgs.put("marginTrading", true)
            // productType 4 and the rate field are what set this body apart from the one OpenDeal
            // sends.
            jArgs.put("productType", 4)
            jArgs.put("rate", limitRate)
            jArgs.put("expiryDate", expiryDate)
            // Optional stop-loss and take-profit fields are written only when non-null. A rate and
            // an amount for the same side can both be sent if the caller sets both.
            if (stopLossRate != null) {
                jArgs.put("stopLossRate", stopLossRate)
            }
            if (takeProfitRate != null) {
                jArgs.put("takeProfitRate", takeProfitRate)
            }
            if (takeProfitAmount != null) {
                jArgs.put("takeProfitAmount", takeProfitAmount)
            }
            if (stopLossAmount != null) {
                jArgs.put("stopLossAmount", stopLossAmount)
            }
            if (hasGuaranteedStopLoss != null) {
                jArgs.put("hasGuaranteedStopLoss", hasGuaranteedStopLoss)
            }

            jActions.put("args", jArgs)

            jInner.put(jActions)
            return jInner.toString()
        }

    }
}
