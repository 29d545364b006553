/*
 * Runs a Facebook login through the SDK's LoginManager and, on success, fetches the user's profile
 * with a Graph "me" request before reporting back. facebookLogin first logs out any existing
 * session, registers a result callback on callbackManager, then starts the login from the held
 * activity. The SDK delivers the login result to that callback. The Graph response is read for the
 * name and, when present, the email and first and last names; any parse error becomes a logout
 * plus fail(). After dropContext clears the activity, later logins report fail() straight away.
 */
package beltanix.easymarkets.com.screens.authentication.facebook

import android.app.Activity
import android.os.Bundle
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import org.json.JSONException
import timber.log.Timber

class FacebookManagerImpl(
    private val callbackManager: CallbackManager?,
    private var activity: Activity?
) : FacebookManager, AccessToken.AccessTokenRefreshCallback {
    /**
     * The SDK singleton, assigned in the init block below; the val compiles without an initializer
     * because init always sets it.
     */
    private val loginManager: LoginManager

    override fun facebookLogin(
        fbLoginCallback: FacebookManager.FacebookLoginCallback?,
        isEmailRequired: Boolean
    ) {
        // A token left over from an earlier session is cleared, so the new login starts from a
        // logged-out state instead of reusing that token.
        if (AccessToken.getCurrentAccessToken() != null) {
            Timber.d("facebook is already connected, logging out before logging in again")
            logout()
        }
        // The callback is registered before the login starts, so it is in place when the result
        // comes back.
        loginManager.registerCallback(callbackManager,
            object : FacebookCallback<LoginResult> {
                override fun onSuccess(result: LoginResult) {
                    val mAccessToken = result.accessToken
                    // The login result carries only the token; names and email come from this
                    // Graph request, whose lambda runs later, after executeAsync below.
                    val mRequest = GraphRequest.newMeRequest(
                        mAccessToken
                    ) { response, _ ->
                        try {
                            // A null response throws NullPointerException here, and a missing
                            // "name" field throws JSONException; both land in the catch blocks
                            // below.
                            val name = response!!.getString("name")
                            val jsonObject = response.toString()
                            // This searches the whole JSON text for "email", not only the keys;
                            // when isEmailRequired is false only "name" is requested, so the else
                            // branch normally runs.
                            if (jsonObject.contains("email")) {
                                // first and last name are only requested together with the email
                                val firstName = response.getString("first_name")
                                val lastName = response.getString("last_name")
                                val email = response.getString("email")
                                fbLoginCallback?.apply {
                                    success(result, name, email, firstName, lastName)
                                }
                            } else {
                                fbLoginCallback?.apply {
                                    success(result, name, null, null, null)
                                }
                            }
                        } catch (e: JSONException) {
                            // A parse failure also logs out, so the half-finished session is not
                            // seen as connected by the check at the start of the next
                            // facebookLogin call.
                            Timber.e(e)
                            logout()
                            fbLoginCallback?.apply { fail() }
                        } catch (e: NullPointerException) {
                            Timber.e(e)
                            logout()
                            fbLoginCallback?.apply { fail() }
                        }
                    }
                    val mParam = Bundle()
                    // The fields parameter sets what the Graph lambda above can read; the
                    // four-field set is needed for the email branch to find all its keys.
                    if (isEmailRequired) {
                        mParam.putString("fields", "email,name,first_name,last_name")
                    } else {
                        mParam.putString("fields", "name")
                    }
                    mRequest.parameters = mParam
                    mRequest.executeAsync()
                }

                override fun onCancel() {
                    fbLoginCallback?.apply { cancel() }
                }

                override fun onError(error: FacebookException) {
                    fbLoginCallback?.apply { fail() }
                }
            })
        // With an activity held, the login starts and the method returns here; without one, the
        // caller gets fail() at once.
        activity?.let {
            loginManager.logInWithReadPermissions(it, FACEBOOK_PERMISSIONS)
            return
        }
        fbLoginCallback?.apply{fail()}
    }

    override fun logout() {
        loginManager.logOut()
    }

    /**
     * Afterwards every facebookLogin call ends in fail(), because the login cannot start without
     * an activity.
     */
    override fun dropContext() {
        activity = null
    }

    /**
     * Token refresh results are only logged; nothing reaches a FacebookLoginCallback.
     */
    override fun OnTokenRefreshed(accessToken: AccessToken?) {
        Timber.e("on token refresh")
    }

    override fun OnTokenRefreshFailed(exception: FacebookException?) {
        Timber.e("OnTokenRefreshFailed")
        Timber.e(exception)
    }

    companion object {
        /**
         * Both permissions are requested on every login; isEmailRequired only narrows the Graph
         * fields, not these permissions.
         */
        private val FACEBOOK_PERMISSIONS =
            mutableListOf("public_profile", "email")
    }

    init {
        loginManager = LoginManager.getInstance()
    }
}
