/*
 * Fetches account balances and copies them into the shared UserManager state. getBalancesRetrofit
 * enqueues the fixed request from getParams on the passed service, reads results[0] of the
 * response and takes the object under the EasyMarkets.GetBalances key. When that object has no
 * error field, Gson maps it to ApiGetBalances, and total risk, margin level, equity and open CFD
 * P/L are written. Otherwise only a debug line is logged.
 */
package beltanix.easymarkets.com.network.calls_em

import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonObject
import beltanix.easymarkets.com.baseclasses.models.ApiGetBalances
import beltanix.easymarkets.com.data.datamanagers.UserManager
import beltanix.easymarkets.com.network.retrofit.RetrofitCallsEM
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

@Deprecated("Unused class")
class GetBalancesRequest {

    companion object {
        fun getBalancesRetrofit(
            calls: RetrofitCallsEM
        ) {
            calls.getBalances(getParams())
                .enqueue(object : Callback<JsonObject?> {
                    override fun onResponse(call: Call<JsonObject?>, response: Response<JsonObject?>) {
                        val responseBody = response.body()

                        if (responseBody != null) {
                            // An unexpected shape, such as an empty results array or an entry that
                            // is missing or not an object, throws inside this block, and the
                            // exception is caught and only logged.
                            try {
                                val balancesResults = responseBody.getAsJsonArray("results")
                                val balances = balancesResults[0] as JsonObject
                                val dataObj = balances["EasyMarkets.GetBalances"] as JsonObject
                                val error = dataObj["error"]
                                if (error != null) {
                                    Log.d("logout", "error not null")
                                } else {
                                    val apiGetBalances = Gson().fromJson(dataObj.toString(), ApiGetBalances::class.java)
                                    UserManager.getInstance().getTotalRiskManager().setTotalRisk(apiGetBalances.totalAmountAtRisk)
                                    UserManager.getInstance().setMarginLevel(apiGetBalances.marginLevel);
                                    UserManager.getInstance().setEquity(apiGetBalances.equity);
                                    UserManager.getInstance().setOpenCFDPL(apiGetBalances.openCFDPL);
                                }
                            } catch (ex: Exception) {
                                Timber.e(ex)
                            }
                        }
                    }

                    override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                        Timber.e(t)
                    }
                })
        }

        /**
         * The request text is constant and carries empty args.
         */
        private fun getParams(): String {
            return "[{action:\"EasyMarkets.GetBalances\",args:{}}]"
        }
    }
}
