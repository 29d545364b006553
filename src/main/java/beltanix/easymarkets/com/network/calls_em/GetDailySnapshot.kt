/*
 * Builds JSON-array request bodies and sends them through the widget Retrofit client, either to
 * log the stored user in again and refresh the session id, or to fetch daily price snapshots for
 * currency pairs. Each body is a one-element array holding an object with an "action" name and an
 * "args" object stamped with the current Unix time in seconds. Both calls run asynchronously
 * through enqueue and report to an Interfaces.OnReceived listener. The snapshot parser keeps only
 * pairs found among the allowed favourites in preferences, saves the parsed list back to
 * preferences as JSON, and then notifies the listener.
 */
package beltanix.easymarkets.com.network.calls_em

import android.content.Context
import com.facebook.AccessToken
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import beltanix.easymarkets.com.baseclasses.Interfaces
import beltanix.easymarkets.com.baseclasses.enums.Dir
import beltanix.easymarkets.com.baseclasses.models.ErrorObject
import beltanix.easymarkets.com.baseclasses.models.LoginResult
import beltanix.easymarkets.com.data.datamanagers.SharedPreferencesManager
import beltanix.easymarkets.com.data.datamanagers.UserManager
import beltanix.easymarkets.com.network.retrofit.RetrofitCallsEM
import beltanix.easymarkets.com.network.retrofit.RetrofitClients
import beltanix.easymarkets.com.utilityclasses.SharedPreferencesHelper
import beltanix.easymarkets.com.utilityclasses.errorhandling.ErrorHelper
import beltanix.easymarkets.com.utilityclasses.other.EmailEncryptor
import beltanix.easymarkets.com.utilityclasses.other.Utils
import beltanix.easymarkets.com.widgets.models.FavoriteTradingData
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber
import java.net.URLEncoder

class GetDailySnapshot {

