/*
 * Requests one page of closed positions for a date range and hands the parsed page and any server
 * error to a listener. getClosedDealsRetrofit builds the body with getParams, stores the created
 * call in the companion's call field and enqueues it. Because call is shared state in the
 * companion, each new request replaces the stored reference to the previous one.
 */
package beltanix.easymarkets.com.network.calls_em

import com.google.gson.Gson
import com.google.gson.JsonObject
import beltanix.easymarkets.com.baseclasses.Interfaces
import beltanix.easymarkets.com.baseclasses.models.ErrorObject
import beltanix.easymarkets.com.network.retrofit.RetrofitCallsEM
import beltanix.easymarkets.com.network.retrofit.RetrofitClients
import beltanix.easymarkets.com.screens.mainscreen.positions.helperclasses.TradesParseUtils
import beltanix.easymarkets.com.screens.mainscreen.positions.models.ClosedDealTotalData
import beltanix.easymarkets.com.utilityclasses.errorhandling.ErrorHelper
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GetClosedDeals {

    companion object {
        var call: Call<JsonObject>? = null

        fun getClosedDealsRetrofit(
            fromDate: String,
            toDate: String,
            startIndex: Int,
            length: Int,
            listener: Interfaces.OnReceived<ClosedDealTotalData>
        ) {
            call = RetrofitClients.emRetrofit
                .create(RetrofitCallsEM::class.java)
                .getClosedDeals(getParams(fromDate, toDate, startIndex, length))
            call?.enqueue(object : Callback<JsonObject?> {
                override fun onResponse(call: Call<JsonObject?>, response: Response<JsonObject?>) {
                    if (response.body() != null) {
                        // The same body is reparsed twice: once for the list, which also receives
                        // the requested page length, and once for the error object passed as the
                        // second argument.
                        listener.onReceived(
                            TradesParseUtils().parseClosedDealsList(
                                JSONObject(Gson().toJson(response.body())),
                                length
                            ), TradesParseUtils().getErrorObjectForResponse(JSONObject(Gson().toJson(response.body())))
                        )
                    }
                }

                override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                    // Failures with no message are dropped, and so are failures whose message is
                    // Canceled, the text OkHttp gives a cancelled call. As a result, cancelling
                    // the stored call never reaches the listener as an error.
                    if (t.message != null && t.message != "Canceled") {
                        listener.onReceived(null, ErrorObject(ErrorHelper.getStringFromError(t)))
                    }
                }
            })
        }

        private fun getParams(fromDate: String, toDate: String, startIndex: Int, length: Int): String {
            //Params
            val mainJsonArr = JSONArray()
            val mainJsonObj = JSONObject()

            mainJsonObj.put("action", "EasyMarkets.GetClosedPositions")

            val objWithArr = JSONObject()

            objWithArr.put("fromDate", fromDate)
            objWithArr.put("toDate", toDate)
            objWithArr.put("start", startIndex)
            objWithArr.put("length", length)

            //Array
            val arrayWithObjects = JSONArray()
            // The order array always holds just this one rule, so callers cannot choose the column
            // or the direction.
            val simple = JSONObject()
            simple.put("column", 2)
            simple.put("dir", "desc")
            arrayWithObjects.put(simple)

            objWithArr.put("order", arrayWithObjects)

            mainJsonObj.put("args", objWithArr)
            mainJsonArr.put(mainJsonObj)
            return mainJsonArr.toString()
        }
    }
}
