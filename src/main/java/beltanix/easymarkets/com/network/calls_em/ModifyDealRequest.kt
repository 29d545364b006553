/*
 * Changes the stop-loss and take-profit of an existing deal by sending a ModifyDeal action to the
 * Retrofit modifyDeal call. There is a plain entry point and a margin entry point. Each builds its
 * body through its own private params builder as a JSON array holding one object with "action" and
 * "args", then enqueues the call. The reply body is re-serialised by Gson into an org.json
 * JSONObject and passed, with the symbol, to TradesParseUtils to build a ModifyCloseObject. The
 * listener gets either a result with a null error, or a null result with an ErrorObject.
 */
package beltanix.easymarkets.com.network.calls_em

import com.google.gson.Gson
import com.google.gson.JsonObject
import beltanix.easymarkets.com.baseclasses.Interfaces
import beltanix.easymarkets.com.baseclasses.models.ErrorObject
import beltanix.easymarkets.com.network.retrofit.RetrofitCallsEM
import beltanix.easymarkets.com.network.retrofit.RetrofitClients
import beltanix.easymarkets.com.screens.mainscreen.positions.helperclasses.TradesParseUtils
import beltanix.easymarkets.com.screens.mainscreen.positions.models.ModifyCloseObject
import beltanix.easymarkets.com.utilityclasses.errorhandling.ErrorHelper
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

class ModifyDealRequest {

    companion object {

        /**
         * Modifies a deal as productType 3. The symbol is not sent to the server and is used only
         * when parsing the reply.
         */
        fun modifyDealRetrofit(
            id: String,
            symbol: String,
            stoploss: Double,
            takeProfit: Double?,
            listener: Interfaces.OnReceived<ModifyCloseObject>
        ) {

            val apiService = RetrofitClients.emRetrofit.create(RetrofitCallsEM::class.java)
            // The body is built before enqueueing, so a JSON error inside getParams, such as a NaN
            // stop-loss, is thrown to the caller instead of reaching the listener.
            val call = apiService.modifyDeal(getParams(id, stoploss, takeProfit))
            call.enqueue(object : Callback<JsonObject> {
                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    // Transport failures, such as no connection or a timeout, are turned into a
                    // readable message by ErrorHelper.
                    listener.onReceived(null, ErrorObject(ErrorHelper.getStringFromError(t)))
                }

                override fun onResponse(
                    call: Call<JsonObject>,
                    response: Response<JsonObject>
                ) {
                    try {
                        val gson = Gson()
                        // Retrofit leaves the body null for a non-2xx reply, so the !! throws here
                        // and the catch below reports the default error.
                        val json: String = gson.toJson(response.body()!!)
                        // The Gson JsonObject is converted to an org.json JSONObject because that
                        // is the type the parser takes.
                        val jObject = JSONObject(json)

                        listener.onReceived(
                            TradesParseUtils()
                                .getModifyCloseObjectData(jObject, symbol), null
                        )
                    } catch (e: Exception) {
                        Timber.e(e)
                        // Any parsing failure is logged and then reported with the generic default
                        // error, so the caller never sees the exception itself.
                        listener.onReceived(null, ErrorObject(ErrorHelper.defaultError))
                    }
                }

            })

        }

        /**
         * Example: id "123", stoploss 1.1 and takeprofit null give
         * [{"action":"ModifyDeal","args":{"dealId":"123","productType":3,"stopLoss":1.1}}].
         */
        private fun getParams(
            id: String,
            stoploss: Double,
            takeprofit: Double?
        ): String {
            val jInner = JSONArray()
            val jActions = JSONObject()
            jActions.put("action", "ModifyDeal")
            val jArgs = JSONObject()
            jArgs.put("dealId", id)
            jArgs.put("productType", 3)
            jArgs.put("stopLoss", stoploss)
            // stopLoss is always written, but takeProfit is written only when a value is given.
            takeprofit?.let {
                jArgs.put("takeProfit", takeprofit)
            }
            jActions.put("args", jArgs)

            jInner.put(jActions)

            return jInner.toString()

        }