    companion object {

        /**
         * Returns at once, with no request and no callback, unless the auto-login, "fb" or "goog"
         * preference flag is true. On success it stores the returned session id in UserManager
         * before calling the listener. Network failures, error replies and empty results never
         * reach the listener. Once a flag is set, applicationContext must be non-null or the !!
         * throws.
         */
        fun refreshSessionToken(applicationContext: Context?, listener: Interfaces.OnReceived<LoginResult.Login>) {
            val isUserLoggedIn = SharedPreferencesManager.getInstance().getBoolean("is_auto_login_key", false)
            val isLoginViaFacebook = SharedPreferencesManager.getInstance().getBoolean("fb", false)
            val isLoginViaGoogle = SharedPreferencesManager.getInstance().getBoolean("goog", false)
            if (!isUserLoggedIn && !isLoginViaFacebook && !isLoginViaGoogle){
                return
            }

            val retrofitCallsEm = RetrofitClients.emWidgetRetrofit.create(RetrofitCallsEM::class.java)

            // A missing stored token becomes an empty string; getLoginParams receives it but does
            // not put it into the request.
            val userToken = SharedPreferencesHelper.retrieveStringValueForKey(applicationContext!!, SharedPreferencesHelper.KEY_USER_TOKEN) ?: ""
            val param = getLoginParams(userToken)

            // The JSON text is URL-encoded and then wrapped in double quotes, so the body goes out
            // as a single JSON string literal rather than as a raw array.
            val call = retrofitCallsEm.login(RequestBody.create("application/json".toMediaTypeOrNull(), "\"" + URLEncoder.encode(param, "utf-8") + "\""))

            call.enqueue(object : Callback<JsonObject> {
                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    Timber.d("qqq")
                }

                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                    // Gson parses the body's string form, and only the first entry of results is
                    // read.
                    val loginResult = Gson().fromJson(response.body().toString(), LoginResult::class.java)
                    val login = if (loginResult != null && loginResult.results != null && loginResult.results.isNotEmpty()) {
                            loginResult.results[0]?.login
                        } else {
                            null
                        }
                    // A login that carries a valid error string counts as a failed refresh and is
                    // dropped silently.
                    if (login != null && !Utils.isStringValid(login.error)) {
                        Timber.d("login : %s", loginResult.results[0].toString())
                        val sessionToken = login.sessionId
                        UserManager.getInstance().sessionId = sessionToken
                        listener.onReceived(login, null)
                    }
                }

            })
        }

        /**
         * Auto-login takes precedence over social login when several flags are set. With no flag
         * set, args holds only applicationId, generateToken and timestamp.
         */
        @Throws(JSONException::class)
        private fun getLoginParams(userToken: String): String {
            val isUserLoggedInAuto = SharedPreferencesManager.getInstance().getBoolean("is_auto_login_key", false)
            val isUserLoggedInFacebook = SharedPreferencesManager.getInstance().getBoolean("fb", false)
            val isUserLoggedInGoogle = SharedPreferencesManager.getInstance().getBoolean("goog", false)

            val innerObjects = JSONArray()

            val containerObject = JSONObject()
            containerObject.put("action", "Login")

            val argsObject = JSONObject()

            argsObject.put("applicationId", "YOUR_APPLICATION_ID")
            argsObject.put("generateToken", true)

            if (isUserLoggedInAuto) {
                val username = SharedPreferencesManager.getInstance().getString("username_key", "")
                val password = SharedPreferencesManager.getInstance().getPassword()

                try {
                    // If encrypting the stored username throws, the plain username goes under
                    // "userName" instead, so the request carries exactly one of the two username
                    // keys.
                    val encryptedUserName = EmailEncryptor.encryptEmail(username)
                    argsObject.put("encryptedUserName", encryptedUserName)
                } catch (e: Exception) {
                    argsObject.put("userName", username)
                }

                argsObject.put("password", password)
            } else if (isUserLoggedInFacebook || isUserLoggedInGoogle) {

                //Logged by Facebook/ Google
                argsObject.put("socialMediaToken", AccessToken.getCurrentAccessToken())
                // The value is 2 whenever the Facebook flag is set and 1 otherwise, so if both
                // social flags are set the Facebook value wins.
                argsObject.put("socialMediaType", if (isUserLoggedInFacebook) 2 else 1)

            }
            // Milliseconds are divided down to whole seconds, e.g. 12345678 ms becomes 12345.
            argsObject.put("timestamp", System.currentTimeMillis() / 1000)

            containerObject.put("args", argsObject)

            innerObjects.put(containerObject)

            return innerObjects.toString()
        }

        /**
         * Network failures reach the listener with null data. A null body returns without any
         * callback. With a null listener the reply is neither parsed nor persisted.
         */
        fun getDailySnapshotRetrofit(context: Context, currencyPairs: List<String>, listener: Interfaces.OnReceived<ArrayList<FavoriteTradingData>>?) {
            val retrofitCallsEm = RetrofitClients.emWidgetRetrofit.create(RetrofitCallsEM::class.java)
            val params = getParams(currencyPairs)
            retrofitCallsEm.getDailySnapshot(params).enqueue(object : Callback<JsonObject> {
                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    Timber.e(t)
                    listener?.onReceived(null, ErrorObject(ErrorHelper.getStringFromError(t)))
                }

                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                    try {
                        val jsonObject = response.body() ?: return
                        // These casts assume results[0] holds an object keyed by the action name.
                        // Any other shape throws, and the catch below reports it as the default
                        // error.
                        val results = jsonObject["results"] as JsonArray
                        val innerResults = results[0] as JsonObject
                        val dailySnapshotResults = innerResults["EasyMarkets.GetDailySnapshot"] as JsonObject

                        listener?.let {
                            val returnData = ArrayList<FavoriteTradingData>()

                            // A server "error" entry is passed along together with whatever pairs
                            // were parsed, so the listener can receive both data and an error.
                            val error = if (dailySnapshotResults.has("error")) {
                                ErrorHelper.getErrorObjectByName(dailySnapshotResults["error"].asString)
                            } else {
                                null
                            }

                            val keys = dailySnapshotResults.keySet()
                            val allowedPairs = SharedPreferencesHelper.getFavoriteAllowedCurrencyPairs(
                                context
                            )
                            for (pairString in keys) {
                                if (pairString == "error") continue
                                val currencyPairObject = dailySnapshotResults[pairString].asJsonObject
                                // Keys are split after three characters, e.g. "EURUSD" gives base
                                // "EUR" and non-base "USD". A key shorter than three characters
                                // throws and aborts the whole parse into the catch.
                                val baseCurrency = pairString.substring(0, 3)
                                val nonBaseCurrency = pairString.substring(3)

                                // The category is used only when exactly one allowed pair matches;
                                // with several it is Dir.NONE, and with none the pair is skipped.
                                val correctPair = allowedPairs.filter { it.baseCurrency == baseCurrency && it.nonBaseCurrency == nonBaseCurrency }
                                if (correctPair.isEmpty()) continue
                                // decimalPlaces always comes from the first matching allowed pair,
                                // even when several match and the category falls back to Dir.NONE.
                                val favoriteTradingData = FavoriteTradingData(
                                    baseCurrency,
                                    nonBaseCurrency,
                                    if (correctPair.size == 1) correctPair[0].category else Dir.NONE,
                                    currencyPairObject["mid"].asDouble,
                                    currencyPairObject["dailyHigh"].asDouble,
                                    currencyPairObject["dailyLow"].asDouble,
                                    currencyPairObject["dailyMid"].asDouble,
                                    currencyPairObject["spread"].asDouble,
                                    correctPair[0].decimalPlaces
                                )

                                returnData.add(favoriteTradingData)
                            }

                            // Each item is serialised to a JSON string, so the stored value is an
                            // array of strings, not of objects. It overwrites any earlier snapshot
                            // under KEY_DAILY_SNAPSHOT.
                            val resultsToSave = returnData.map { Gson().toJson(it) }
                            SharedPreferencesHelper.persistStringValue(context, SharedPreferencesHelper.KEY_DAILY_SNAPSHOT, JSONArray(resultsToSave).toString())

                            // The listener is called only after the snapshot has been persisted.
                            listener.onReceived(returnData, error)
                        }
                    } catch (e: Exception) {
                        Timber.e(e)
                        listener?.onReceived(null, ErrorObject(ErrorHelper.defaultError))
                    }
                }
            })
        }

        /**
         * For example, ["EURUSD"] yields an array like
         * [{"action":"EasyMarkets.GetDailySnapshot","args":{"currencyPairs":["EURUSD"],"timestamp":12345}}].
         */
        private fun getParams(currencyPairs: List<String>): String {
            val dailySnapshotObjectsArray = JSONArray()
            val getDailySnapshotObject = JSONObject()
            getDailySnapshotObject.put("action", "EasyMarkets.GetDailySnapshot")
            val getDailySnapshotArgs = JSONObject()
            getDailySnapshotArgs.put("currencyPairs", JSONArray(currencyPairs))
            getDailySnapshotArgs.put("timestamp", System.currentTimeMillis() / 1000)
            getDailySnapshotObject.put("args", getDailySnapshotArgs)
            dailySnapshotObjectsArray.put(getDailySnapshotObject)

            return dailySnapshotObjectsArray.toString()
        }
    }
}
