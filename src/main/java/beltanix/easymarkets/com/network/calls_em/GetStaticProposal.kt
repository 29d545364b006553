/*
 * Fetches the allowed price range for a pending order on a currency pair and delivers it to an
 * OnReceived listener. staticProposalRetrofit builds the request body with getParams, sends it
 * asynchronously through Retrofit and, in the callback, reads
 * results[0]."EasyMarkets.GetStaticProposal". It maps the bounds object to
 * PendingOrderBuyAndSellRange and fills in its date fields. Transport failures, empty bodies,
 * server error keys and parsing exceptions are each passed to the listener as an ErrorObject with
 * a null result.
 */
package beltanix.easymarkets.com.network.calls_em

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject

import beltanix.easymarkets.com.baseclasses.Interfaces
import beltanix.easymarkets.com.baseclasses.models.ErrorObject
import beltanix.easymarkets.com.baseclasses.models.PendingOrderBuyAndSellRange
import beltanix.easymarkets.com.network.retrofit.RetrofitCallsEM
import beltanix.easymarkets.com.network.retrofit.RetrofitClients
import beltanix.easymarkets.com.utilityclasses.errorhandling.ErrorHelper
import beltanix.easymarkets.com.utilityclasses.other.DateFormatUtils

import org.json.JSONArray
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import timber.log.Timber

class GetStaticProposal {

    companion object {
        /**
         * The symbol is the two currency codes joined with no separator, so "EUR" and "USD" become
         * "EURUSD".
         */
        fun staticProposalRetrofit(baseCurrency: String, nonBaseCurrency: String, productId: Int, listener: Interfaces.OnReceived<PendingOrderBuyAndSellRange>) {
            val call = RetrofitClients.emRetrofit.create(RetrofitCallsEM::class.java)
                .getStaticProposal(getParams(baseCurrency, nonBaseCurrency, productId))

            call.enqueue(object : Callback<JsonObject> {

                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    listener.onReceived(null, ErrorObject(ErrorHelper.getStringFromError(t)))
                }

                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                    // Retrofit leaves the body null for unsuccessful HTTP responses, so the status
                    // is turned into a message such as "HTTP 404 Not Found".
                    if (response.body() == null) {
                        listener.onReceived(null, ErrorObject(ErrorHelper.getStringFromError(Exception("HTTP " + response.code() + " " + response.message()))))
                        return
                    }
                    try {
                        val rootJSONObject: JsonObject? = response.body()
                        // The !! throws if "results" is missing, and the catch below reports that
                        // as an error.
                        val jsonArr: JsonArray = rootJSONObject?.getAsJsonArray("results")!!.asJsonArray
                        val responseJsonObject = jsonArr.get(0).asJsonObject
                        val bodyJsonObj = responseJsonObject.get("EasyMarkets.GetStaticProposal").asJsonObject
                        if (bodyJsonObj.has("error") || bodyJsonObj.has("errorNumber")) {
                            // errorNumber is used when present; otherwise the error string is
                            // looked up by name.
                            listener.onReceived(null, ErrorHelper.getErrorObjectByName(bodyJsonObj.get("errorNumber")?.asString ?: bodyJsonObj.get("error").asString))
                            return
                        }

                        val boundsJsonObject = bodyJsonObj.get("bounds").asJsonObject
                        val retObj = Gson().fromJson(boundsJsonObject, PendingOrderBuyAndSellRange::class.java)
                        val tmpExpiryDateResp = bodyJsonObj.get("defaultDate").asString
                        // defaultDate is read by position as day (0-1), month (3-4) and year (6 to
                        // end), whatever the separators are. DD?MM?YYYY becomes MM/DD/YYYY, and a
                        // string shorter than five characters throws into the catch.
                        val day = tmpExpiryDateResp.substring(0, 2)
                        val month = tmpExpiryDateResp.substring(3, 5)
                        val year = tmpExpiryDateResp.substring(6, tmpExpiryDateResp.length)
                        retObj.expiryDate = month + "/" + day + "/" + year

                        // startDate is kept as sent, while endDate is reformatted.
                        retObj.startDate = bodyJsonObj.get("startDate").asString
                        retObj.endDate = DateFormatUtils.formatDateStringToExpireStringDate(bodyJsonObj.get("endDate").asString)
                        // An error field in bounds is returned alongside the parsed object rather
                        // than replacing it.
                        val error = if (retObj.error != null) {
                            ErrorHelper.getErrorObjectByName(retObj.error ?: "")
                        } else null
                        listener.onReceived(retObj, error)
                    } catch (e: Exception) {
                        Timber.e(e)
                        listener.onReceived(null, ErrorObject(ErrorHelper.getStringFromError(e)))
                    }
                }
            })
        }

        /**
         * Produces a JSON array holding one action object, whose args carry symbol and productId.
         */
        private fun getParams(baseCurrency: String, nonBaseCurrency: String, productId: Int): String {
            val jsonArr = JSONArray()
            val action = JSONObject()
            action.put("action", "EasyMarkets.GetStaticProposal")

            val args = JSONObject()
            args.put("symbol", baseCurrency + nonBaseCurrency)
            args.put("productId", productId)

            action.put("args", args)

            jsonArr.put(action)

            return jsonArr.toString()
        }
    }
}
