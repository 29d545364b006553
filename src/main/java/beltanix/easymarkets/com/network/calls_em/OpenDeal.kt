/*
 * Opens a margin deal at market as productType 3 by sending an OpenDeal action to the
 * openDealDayTrade endpoint. openDealRetrofit first normalises the guaranteed stop-loss flag. It
 * then has getParams build a JSON array holding one action object, whose optional fields appear
 * only when set, and enqueues the call. The reply is read at results[0].OpenDeal: an "error" field
 * becomes a named ErrorObject, and otherwise Gson maps the object to ApiOpenDeal. Transport
 * failures, a null body and any parsing exception all reach the listener as a null result with an
 * error.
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

class OpenDeal {

    companion object {
        fun openDealRetrofit(
            sellCurrency: String,
            buyCurrency: String,
            selectedAmount: Double,
            selectedMargin: Double,
            quoteId: String?,
            stopLossRate: Double?,
            takeProfitRate: Double?,
            takeProfitAmount: Double?,
            stopLossAmount: Double?,
            hasGuaranteedStopLoss: Boolean?,
            listener: Interfaces.OnReceived<ApiOpenDeal?>
        ) {
            val apiService = RetrofitClients.emRetrofit.create(RetrofitCallsEM::class.java)
            // With neither a stop-loss rate nor a stop-loss amount, the flag is forced to false.
            // Example: both values null with the flag true or null sends hasGuaranteedStopLoss
            // false.
            var hasGuaranteedStopLoss = hasGuaranteedStopLoss
            if (stopLossRate == null && stopLossAmount == null) {
                hasGuaranteedStopLoss = false
            }
            val call = apiService.openDealDayTrade(
                getParams(
                    sellCurrency, buyCurrency, selectedAmount, selectedMargin, quoteId,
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
                    // Retrofit leaves the body null for a non-2xx reply, which goes to the default
                    // error without being logged.
                    val json = response.body()
                    if (json != null) {
                        try {
                            // A missing results array, an empty one or a non-object entry all
                            // throw here and end in the catch below.
                            val jResults = json.getAsJsonArray("results")
                            val dealObject = (jResults[0] as JsonObject)["OpenDeal"] as JsonObject

                            // Server-side rejections arrive inside a successful reply, so they are
                            // mapped by error name here instead of going through onFailure.
                            if (dealObject.has("error")) {
                                listener.onReceived(
                                    null, ErrorHelper.getErrorObjectByName(dealObject["error"].asString)
                                )
                            } else {
                                val dateCloseItem = Date()
                                // On success the error argument is still a non-null ErrorObject,
                                // so listeners must check the result, not the error, for null to
                                // detect success.
                                listener.onReceived(
                                    Gson().fromJson(
                                        dealObject.toString(), ApiOpenDeal::class.java
                                    ),
                                    ErrorObject("")
                                )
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
         * Example: sell EUR, buy USD, amount 1000, margin 50, only stopLossRate 1.09 set and the
         * flag false. This gives args with sellCurrency, buyCurrency, dealAmount, margin,
         * marginTrading true, productType 3, stopLossRate 1.09 and hasGuaranteedStopLoss false,
         * and no other keys.
         */
        private fun getParams(
            sellCurrency: String,
            buyCurrency: String,
            selectedAmount: Double,
            selectedMargin: Double,
            quoteId: String?,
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
            jArgs.put("productType", 3)
            // Stop-loss and take-profit fields, by rate or by amount, are written only when
            // non-null. A rate and an amount can both be sent if the caller sets both.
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
            // quoteId is sent only when present, so a null quoteId leaves the body with no quote
            // reference.
            if (quoteId != null) {
                jArgs.put("quoteId", quoteId)
            }
            jActions.put("args", jArgs)

            jInner.put(jActions)
            return jInner.toString()
        }
    }
}
