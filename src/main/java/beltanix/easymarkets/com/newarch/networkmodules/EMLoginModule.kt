/*
 * Logs a user in through an injected EasyMarketsBaseApiInterface, either with Retrofit callbacks
 * reported to a Listener (post) or as a suspend call that returns the session (login). Both paths
 * build the same Login action string with buildUrlAndArgs, URL-encode it, and send it wrapped in
 * quotes as a JSON body. The callback path also stores the returned user token in shared
 * preferences, then turns the first result into success or failure calls through handleResponse.
 * provideApiInterface must be called before either path; until then post does nothing and login
 * returns null.
 */
package beltanix.easymarkets.com.newarch.networkmodules

import com.google.firebase.crashlytics.FirebaseCrashlytics

import beltanix.easymarkets.com.baseclasses.models.ErrorObject
import beltanix.easymarkets.com.newarch.models.EasyMarketsApiVersion
import beltanix.easymarkets.com.newarch.models.EasyMarketsLoggedInSession
import beltanix.easymarkets.com.newarch.models.EasyMarketsLoggedInSessionWrapper
import beltanix.easymarkets.com.newarch.models.EasyMarketsLoginResponse
import beltanix.easymarkets.com.newarch.network.EasyMarketsBaseApiInterface
import beltanix.easymarkets.com.newarch.network.EasyMarketsRequestParameter
import beltanix.easymarkets.com.utilityclasses.errorhandling.ErrorHelper
import beltanix.easymarkets.com.utilityclasses.other.EmailEncryptor

import beltanix.easymarkets.com.application.EasyMarketsApplication
import beltanix.easymarkets.com.constants.AppConstants
import beltanix.easymarkets.com.utilityclasses.SharedPreferencesHelper

import java.net.URLEncoder

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import timber.log.Timber

/**
 * TODO: Refactor - DI and remove hardcoded action parameter names
 */
class EMLoginModule {
    private var easyMarketsBaseApiInterface: EasyMarketsBaseApiInterface? = null

    private val loginActionString: String = "Login"
    private val applicationIdArgKeyString: String = "applicationId"
    private val generateTokenArgKeyString: String = "generateToken"
    private val userNameArgKeyString: String = "userName"
    /**
     * Sent instead of userNameArgKeyString when encryption succeeds, so a request carries only one
     * of the two keys.
     */
    private val encryptedUserNameArgKeyString: String = "encryptedUserName"

    private val passwordArgKeyString: String = "password"

    fun provideApiInterface(api: EasyMarketsBaseApiInterface) {
        this.easyMarketsBaseApiInterface = api
    }

    /**
     * Receives the outcome of post. One response can lead to onChineseEnvironmentDetected,
     * onFailedLogin or onSuccessfulLogin, or to no call at all when the session or its id is
     * missing.
     */
    interface Listener {
        fun onSuccessfulLogin(
            apiVersion: EasyMarketsApiVersion?,
            sessionId: String,
            usvEnabled: Boolean,
            integratedOreEnabled: Boolean,
            isDemo: Boolean
        )

        fun onFailedLogin(errorObject: ErrorObject)

        fun onChineseEnvironmentDetected()
    }

    fun post(contract: Listener?, userName: String, password: String) {
        easyMarketsBaseApiInterface?.let { apiInterface ->
            val urlAndArgs = buildUrlAndArgs(true, userName, password)

            // The argument string is URL-encoded and wrapped in double quotes so the body is a
            // single JSON string literal; for example the string a=b becomes the body "a%3Db".
            apiInterface.requestLoggedInSessionId(RequestBody.create(
                "application/json; charset=utf-8".toMediaTypeOrNull(),
                "\"" + URLEncoder.encode(urlAndArgs, "utf-8") + "\""
            ))
                .enqueue(object : Callback<EasyMarketsLoginResponse> {
                    override fun onFailure(
                        call: Call<EasyMarketsLoginResponse>,
                        t: Throwable
                    ) {
                        // Network and conversion failures carry no detail to the listener; each
                        // one becomes the default error.
                        contract?.onFailedLogin(ErrorObject(ErrorHelper.defaultError))
                    }

                    override fun onResponse(
                        call: Call<EasyMarketsLoginResponse>,
                        response: Response<EasyMarketsLoginResponse>
                    ) {
                        // With a null contract the whole response is dropped, including the token
                        // persistence below.
                        contract?.let { contract ->
                            // TODO: Get rid of this kind of hack, create an adapter, DI and use @Json
                            if (response.toString().contains("chn") && !AppConstants.isChineseEnv()) {
                                contract.onChineseEnvironmentDetected()
                                // Returning here skips the body entirely, so no token is stored
                                // when the response text contains chn outside the Chinese
                                // environment.
                                return
                            }

                            // A null body is reported as the default error.
                            response.body()?.let { responseBody ->
                                if (responseBody.results?.isNotEmpty() == true) {
                                    // Only the first result is used; any further entries are
                                    // ignored.
                                    val easyMarketsLoggedInSession = responseBody.results[0].loggedInSession
                                    // The token is stored before handleResponse runs, so it is
                                    // persisted even when the session reports an error.
                                    easyMarketsLoggedInSession?.userToken?.let { usertoken ->
                                        SharedPreferencesHelper.persistStringValue(EasyMarketsApplication.getInstance()?.applicationContext, SharedPreferencesHelper.KEY_USER_TOKEN, usertoken)
                                    }
                                    handleResponse(contract, responseBody.results[0])
                                } else {
                                    contract.onFailedLogin(ErrorObject(ErrorHelper.defaultError))
                                }
                            } ?: contract.onFailedLogin(ErrorObject(ErrorHelper.defaultError))
                        }
                    }
                })
        }
    }

