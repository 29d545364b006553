/*
 * Builds a create-or-update-account request from a trader info map and sends it through an
 * injected API interface, either by an RxJava call that reports back through a Listener or by a
 * suspend call that returns the first result entity. The shared buildArgs step turns the map into
 * a string of request parameters; the Rx path then URL-encodes that string and wraps it as a
 * quoted JSON body. provideBaseApiInterface must be called first, because both send paths skip the
 * call while the interface is null.
 */
package beltanix.easymarkets.com.newarch.networkmodules

import beltanix.easymarkets.com.data.datamanagers.UserManager
import beltanix.easymarkets.com.newarch.models.EasyMarketsCreateUserEntity
import beltanix.easymarkets.com.newarch.models.EasyMarketsCreateUserResponse
import beltanix.easymarkets.com.newarch.network.EasyMarketsBaseApiInterface
import beltanix.easymarkets.com.newarch.network.EasyMarketsRequestParameter
import beltanix.easymarkets.com.utilityclasses.other.EmailEncryptor
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import java.net.URLEncoder

/**
 * A class that handles api calls related to trader creation using the
 * new network infrastructure
 *
 * @param listener The listener that wil receive the call backs from
 * the module
 */
class EMCreateTraderModule(listener: Listener) {

    /**
     * Callbacks for the Rx path: progress is shown before the request and hidden on both success
     * and failure, and then exactly one of error or success is called unless the response lacks a
     * required field.
     */
    interface Listener {

        fun displayCreateTraderProgress(show: Boolean)
        fun displayCreateTraderError(errorCode: String)
        fun displayCreateTraderSuccess(accessToken: String, sessionId: String,
                                       uniqueVisitorId: Long, termsVersion: String,
                                       culture: String, isPushEnabled: Boolean,
                                       isIntegratedOreEnabled: Boolean, isUsvEnabled: Boolean)

    }

    /**
     * Stays null until provideBaseApiInterface is called; while null, post does nothing and
     * createTrader returns null.
     */
    private var easyMarketsBaseApiInterface: EasyMarketsBaseApiInterface? = null
    private val createTraderActionString = "CreateOrUpdateAccount"
    private val createTraderModuleListener: Listener = listener

    fun provideBaseApiInterface(apiInterface: EasyMarketsBaseApiInterface) {
        this.easyMarketsBaseApiInterface = apiInterface
    }

