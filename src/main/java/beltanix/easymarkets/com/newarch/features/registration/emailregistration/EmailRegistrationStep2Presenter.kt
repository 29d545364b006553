/*
 * Sits between an EmailRegistrationStep2Contract view and three network modules. createTrader and
 * loginTrader show progress and then post to a module. The module's listener callbacks hide
 * progress and pass results to the view. loginTrader picks social login or username/password login
 * from its flag. On the login paths, failures only hide progress; the only error message the view
 * receives comes from a create-trader failure.
 */
package beltanix.easymarkets.com.newarch.features.registration.emailregistration

import beltanix.easymarkets.com.baseclasses.models.ErrorObject
import beltanix.easymarkets.com.newarch.models.EasyMarketsApiVersion
import beltanix.easymarkets.com.newarch.network.EasyMarketsApiFactory
import beltanix.easymarkets.com.newarch.networkmodules.EMCreateTraderModule
import beltanix.easymarkets.com.newarch.networkmodules.EMLoginModule
import beltanix.easymarkets.com.newarch.networkmodules.EMThirdPartyLoginModule

class EmailRegistrationStep2Presenter(contract: EmailRegistrationStep2Contract)
    : EMCreateTraderModule.Listener, EMThirdPartyLoginModule.Listener, EMLoginModule.Listener {

    private val emailRegistrationStep2Contract: EmailRegistrationStep2Contract = contract
    private val createTraderModule: EMCreateTraderModule = EMCreateTraderModule(this)
    private val thirdPartyLoginModule: EMThirdPartyLoginModule = EMThirdPartyLoginModule()
    private val easyMarketsLoginModule: EMLoginModule = EMLoginModule()

    /**
     * Each module gets the API interface here, before any createTrader or loginTrader call can
     * post through it.
     */
    init {
        createTraderModule.provideBaseApiInterface(EasyMarketsApiFactory.api)
        thirdPartyLoginModule.provideBaseApiInterface(EasyMarketsApiFactory.api)
        easyMarketsLoginModule.provideApiInterface(EasyMarketsApiFactory.api)
    }

    //CREATE TRADER
    fun createTrader(data: HashMap<String, Any>, thirdPartyAuthProvider: Boolean) {
        emailRegistrationStep2Contract.displayProgress(true)
        // The create-trader module received this presenter as its listener when it was
        // constructed, whereas the login modules receive the listener on each post.
        createTraderModule.post(data, thirdPartyAuthProvider)
    }

    //LOGIN TRADER
    fun loginTrader(data: HashMap<String, Any>, thirdPartyAuthProvider: Boolean) {
        emailRegistrationStep2Contract.displayProgress(true)
        if(thirdPartyAuthProvider) {
            // data must hold socialMediaType as an Int, or the cast throws; a missing token or
            // email key becomes the text "null" through toString.
            thirdPartyLoginModule.post(this, data["socialMediaToken"].toString(), data["socialMediaType"] as Int, data["email"].toString())
        } else {
            // A missing userName or password key is sent as the text "null", not rejected.
            easyMarketsLoginModule.post(this, data["userName"].toString(), data["password"].toString())
        }
    }

    override fun displayCreateTraderError(errorCode: String) {
        emailRegistrationStep2Contract.displayProgress(false)
        emailRegistrationStep2Contract.displayError(errorCode)
    }

    override fun displayCreateTraderProgress(show: Boolean) {
        // Progress is hidden and then set to the requested state, so the net effect is simply to
        // display show.
        emailRegistrationStep2Contract.displayProgress(false)
        emailRegistrationStep2Contract.displayProgress(show)
    }

    override fun displayCreateTraderSuccess(
        accessToken: String,
        sessionId: String,
        uniqueVisitorId: Long,
        termsVersion: String,
        culture: String,
        isPushEnabled: Boolean,
        isIntegratedOreEnabled: Boolean,
        isUsvEnabled: Boolean
    ) {
        emailRegistrationStep2Contract.displayProgress(false)
        emailRegistrationStep2Contract.displaySuccessfulRegistration(
            accessToken,
            sessionId,
            uniqueVisitorId,
            termsVersion,
            culture,
            isPushEnabled,
            isIntegratedOreEnabled,
            isUsvEnabled
        )
    }

    /**
     * A failed password login only hides progress; nothing about the failure is passed to the
     * view.
     */
    override fun onFailedLogin(errorObject: ErrorObject) { emailRegistrationStep2Contract.displayProgress(false) }

    override fun onSuccessfulLogin(apiVersion: EasyMarketsApiVersion?, sessionId: String, usvEnabled: Boolean, integratedEnabled: Boolean, isDemo: Boolean) {
        emailRegistrationStep2Contract.displayProgress(false)
        emailRegistrationStep2Contract.displaySuccessfulLogin(apiVersion, sessionId, usvEnabled, integratedEnabled, isDemo)
    }

    /**
     * This callback also only hides progress, with no message to the view.
     */
    override fun onChineseEnvironmentDetected() { emailRegistrationStep2Contract.displayProgress(false) }

    override fun onSuccessfulSocialLogin(
        apiVersion: EasyMarketsApiVersion?,
        sessionId: String?,
        usvEnabled: Boolean,
        integratedOreEnabled: Boolean,
        isDemo: Boolean,
        socialMediaToken: String,
        socialMediaType: Int,
        email: String?
    ) {
        emailRegistrationStep2Contract.displayProgress(false)
        // When the session id is null, progress is still hidden but no successful login is
        // reported.
        if (sessionId != null) {
            emailRegistrationStep2Contract.displaySuccessfulLogin(
                apiVersion,
                sessionId,
                usvEnabled,
                integratedOreEnabled,
                isDemo
            )
        }
    }

    /**
     * An expired social token only hides progress; the token details are not used.
     */
    override fun onExpiredSocialToken(socialMediaToken: String, socialMediaType: Int, email: String?) { emailRegistrationStep2Contract.displayProgress(false) }

    /**
     * A failed social login likewise only hides progress, and its error object is dropped.
     */
    override fun onFailedSocialLogin(errorObject: ErrorObject, socialMediaToken: String, socialMediaType: Int, email: String?) { emailRegistrationStep2Contract.displayProgress(false) }
}
