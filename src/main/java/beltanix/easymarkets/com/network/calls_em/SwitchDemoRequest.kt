/*
 * Switches the account between demo and real over Retrofit, then logs out and resets the app.
 * switchDemoRetrofit cancels a pending closed-deals call, shows the progress bar and posts a fixed
 * EasyMarkets.SwitchDemoReal action. On a parsed reply it stores any new session id and writes the
 * password, the usv flag and a quick-restart flag to preferences before calling logoutAndReset.
 * When the context is a MainActivity, clicks are re-enabled on every path that ends the request.
 */
package beltanix.easymarkets.com.network.calls_em

import android.content.Context
import android.view.View
import com.google.gson.JsonObject
import beltanix.easymarkets.com.application.AppStateManager
import beltanix.easymarkets.com.data.datamanagers.SharedPreferencesManager
import beltanix.easymarkets.com.data.datamanagers.UserManager
import beltanix.easymarkets.com.network.retrofit.RetrofitCallsEM
import beltanix.easymarkets.com.network.retrofit.RetrofitClients
import beltanix.easymarkets.com.screens.mainscreen.mainscreen.MainActivity
import org.json.JSONException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

class SwitchDemoRequest {
    companion object {
        /**
         * progressBar is optional; context matters only when it is a MainActivity, which then
         * receives allowClicks(true).
         */
        fun switchDemoRetrofit(progressBar: View?, context: Context) {
            // GetClosedDeals.call may be null, in which case nothing is cancelled.
            GetClosedDeals.call?.cancel()
            progressBar?.visibility = View.VISIBLE

            val emRetrofit = RetrofitClients.emRetrofit
            val callsEM = emRetrofit.create(RetrofitCallsEM::class.java)
            val call: Call<JsonObject> = callsEM.switchDemo(params)
            call.enqueue(object : Callback<JsonObject?> {
                override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                    Timber.e(t)

                    if (context is MainActivity) {
                        context.allowClicks(true)
                    }
                }

                override fun onResponse(call: Call<JsonObject?>, response: Response<JsonObject?>) {
                    val responseTxt = response.body()
                    if (responseTxt != null) {
                        try {
                            val results = responseTxt.getAsJsonArray("results")
                            val result = results[0] as JsonObject
                            val `object` = result["EasyMarkets.SwitchDemoReal"] as JsonObject
                            // Without sessionId the stored session preference is left as it is,
                            // and the reset still runs.
                            if (`object`.has("sessionId")) {
                                val sessionId = `object`["sessionId"].asString
                                SharedPreferencesManager.getInstance().setString("session", sessionId)
                            }

                            // The password is read and saved back, and usv is copied from
                            // UserManager, before logoutAndReset, so these values are already in
                            // preferences when the reset begins.
                            val password = SharedPreferencesManager.getInstance().getPassword()
                            SharedPreferencesManager.getInstance().setBoolean("usv", UserManager.getInstance().isUsvEnabled)
                            SharedPreferencesManager.getInstance().savePassword(password)
                            // is_quick_restart is the last preference set before the reset call.
                            SharedPreferencesManager.getInstance().setBoolean("is_quick_restart", true)

                            AppStateManager.logoutAndReset(progressBar)
                        } catch (e: Exception) {
                            Timber.e(e)
                        } finally {
                            if (context is MainActivity) {
                                context.allowClicks(true)
                            }
                        }
                    } else {
                        // A null body ends the flow without a reset; the progress bar is hidden
                        // and clicks are restored.
                        progressBar?.visibility = View.GONE
                        if (context is MainActivity) {
                            context.allowClicks(true)
                        }
                    }
                }
            })
        }

        private val params: String
            private get() = "[{\"action\":\"EasyMarkets.SwitchDemoReal\"}]"
    }
}
