/*
 * Logs a user in with a social-media token by sending a "Login" action request through an injected
 * EasyMarketsBaseApiInterface, either with a callback (post) or as a coroutine
 * (requestLoginSocialSession). provideBaseApiInterface must be called first. Until then post does
 * nothing and requestLoginSocialSession returns null. In the callback path the reply is screened
 * for a Chinese-environment mismatch, the user token is saved to shared preferences, and the first
 * result goes to handleResponse. handleResponse turns the session's error field into exactly one
 * Listener call. Both paths build the same query string in buildUrlAndArgs.
 */
package beltanix.easymarkets.com.newarch.networkmodules

import beltanix.easymarkets.com.application.EasyMarketsApplication
import beltanix.easymarkets.com.baseclasses.models.ErrorObject
import beltanix.easymarkets.com.constants.AppConstants
import beltanix.easymarkets.com.newarch.models.EasyMarketsApiVersion
import beltanix.easymarkets.com.newarch.models.EasyMarketsLoggedInSession
import beltanix.easymarkets.com.newarch.models.EasyMarketsLoggedInSessionWrapper
import beltanix.easymarkets.com.newarch.models.EasyMarketsLoginResponse
import beltanix.easymarkets.com.newarch.network.EasyMarketsBaseApiInterface
import beltanix.easymarkets.com.newarch.network.EasyMarketsRequestParameter
import beltanix.easymarkets.com.utilityclasses.SharedPreferencesHelper
import beltanix.easymarkets.com.utilityclasses.errorhandling.ErrorHelper
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EMThirdPartyLoginModule {

    /**
     * For a non-null contract, each post call ends in at most one of these callbacks. Every
     * failure and expiry callback returns the original token, media type and email, so the caller
     * can match it to its request or retry.
     */
    interface Listener {
        fun onSuccessfulSocialLogin(apiVersion: EasyMarketsApiVersion?, sessionId:String?, usvEnabled:Boolean, integratedOreEnabled:Boolean,
                                    isDemo: Boolean, socialMediaToken:String, socialMediaType:Int, email:String?)
        fun onExpiredSocialToken(socialMediaToken: String, socialMediaType: Int, email: String?)
        fun onFailedSocialLogin(errorObject: ErrorObject, socialMediaToken: String, socialMediaType: Int, email: String?)
        fun onChineseEnvironmentDetected()
    }

    /**
     * Null until provideBaseApiInterface runs; both request methods check it and quietly skip the
     * request while it is null.
     */
    private var easyMarketsBaseApiInterface: EasyMarketsBaseApiInterface? = null

    /**
     * Action name and argument keys that buildUrlAndArgs puts into the request string; the server
     * reads these keys, so renaming them changes the request.
     */
    private val socialLoginActionString = "Login"

    private val applicationIdArgKeyString = "applicationId"
    private val generateTokenArgKeyString = "generateToken"
    private val socialLoginArgKeyToken = "socialMediaToken"
    private val socialLoginArgKeyMediaType = "socialMediaType"


    fun provideBaseApiInterface(apiInterface : EasyMarketsBaseApiInterface) {
        easyMarketsBaseApiInterface = apiInterface
    }

    /**
     * Sends the request asynchronously and reports the outcome on the Retrofit callback. When
     * contract is null the response is still received, and onResponse skips every step, including
     * saving the user token.
     */
    fun post(contract: Listener?, socialMediaToken: String, socialMediaType: Int, email:String?) {

        if(easyMarketsBaseApiInterface != null) {
            easyMarketsBaseApiInterface!!.requestLoggedInSocialSessionId(buildUrlAndArgs(
                true, socialMediaToken, socialMediaType.toString()))
                .enqueue(object : Callback<EasyMarketsLoginResponse> {

                    override fun onResponse(
                        call: Call<EasyMarketsLoginResponse>,
                        response: Response<EasyMarketsLoginResponse>
                    ) {
                        if (contract != null) {
                            // This check runs before the body is inspected, so a matching response
                            // wins even over a valid session; the return stops any other callback
                            // for this call.
                            if (response.toString().contains("chn") && !AppConstants.isChineseEnv()) {
                                contract.onChineseEnvironmentDetected()
                                return
                            }
                            if (response.body() != null) {
                                // Only the first result is used; a null or empty results list gets
                                // the default error instead of a session.
                                if (response.body()!!.results != null && !response.body()!!.results!!.isEmpty()) {
                                    if (response.body()!!.results!![0].loggedInSession != null) {
                                        // The token is saved whenever the first session has one,
                                        // before handleResponse looks at its error field. A
                                        // session that carries both a token and an error still
                                        // overwrites the stored token.
                                        response.body()!!.results!![0].loggedInSession!!.userToken?.let {
                                            SharedPreferencesHelper.persistStringValue(
                                                EasyMarketsApplication.getInstance()?.getApplicationContext(),
                                                SharedPreferencesHelper.KEY_USER_TOKEN, it
                                            )
                                        }
                                    }
                                    handleResponse(
                                        contract,
                                        response.body()!!.results!![0],
                                        socialMediaToken,
                                        socialMediaType,
                                        email
                                    )
                                } else {
                                    contract.onFailedSocialLogin(
                                        ErrorObject(
                                            ErrorHelper.defaultError
                                        ), socialMediaToken, socialMediaType, email
                                    )
                                }
                            } else {
                                contract.onFailedSocialLogin(
                                    ErrorObject(
                                        ErrorHelper.defaultError
                                    ), socialMediaToken, socialMediaType, email
                                )
                            }
                        }
                    }

                    override fun onFailure(call: Call<EasyMarketsLoginResponse>, t: Throwable) {
                        contract?.onFailedSocialLogin(
                            ErrorObject(
                                ErrorHelper.defaultError
                            ), socialMediaToken, socialMediaType, email
                        )
                    }

                })
        }

    }

    /**
     * Coroutine variant of post with the same request. It returns the first session, or null when
     * the interface is unset or the results are null or empty. It does not read the error field,
     * does not save the token, and does not run the "chn" check.
     */
    suspend fun requestLoginSocialSession(socialMediaToken: String, socialMediaType: Int, email:String?) : EasyMarketsLoggedInSession? {

        return easyMarketsBaseApiInterface?.let {
            val results = it.requestLoggedInSocialSession(buildUrlAndArgs(true, socialMediaToken, socialMediaType.toString()))

            results?.results?.let {
                // This return leaves requestLoginSocialSession itself, not just the let block, so
                // the null below is reached only when results is null.
                return it.getOrNull(0)?.loggedInSession
            }
            return null
        }

    }

    /**
     * Maps the session's error string to one callback. Null or empty means success and passes the
     * session fields through. "7" gets the object from
     * checkIfShouldCreatePasswordExpiredErrorObject. "66" calls onExpiredSocialToken. Any other
     * value is looked up by name. For example, error "66" with token "abc" leads to
     * onExpiredSocialToken("abc", type, email). A null wrapper produces no callback.
     */
    internal fun handleResponse(contract: Listener, easyMarketsLoggedInSession : EasyMarketsLoggedInSessionWrapper?, socialMediaToken: String, socialMediaType: Int, email:String?) {

        easyMarketsLoggedInSession?.let {

            it.loggedInSession?.let {

                val error = it.error
                if(error.isNullOrEmpty()) {
                    contract.onSuccessfulSocialLogin(it.apiVersion, it.id, it.isUsvEnabled, it.isIntegratedOreEnabled, it.isDemo
                        , socialMediaToken, socialMediaType, email)
                }
                else if(error == "7") {
                    //password expired
                        contract.onFailedSocialLogin(ErrorHelper.checkIfShouldCreatePasswordExpiredErrorObject(error), socialMediaToken, socialMediaType, email)
                }
                else if(error == "66") {
                    contract.onExpiredSocialToken(socialMediaToken, socialMediaType, email)
                }
                else {
                    // Unknown error names return null here and fall back to the default error
                    // below, so the listener is still told.
                    val currentErrorObject = ErrorHelper.getErrorObjectByName(error)
                    currentErrorObject?.let {
                        contract.onFailedSocialLogin(it, socialMediaToken, socialMediaType, email)
                    }?: run {
                        contract.onFailedSocialLogin(
                            ErrorObject(
                                ErrorHelper.defaultError
                            ), socialMediaToken, socialMediaType, email
                        )
                    }
                }

            }?: run {

                // The wrapper exists but holds no session, which is treated like an empty reply.
                contract.onFailedSocialLogin(
                    ErrorObject(
                        ErrorHelper.defaultError
                    ), socialMediaToken, socialMediaType, email
                )

            }
        }

    }

    /**
     * Both callers pass generateToken as true; the media type arrives already converted to a
     * string.
     */
    private fun buildUrlAndArgs(generateToken:Boolean, socialMediaToken: String, socialMediaType: String) : String {
        return EasyMarketsRequestParameter.Builder()
            .setAction(socialLoginActionString)
            .addActionArgument(applicationIdArgKeyString, "YOUR_APPLICATION_ID")
            .addActionArgument(generateTokenArgKeyString, generateToken)
            .addActionArgument(socialLoginArgKeyToken, socialMediaToken)
            .addActionArgument(socialLoginArgKeyMediaType, socialMediaType)
            .build()
    }

}
