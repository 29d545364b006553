/*
 * Fetches the user's profile, derives social-login flags and a nationality fallback, saves the
 * profile in UserManager and then notifies an optional listener. getUserProfileRetrofit sends the
 * fixed action string from getParams on an asynchronous Retrofit call. The callback reads the
 * GetUserProfile object from the first "results" entry. Two separate blocks turn its "socialLogin"
 * map into four booleans, which are set on the Gson-parsed profile before it is saved.
 */
package beltanix.easymarkets.com.network.calls_em

import beltanix.easymarkets.com.baseclasses.Interfaces
import beltanix.easymarkets.com.baseclasses.models.ApiUserProfile
import beltanix.easymarkets.com.baseclasses.models.ErrorObject
import beltanix.easymarkets.com.data.datamanagers.UserManager
import beltanix.easymarkets.com.network.retrofit.RetrofitCallsEM
import beltanix.easymarkets.com.network.retrofit.RetrofitClients
import beltanix.easymarkets.com.utilityclasses.errorhandling.ErrorHelper

import com.google.gson.Gson
import com.google.gson.JsonObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import timber.log.Timber

class GetUserProfile {
    companion object {
        fun getUserProfileRetrofit(listener: Interfaces.OnReceived<ApiUserProfile>?) {
            val em = RetrofitClients.emRetrofit.create(RetrofitCallsEM::class.java)
            em.getUserProfile(
                    getParams()
            ).enqueue(object : Callback<JsonObject?> {

                override fun onResponse(call: Call<JsonObject?>, response: Response<JsonObject?>) {
                    val responseBodyCopy = response.body() ?: return
                    try {
                        //checking if it's login only through gmail or facebook
                        val results = responseBodyCopy.getAsJsonArray("results")
                        // All four flags start false, and each block below sets either its
                        // social-login value or its login-only flag, so at most one of each pair
                        // becomes true.
                        var loginOnlyThroughGmail = false
                        var loginOnlyThroughFacebook = false
                        var socialLoginGmail = false
                        var socialLoginFacebook = false
                        val result = results[0].asJsonObject["GetUserProfile"].asJsonObject
                        // Key "2" feeds the Facebook pair. If "socialLogin" or the key is missing,
                        // or the value is not an object or boolean (caught below),
                        // loginOnlyThroughFacebook is set. Otherwise socialLoginFacebook takes the
                        // value. For example, {"socialLogin":{"1":true}} gives socialLoginGmail
                        // true and loginOnlyThroughFacebook true.
                        try {
                            if (result.get("socialLogin") != null) {
                                if (result.get("socialLogin").asJsonObject["2"] != null) {
                                    socialLoginFacebook = result.get("socialLogin").asJsonObject["2"].asBoolean
                                } else loginOnlyThroughFacebook = true
                            } else {
                                loginOnlyThroughFacebook = true
                            }
                        } catch (e: Exception) {
                            Timber.e(e)
                            loginOnlyThroughFacebook = true
                        }
                        // The same rule applies to key "1" and the Gmail pair, in its own try so a
                        // failure here leaves the Facebook flags as already set.
                        try {
                            if (result.get("socialLogin") != null) {
                                if (result.get("socialLogin").asJsonObject["1"] != null) {
                                    socialLoginGmail = result.get("socialLogin").asJsonObject["1"].asBoolean
                                } else loginOnlyThroughGmail = true
                            } else {
                                loginOnlyThroughGmail = true
                            }
                        } catch (e: Exception) {
                            Timber.e(e)
                            loginOnlyThroughGmail = true
                        }
                        // The flags are assigned after Gson fills the profile, so they override
                        // anything Gson read for those fields.
                        val userProfile = Gson().fromJson(result.toString(), ApiUserProfile::class.java)
                        userProfile.setLoginOnlyThroughFacebook(loginOnlyThroughFacebook)
                        userProfile.isLoginOnlyThroughGmail = loginOnlyThroughGmail
                        userProfile.setSocialLoginFacebook(socialLoginFacebook)
                        userProfile.isSocialLoginGmail = socialLoginGmail
                        // A null or empty nationality takes countryOfBirthId only when that id is
                        // non-empty; otherwise nationality stays unchanged.
                        if (userProfile.nationality == null || userProfile.nationality != null && userProfile.nationality == "") {
                            if (userProfile.countryOfBirthId != null && userProfile.countryOfBirthId != "") {
                                userProfile.nationality = userProfile.countryOfBirthId
                            }
                        }
                        // Saving comes before the callback, so the listener can read the profile
                        // back from UserManager. The profile is saved even when no listener was
                        // passed.
                        UserManager.getInstance().saveUserProfile(userProfile)
                        // When the result also has an "error" key, the listener gets the profile
                        // together with an ErrorObject mapped from that string.
                        listener?.onReceived(if (userProfile != null) userProfile else null, if (result.has("error")) ErrorHelper.getErrorObjectByName(result["error"].asString) else null)
                    } catch (e: Exception) {
                        Timber.e(e)
                        listener?.onReceived(null, ErrorObject(ErrorHelper.defaultError))
                    }
                }

                // Unlike the parsing path, a transport failure builds its error text from the
                // throwable through ErrorHelper.getStringFromError.
                override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                    Timber.e(t)
                    listener?.onReceived(null, ErrorObject(ErrorHelper.getStringFromError(t)))
                }
            })
        }

        private fun getParams(): String {
            return "[{action:\"GetUserProfile\"}]"
        }
    }
}