        /**
         * In this margin variant, productType comes from the caller. For both stop-loss and
         * take-profit, the selection flag decides whether a rate or an amount is sent.
         */
        fun modifyMarginDealRetrofit(
            id: String,
            symbol: String,
            productType: Int,
            stopLoss: Double?,
            stopLossAmount: Double?,
            stopLossSelectionIsAmount: Boolean,
            takeProfit: Double?,
            takeProfitAmount: Double?,
            takeProfitSelectionIsAmount: Boolean,
            hasGuaranteedStopLoss: Boolean,
            listener: Interfaces.OnReceived<ModifyCloseObject>
        ) {

            val apiService = RetrofitClients.emRetrofit.create(RetrofitCallsEM::class.java)
            val call = apiService.modifyDeal(
                getMarginParams(
                    id, stopLoss, productType, stopLossAmount, stopLossSelectionIsAmount,
                    takeProfit, takeProfitAmount, takeProfitSelectionIsAmount, hasGuaranteedStopLoss
                )
            )

            call.enqueue(object : Callback<JsonObject> {
                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    listener.onReceived(null, ErrorObject(ErrorHelper.getStringFromError(t)))
                }

                override fun onResponse(
                    call: Call<JsonObject>,
                    response: Response<JsonObject>
                ) {
                    try {
                        val gson = Gson()
                        val json: String = gson.toJson(response.body()!!)
                        val jObject = JSONObject(json)

                        listener.onReceived(
                            TradesParseUtils()
                                .getModifyCloseObjectData(jObject, symbol), null
                        )
                    } catch (e: Exception) {
                        Timber.e(e)
                        listener.onReceived(null, ErrorObject(ErrorHelper.defaultError))
                    }
                }
            })
        }

        /**
         * Example: stopLossSelectionIsAmount true with stopLossAmount 50.0, and
         * takeProfitSelectionIsAmount false with takeprofit null, give args with stopLossAmount
         * 50.0 and takeProfit "", and no stopLoss or takeProfitAmount key.
         */
        private fun getMarginParams(
            id: String,
            stoploss: Double?,
            productType: Int,
            stopLossAmount: Double?,
            stopLossSelectionIsAmount: Boolean,
            takeprofit: Double?,
            takeProfitAmount: Double?,
            takeProfitSelectionIsAmount: Boolean,
            hasGuaranteedStopLoss: Boolean?
        ): String {
            val jInner = JSONArray()
            val jActions = JSONObject()
            jActions.put("action", "ModifyDeal")
            val jArgs = JSONObject()
            jArgs.put("dealId", id)
            jArgs.put("productType", productType)
            jArgs.put("marginTrading", true)
            // The flag picks exactly one of stopLoss and stopLossAmount. A null value for the
            // picked key is sent as an empty string rather than left out.
            if (!stopLossSelectionIsAmount) {
                jArgs.put("stopLoss", stoploss ?: "")
            }
            if (stopLossSelectionIsAmount) {
                jArgs.put("stopLossAmount", stopLossAmount ?: "")
            }
            // Take-profit follows the same rule: the flag picks either takeProfit or
            // takeProfitAmount.
            if (!takeProfitSelectionIsAmount) {
                jArgs.put("takeProfit", takeprofit ?: "")
            }
            if (takeProfitSelectionIsAmount) {
                jArgs.put("takeProfitAmount", takeProfitAmount ?: "")
            }
            // modifyMarginDealRetrofit passes a non-null Boolean, so on that path this key is
            // always present.
            if (hasGuaranteedStopLoss != null) {
                jArgs.put("hasGuaranteedStopLoss", hasGuaranteedStopLoss)
            }
            jActions.put("args", jArgs)

            jInner.put(jActions)

            return jInner.toString()
        }
    }
}