    // coroutine func
    suspend fun login(userName: String, password: String): EasyMarketsLoggedInSession? {
        // Every exception other than cancellation, including an empty results list failing on
        // get(0), ends as null.
        // Callers cannot tell a failure from a missing session.
        return try {
            val urlAndArgs = buildUrlAndArgs(true, userName, password)
            val apiInterface = easyMarketsBaseApiInterface
            // Without an interface the safe call leaves response null and the function returns
            // null. Only the URL encoding is wrapped in withContext(Dispatchers.IO).
            val response = apiInterface?.requestLoggedInSession(RequestBody.create(
                "application/json; charset=utf-8".toMediaTypeOrNull(),
                "\"" + withContext(Dispatchers.IO) { URLEncoder.encode(urlAndArgs, "utf-8") } + "\""
            ))
            // The response carries session data, so only its presence is logged
            Timber.d("Login response received: %s", response != null)
            if (response?.results?.get(0) != null) {
                return response.results[0]?.loggedInSession
            } else {
                null
            }
        } catch (exc: Exception) {
            // Cancellation is rethrown so a cancelled coroutine stops instead of receiving null.
            if (exc is CancellationException) throw exc
            Timber.d(exc)
            // An exception without a message returns null here, before anything reaches
            // Crashlytics.
            val msg = exc.message ?: return null
            FirebaseCrashlytics.getInstance().log(msg)
            null
        }
    }

    /**
     * Turns one result into a listener call: a non-empty error name becomes onFailedLogin,
     * otherwise the session id becomes onSuccessfulLogin. A null wrapper, null session or null id
     * produces no call.
     */
    private fun handleResponse(contract: Listener, easyMarketsLoggedInSessionWrapper: EasyMarketsLoggedInSessionWrapper?) {
        easyMarketsLoggedInSessionWrapper?.loggedInSession?.let { loggedInSession ->
            val errorName = loggedInSession.error
            if (!errorName.isNullOrEmpty()) {
                when (errorName) {
                    "7" -> {
                        // Error name 7 goes to a dedicated ErrorHelper check instead of the name
                        // lookup used for every other error.
                        val errorObject = ErrorHelper.checkIfShouldCreatePasswordExpiredErrorObject(errorName)
                        contract.onFailedLogin(errorObject)
                    }

                    else -> {
                        val errorObject = ErrorHelper.getErrorObjectByName(errorName)
                        // Names the lookup does not resolve fall back to the default error, so the
                        // listener always receives an object.
                        contract.onFailedLogin(errorObject ?: ErrorObject(ErrorHelper.defaultError))
                    }
                }
            } else {
                loggedInSession.id?.let { id ->
                    contract.onSuccessfulLogin(
                        loggedInSession.apiVersion,
                        id,
                        loggedInSession.isUsvEnabled,
                        loggedInSession.isIntegratedOreEnabled,
                        loggedInSession.isDemo
                    )
                }
            }
        }
    }

    /**
     * Builds the Login action with application id, token flag, user name and password; post and
     * login both pass generateToken as true.
     */
    private fun buildUrlAndArgs(generateToken: Boolean, userName: String, password: String): String {
        with(EasyMarketsRequestParameter.Builder()) {
            setAction(loginActionString)
            addActionArgument(applicationIdArgKeyString, "YOUR_APPLICATION_ID")
            addActionArgument(generateTokenArgKeyString, generateToken)
            // Any exception from EmailEncryptor falls back to sending the plain user name under
            // the userName key instead of encryptedUserName.
            try {
                val encryptedEmail = EmailEncryptor.encryptEmail(userName)
                addActionArgument(encryptedUserNameArgKeyString, encryptedEmail)
            } catch (exc: Exception) {
                addActionArgument(userNameArgKeyString, userName)
            }

            addActionArgument(passwordArgKeyString, password)

            return build()
        }
    }
}