    /**
     * Fire-and-forget send whose outcome reaches the Listener through handleCreateTraderResponse
     * or handleCreateTraderError.
     */
    fun post(traderInfoMap: HashMap<String, Any>, isThirdPartyLogin: Boolean) {

        easyMarketsBaseApiInterface?.run {

            //Subscribe to the call
            createTraderModuleListener.displayCreateTraderProgress(true)
            val requestParams = buildArgs(traderInfoMap, isThirdPartyLogin)
            // The whole parameter string is form-URL-encoded as UTF-8 and sent as a quoted JSON
            // string, so for example the text a b becomes "a+b" in the body.
            val encodedParams = URLEncoder.encode(requestParams, "utf-8")
            val requestBody = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), "\"" + encodedParams + "\"")
            // The request runs on the IO scheduler and the callbacks run on the Android main
            // thread, so Listener methods may safely touch views.
            rxCreateEasyTrader(requestBody)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ responseBody: EasyMarketsCreateUserResponse
                        ->
                        handleCreateTraderResponse(responseBody)
                    }, { error: Throwable ->
                        handleCreateTraderError(error)
                    })
        }
    }

    /**
     * Suspend variant that passes the parameter string unencoded to createEasyTrader and returns
     * the entity of the first result, or null when there is no interface, no results or no entity.
     */
    suspend fun createTrader(traderInfoMap: HashMap<String, Any>, isThirdPartyLogin: Boolean): EasyMarketsCreateUserEntity? {
        easyMarketsBaseApiInterface?.run {
            val requestBody = buildArgs(traderInfoMap, isThirdPartyLogin)
            val userResponse = createEasyTrader(requestBody)
            return userResponse.results?.firstOrNull()?.entityWrapper
        } ?: run {
            return null
        }
    }

    /**
     * The Throwable is not passed on; the Listener always receives an empty error code for
     * transport failures.
     */
    private fun handleCreateTraderError(error: Throwable) {

        //Display the error
        createTraderModuleListener.displayCreateTraderProgress(false)
        createTraderModuleListener.displayCreateTraderError("")

    }

    private fun handleCreateTraderResponse(responseBody: EasyMarketsCreateUserResponse) {

        //Display the response
        createTraderModuleListener.displayCreateTraderProgress(false)
        responseBody.run {

            // A null or empty results list is reported as an error with an empty code.
            if (!results.isNullOrEmpty()) {

                results[0]?.run {

                    //Grab the relevant variables
                    val sessionId = entityWrapper?.sessionId
                    val userToken = entityWrapper?.userToken
                    val errorCode = entityWrapper?.error
                    val culture = entityWrapper?.culture
                    val termsVersion = entityWrapper?.termsVersion ?: ""
                    val uniqueVisitorId = entityWrapper?.uniqueVisitorId
                    val integratedOreEnabled = entityWrapper?.isIntegratedOreEnabled
                    val isUsvEnabled = entityWrapper?.isUsvEnabled
                    val isPushEnabled = entityWrapper?.isPushEnabled

                    // A non-null server error code wins over every other field and is passed to
                    // the Listener as is.
                    errorCode?.run {
                        createTraderModuleListener.displayCreateTraderError(this)
                    } ?: run {

                        // Success is reported only when all seven of these fields are non-null; if
                        // any is missing, the Listener gets no further callback after progress is
                        // hidden. termsVersion is exempt because it defaults to an empty string.
                        sessionId?.run {
                            userToken?.run {
                                culture?.run {
                                    uniqueVisitorId?.run {
                                        integratedOreEnabled?.run {
                                            isUsvEnabled?.run {
                                                isPushEnabled?.run {
                                                    createTraderModuleListener.displayCreateTraderSuccess(userToken,
                                                            sessionId,
                                                            uniqueVisitorId,
                                                            termsVersion,
                                                            culture,
                                                            isPushEnabled,
                                                            integratedOreEnabled,
                                                            isUsvEnabled)
                                                }
                                            }
                                        }
                                    }
                                }

                            }
                        }
                    }
                }

            } else {

                createTraderModuleListener.displayCreateTraderError("")

            }
        }
    }

    /**
     * Collects fields from traderInfoMap into the builder's action arguments; a missing key read
     * with toString becomes the text "null" rather than failing.
     */
    private fun buildArgs(traderInfoMap: HashMap<String, Any>, isThirdPartyLogin: Boolean): String {

        val requestParametersBuilder = EasyMarketsRequestParameter.Builder()
        val countryCode = traderInfoMap["countryCode"].toString()
        requestParametersBuilder.setAction(createTraderActionString)
        requestParametersBuilder.addActionArgument("isOverEighteen", true)
        requestParametersBuilder.addActionArgument("actionType", "8")

        // If email encryption throws, the plain email is sent under the userName and email keys
        // instead of the encrypted keys.
        try {
            //Attempt to encrypt the email
            val emailEncrypted = traderInfoMap["email"].toString()
            val emailTowardsEncryption = EmailEncryptor.encryptEmail(emailEncrypted)
            requestParametersBuilder.addActionArgument("encryptedUserName", emailTowardsEncryption)
            requestParametersBuilder.addActionArgument("encryptedEmail", emailTowardsEncryption)
        } catch (e: Exception) {
            requestParametersBuilder.addActionArgument("userName", traderInfoMap["email"].toString())
            requestParametersBuilder.addActionArgument("email", traderInfoMap["email"].toString())
        }

        requestParametersBuilder.addActionArgument("firstName", traderInfoMap["firstName"].toString())
        requestParametersBuilder.addActionArgument("lastName", traderInfoMap["lastName"].toString())
        requestParametersBuilder.addActionArgument("countryId", traderInfoMap["countryId"].toString())
        requestParametersBuilder.addActionArgument("countryCode", countryCode)

        // The extra disclosure flag is added only when the countryCode text equals this exact
        // value.
        if (countryCode == "12") {
            requestParametersBuilder.addActionArgument("isProductDisclosureAccepted", true)
        }

        requestParametersBuilder.addActionArgument("phone1", traderInfoMap["phone1"].toString())
        requestParametersBuilder.addActionArgument("accountBaseCurrency", traderInfoMap["accountBaseCurrency"].toString())
        // acceptTerms must be present as a Boolean; a missing or non-Boolean value makes this cast
        // throw and aborts the whole request.
        requestParametersBuilder.addActionArgument("acceptTerms", traderInfoMap["acceptTerms"] as Boolean)
        requestParametersBuilder.addActionArgument("cultureId", traderInfoMap["cultureId"].toString())
        requestParametersBuilder.addActionArgument("generateToken", traderInfoMap["generateToken"].toString())

        //Add the app flyer params if the one is required
        if (UserManager.getInstance().appsFlyerHandler != null) {
            val gatewayParameterAppsFlyer = UserManager.getInstance().appsFlyerHandler.campaign
            val utmParamsArray = UserManager.getInstance().appsFlyerHandler.utmParamsArray
            val maToken = UserManager.getInstance().appsFlyerHandler.maToken
            val rafToken = UserManager.getInstance().appsFlyerHandler.rafToken
            // A non-empty rafToken is sent as referrerId and excludes gatewayId, utmParams and
            // ma_token entirely.
            if (rafToken != null && rafToken.isNotEmpty()) {
                requestParametersBuilder.addActionArgument("referrerId", rafToken)
            } else {
                gatewayParameterAppsFlyer?.run {
                    // The campaign is sent as gatewayId only if it parses as an integer: "123"
                    // gives 123, and "abc" is left out.
                    val toInt = this.toIntOrNull()
                    toInt?.run {
                        requestParametersBuilder.addActionArgument("gatewayId", toInt)
                    }
                }
                utmParamsArray?.run {
                    requestParametersBuilder.addActionArgument("utmParams", this)
                }
                maToken?.run {
                    requestParametersBuilder.addActionArgument("ma_token", this)
                }
            }
        }

        //Check if the request contains social media parameters
        if (isThirdPartyLogin) {
            requestParametersBuilder.addActionArgument("socialMediaType", traderInfoMap["socialMediaType"].toString())
            requestParametersBuilder.addActionArgument("socialMediaToken", traderInfoMap["socialMediaToken"].toString())
        } else {

            requestParametersBuilder.addActionArgument("password", traderInfoMap["password"].toString())
        }

        // termsVersion is optional and is added only when the key exists, even if its value is
        // null.
        if (traderInfoMap.containsKey("termsVersion")) {
            requestParametersBuilder.addActionArgument("termsVersion", traderInfoMap["termsVersion"].toString())
        }

        // The builder output is the raw parameter string; post encodes it afterwards, while
        // createTrader sends it unchanged.
        return requestParametersBuilder.build()

    }
}
