package beltanix.easymarkets.com.screens.authentication.social_manager

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.util.Base64
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.google.android.gms.common.api.ApiException
import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.application.AppStateManager
import beltanix.easymarkets.com.application.EasyMarketsApplication
import beltanix.easymarkets.com.application.EvdeDexManager
import beltanix.easymarkets.com.baseclasses.Interfaces
import beltanix.easymarkets.com.baseclasses.models.ErrorObject
import beltanix.easymarkets.com.constants.Constants
import beltanix.easymarkets.com.data.datamanagers.SharedPreferencesManager
import beltanix.easymarkets.com.data.datamanagers.UserManager
import beltanix.easymarkets.com.network.calls_em.UpdateSocialLoginSettings
import beltanix.easymarkets.com.newarch.models.EasyMarketsApiVersion
import beltanix.easymarkets.com.newarch.network.EasyMarketsApiFactory
import beltanix.easymarkets.com.newarch.networkmodules.EMThirdPartyLoginModule
import beltanix.easymarkets.com.newarch.util.Storage
import beltanix.easymarkets.com.screens.authentication.facebook.FacebookManager
import beltanix.easymarkets.com.screens.authentication.facebook.FacebookManagerImpl
import beltanix.easymarkets.com.screens.authentication.social_helper_classes.FacebookErrorDialogGeneral
import beltanix.easymarkets.com.screens.authentication.social_helper_classes.LoginDialogError61
import beltanix.easymarkets.com.screens.authentication.social_helper_classes.LoginDialogError64
import beltanix.easymarkets.com.screens.authentication.social_registration.SocialSignupActivity
import beltanix.easymarkets.com.screens.dialogs.DialogHelper
import beltanix.easymarkets.com.utilityclasses.errorhandling.ErrorHelper
import beltanix.easymarkets.com.utilityclasses.other.DeviceUtils
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.json.JSONObject
import timber.log.Timber

/**
 * manager class/helper class for 3rd party logins
 */
class SocialLoginManager(
    activity: Activity,
    private val listener: SocialListener?
): FacebookManager.FacebookLoginCallback, SocialLoginSuccessfulImplListener.Client,
    EMThirdPartyLoginModule.Listener {

    private val facebookCallbackManager: CallbackManager = CallbackManager.Factory.create()
    private var googleSignInClient: GoogleSignInClient? = null
    private val fbImplementation: FacebookManagerImpl = FacebookManagerImpl(facebookCallbackManager, activity)

    /**
     * basic interface for handling results
     */
    interface SocialListener {
        fun onShouldDismiss()
        fun startProgress()
        fun endProgress()
        fun googleLoginSuccessful(token: String?, email: String?)
        fun facebookLoginFailLoginResult(error: Int)
        fun facebookLoginSuccessful(
            result: LoginResult?,
            name: String?,
            email: String?
        )
    }

    /**
     * interface for cancelling facebook login
     */
    interface SocialListenerWithCancel: SocialListener {
        fun facebookCancelLogin()
    }

    /**
     * instance of the error manager
     */
    val errorManager: SocialErrorManagerImpl = SocialErrorManagerImpl(activity)
    private var facebookClicked = false
    private var job: Job? = null

    // fb data
    var facebookFirstName: String? = ""
    var facebookLastName: String? = ""

    // google data
    var googleFirstName: String? = ""
    var googleLastName: String? = ""

    private var activity: Activity? = activity

    /**
     * sign out from google account
     */
    fun logoutGoogle() {
        // Throws if onCreateSetup has not run yet, because googleSignInClient is still null.
        googleSignInClient!!.signOut()
    }

    /**
     * sign out from facebook account
     */
    fun logoutFacebook() {
        // Facebook logout runs on the IO dispatcher. The job is kept so onDestroy can cancel it,
        // and the isActive check skips logout if cancellation came first.
        job = CoroutineScope(Dispatchers.IO).launch {
            if (isActive)
                this@SocialLoginManager.fbImplementation.logout()
        }
    }

    /**
     * method for requesting facebook hash key
     *
     * @param pContext input context
     */
    fun printHashKey(pContext: Context) {
        try {
            val info: PackageInfo = pContext.packageManager.getPackageInfo(pContext.packageName, PackageManager.GET_SIGNATURES)
            // One hash is logged for each signing certificate. Any exception is only logged.
            for (signature in info.signatures!!) {
                // "SHA" resolves to SHA-1, giving 20 bytes per signing certificate. Base64 with
                // flags 0 encodes them as 28 characters plus a trailing newline.
                val md: MessageDigest = MessageDigest.getInstance("SHA")
                md.update(signature.toByteArray())
                val hashKey = String(Base64.encode(md.digest(), 0), Charsets.UTF_8)
                Timber.e("printHashKey() Hash Key: $hashKey")
            }
        } catch (e: NoSuchAlgorithmException) {
            Timber.e(e)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * this method is called from Activity#onCreate which allows us to initialize our login instances
     */
    fun onCreateSetup() {
        // Configure the google login
        val signInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(activity!!.getString(R.string.server_client_id))
                .requestEmail()
                .build()

        // Build a GoogleSignInClient with the options specified by signInOptions
        googleSignInClient = GoogleSignIn.getClient(activity!!, signInOptions)
    }

    /**
     * called from Activity#onStart, currently does nothing
     */
    fun onStartSetup() {}

    /**
     * clean up method
     */
    fun onDestroy() {
        // Clearing activity makes every later dialog and navigation path return early or skip its
        // work.
        facebookClicked = false
        activity = null
        job?.cancel()
    }

    /**
     * method for checking for access token
     *
     * @return token of the facebook account
     */
    fun getFacebookToken(): String? {
        val accessToken = AccessToken.getCurrentAccessToken()
        return accessToken?.token
    }

    /**
     * get the last signed in google account
     *
     * @return instance of [GoogleSignInAccount], or null if there is none
     */
    fun isGoogleConnected(): GoogleSignInAccount? {
        // Returns null after onDestroy, even if an account is signed in.
        return if (activity != null) GoogleSignIn.getLastSignedInAccount(activity!!) else null
    }

    /**
     * check account object for facebook login
     *
     * @return boolean if facebook is currently logged in or not
     */
    fun isFacebookLoggedIn(): Boolean {
        val accessToken = AccessToken.getCurrentAccessToken()
        // An expired token counts as logged out.
        return accessToken != null && !accessToken.isExpired
    }

    /**
     * method called when facebook button clicked
     *
     * @param isEmailRequired true if the email permission is required
     */
    fun facebookClicked(isEmailRequired: Boolean) {
        listener?.startProgress()
        facebookClicked = true
        // The flag must be set before the login starts so the activity result is routed to
        // Facebook.
        fbImplementation.facebookLogin(this, isEmailRequired)
    }

    override fun success(
        result: LoginResult?,
        name: String?,
        email: String?,
        firstName: String?,
        lastName: String?
    ) {
        // With no listener the whole result is dropped, including persisting the token.
        listener ?: return
        listener.endProgress()
        val permission = result?.recentlyGrantedPermissions
        val token = result?.accessToken?.token

        // check if the token is null
        if (token == null) {
            Timber.e("facebook login succeeded without an access token")
            this.fail()
            return
        }

        // fail if the email permission wasn't granted
        if (permission == null || "email" !in permission) {
            listener.facebookLoginFailLoginResult(Constants.SocialErrors.FACEBOOK_NO_EMAIL_PERMISSION)
            return
        }

        // save names
        facebookFirstName = firstName
        facebookLastName = lastName
        // Names are kept only when first_name was granted. Otherwise both are blanked, so signup
        // receives empty names.
        if ("first_name" !in permission) {
            facebookFirstName = ""
            facebookLastName = ""
        } else {
            facebookFirstName = firstName
            facebookLastName = lastName
        }

        // store in storage
        Storage.persistStringValue("keyFbToken", token, EasyMarketsApplication.getInstance())

        // send result to caller
        this.listener.facebookLoginSuccessful(
                result,
                name,
                email
        )
    }

    override fun fail() {
        listener ?: return
        this.listener.endProgress()
        // A failure also fires the cancel callback on listeners that support it, then shows the
        // popup. cancel() does the same but shows no popup.
        if (this.listener is SocialListenerWithCancel) {
            this.listener.facebookCancelLogin()
        }
        this.showFacebookErrorPopup()
    }

    override fun cancel() {
        listener ?: return
        listener.endProgress()
        if (this.listener is SocialListenerWithCancel) {
            this.listener.facebookCancelLogin()
        }
    }

    /**
     * method for displaying a generic facebook error popup
     */
    private fun showFacebookErrorPopup() {
        //activity null check
        val currentActivity = activity
        if (currentActivity == null) {
            Timber.e("activity is null!!")
            return
        }

        // set up the error object, send to the dialog and show
        val socialErrorFromFb = ErrorObject()
        val myDialog = FacebookErrorDialogGeneral(
                currentActivity,
                socialErrorFromFb,
                currentActivity.getString(R.string.error_default)
        )
        myDialog.show()
    }

    /**
     * method that's called when google button is clicked
     */
    fun googleClick() {
        listener?.startProgress()
        facebookClicked = false

        // if connected to google then logout first
        if (isGoogleConnected() != null)
            logoutGoogle()

        // now login (request code 14 is the google sign in request)
        val signInIntent = googleSignInClient?.signInIntent
        // Request code 14 must match the check in activityResult, or the Google result is ignored.
        activity?.startActivityForResult(signInIntent, Constants.RequestCodes.GOOGLE_SIGN_IN)
    }

    /**
     * activity result method, call it from the activity!
     *
     * @param requestCode request code
     * @param resultCode  result code
     * @param data        intent data
     */
    fun activityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Progress is ended for every activity result, before it is known which login it belongs
        // to.
        listener?.endProgress()
        // This flag alone decides routing: once a Facebook login has started, every result goes to
        // the Facebook callback manager, whatever its request code. googleClick clears the flag,
        // so a later result with code 14 reaches the Google branch.
        if (facebookClicked) {
            facebookCallbackManager.onActivityResult(requestCode, resultCode, data)
        } else if (requestCode == Constants.RequestCodes.GOOGLE_SIGN_IN) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            try {
                // getResult throws ApiException when Google sign-in fails or is cancelled. A
                // failure shows the default error dialog, while a cancellation is only printed.
                val googleSignInAccount = task.getResult(ApiException::class.java)
                if (googleSignInAccount != null) { // success
                    val token = googleSignInAccount.idToken
                    val email = googleSignInAccount.email

                    googleFirstName = googleSignInAccount.givenName
                    googleLastName = googleSignInAccount.familyName

                    // store the token inside shared prefs
                    Storage.persistStringValue("keyGoogleToken", token, EasyMarketsApplication.getInstance())

                    // send the result to the caller
                    listener ?: return
                    // The Google token is already persisted here even if there is no listener to
                    // receive it.
                    listener.googleLoginSuccessful(
                            token,
                            email
                    )
                }
            } catch (e: ApiException) {
                e.printStackTrace()
                if (e.statusCode != GoogleSignInStatusCodes.SIGN_IN_CANCELLED)
                    showGeneralError(ErrorHelper.getDefaultErrorObject())
            }

        }
    }

    /**
     * login EasyMarkets through the app
     *
     * @param token   facebook token
     * @param email   fb account email
     */
    @Suppress("KotlinDeprecation")
    fun performLoginWithFacebook(token: String?, email: String?) {
        if (token == null) {
            Timber.e("facebook token is null")
            return
        }

        // reset the biometric
        SharedPreferencesManager.getInstance().setBoolean("is_biometric_enabled", false)
        SharedPreferencesManager.getInstance().setInt(
                "last_login_medium",
                Constants.SocialLogin.FACEBOOK
        )

        // VERY IMPORTANT: TELL EVDEDEX WE ARE STARTING A NEW EVDEDEX SESSION!!!
        val emThirdPartyLoginModule = EMThirdPartyLoginModule()
        emThirdPartyLoginModule.provideBaseApiInterface(EasyMarketsApiFactory.api)
        // Results come back through the EMThirdPartyLoginModule.Listener overrides below: success,
        // failure, expired token or Chinese environment.
        emThirdPartyLoginModule.post(
            this,
            token,
            Constants.SocialLogin.FACEBOOK,
            email
        )
        // EvdeDex is reinitialised on every attempt once post returns, whatever the server
        // later answers.
        EvdeDexManager.setReinitializeEvdeDex()
        EvdeDexManager.startEvdeDexFlow()
    }

    /**
     * login EasyMarkets through the app
     *
     * @param token   google token
     * @param email   email from google
     */
    @Suppress("KotlinDeprecation")
    fun performLoginWithGoogle(token: String?, email: String?) {
        if (token == null) {
            Timber.e("google token is null")
            return
        }

        // reset the biometric
        SharedPreferencesManager.getInstance().setBoolean("is_biometric_enabled", false)
        // Same sequence as the Facebook login, with medium 1 for Google.
        SharedPreferencesManager.getInstance().setInt(
                "last_login_medium",
                Constants.SocialLogin.GOOGLE
        )

        // VERY IMPORTANT: TELL EVDEDEX WE ARE STARTING A NEW EVDEDEX SESSION!!!
        val emThirdPartyLoginModule = EMThirdPartyLoginModule()
        emThirdPartyLoginModule.provideBaseApiInterface(EasyMarketsApiFactory.api)
        emThirdPartyLoginModule.post(
            this,
            token,
            Constants.SocialLogin.GOOGLE,
            email
        )
        EvdeDexManager.setReinitializeEvdeDex()
        EvdeDexManager.startEvdeDexFlow()
    }

    /**
     * handles the login result from the server
     *
     * @param errorObject error object
     * @param token       current token
     * @param loginMedium current login medium
     * @param email       email in play
     */
    private fun handleLoginResultFromEmServer(errorObject: ErrorObject?, token: String?, loginMedium: Int, email: String?) {
        // turn off the ui
        listener?.endProgress()
        listener?.onShouldDismiss()

        // handle the error
        if (ErrorHelper.isErrorObjectValid(errorObject)) {
            if (errorObject?.errorID != null) {
                // Server error IDs choose the dialog. 61 shows contact-us, 63 goes to signup, 64
                // shows the login dialog, and 65, 66 and 68 show the general error. Any other ID
                // gets a custom OK dialog.
                when (errorObject.errorID) {
                    "61" -> {
                        Timber.e("error 61")
                        showContactUsDialog(errorObject)
                    }
                    "63" ->
                        if (loginMedium == Constants.SocialLogin.FACEBOOK) {
                            if (email == null || email.isEmpty()) {
                                listener!!.facebookLoginFailLoginResult(Constants.SocialErrors.FACEBOOK_EMAIL_EMPTY)
                            } else {
                                goToSignup(loginMedium, token, email)
                            }
                        } else {
                            goToSignup(loginMedium, token, email)
                        }
                    "64" -> {
                        // show the login dialog
                        Timber.e("logged in to facebook email: %s", email)
                        showLoginDialog(errorObject)
                    }
                    "65", "66", "68" -> {
                        Timber.e("error ${errorObject.errorID}")
                        showGeneralError(errorObject)
                    }
                    else -> {
                        Timber.e("error id %s", errorObject.errorID)
                        DialogHelper.showCustomOkDialog(activity, errorObject)
                    }
                }
            } else {
                showGeneralError(errorObject)
            }
        } else if (activity != null) { // login the user
            // reset the biometric
            SharedPreferencesManager.getInstance().setBoolean("is_biometric_enabled", false)
            SharedPreferencesManager.getInstance().setInt("last_login_medium", loginMedium)

            // login the user
            val socialLoginSuccessfulImpl = SocialLoginSuccessfulImplListener(this.activity!!, this)
            socialLoginSuccessfulImpl.loginSuccessful(token, loginMedium, email, activity!!.applicationContext)
        }
    }

    /**
     * method for forwarding user onto the signup screen
     *
     * @param loginMedium 1 = google 2 = facebook
     * @param token       given token
     * @param email       email from social
     */
    private fun goToSignup(loginMedium: Int, token: String?, email: String?) {
        // activity null check
        val activity = activity ?: return

        // put all the relevant fields inside the intent
        val intent = Intent(activity, SocialSignupActivity::class.java)
        intent.putExtra("from_social", true)
        intent.putExtra("platform", loginMedium)
        intent.putExtra("token", token)
        intent.putExtra("email", email)
        // Names are taken from the provider matching the medium. Any other medium value sends no
        // name extras.
        if (Constants.SocialLogin.FACEBOOK == loginMedium) {
            intent.putExtra("social_first_name", facebookFirstName)
            intent.putExtra("social_last_name", facebookLastName)
        } else if (Constants.SocialLogin.GOOGLE == loginMedium) {
            intent.putExtra("social_first_name", googleFirstName)
            intent.putExtra("social_last_name", googleLastName)
        }

        activity.startActivity(intent)
    }

    /**
     * method for showing the contact us dialog
     *
     * @param errorObject error object
     */
    private fun showContactUsDialog(errorObject: ErrorObject) {
        Timber.e("error id %s", errorObject.errorID)
        LoginDialogError61(activity, errorObject).show()
    }

    /**
     * method for showing the login dialog
     *
     * @param errorObject error object
     */
    private fun showLoginDialog(errorObject: ErrorObject) {
        // activity null check
        if (activity == null)
            return

        // show the dialog
        Timber.e("error id %s", errorObject.errorID)
        LoginDialogError64(activity, errorObject).show()
    }

    /**
     * display generic error popup
     *
     * @param errorObject error object
     */
    private fun showGeneralError(errorObject: ErrorObject?) {
        if (errorObject != null) {
            if (errorObject.errorID != null) {
                Timber.e("error id %s", errorObject.errorID)
            }
            DialogHelper.showCustomOkDialog(activity, errorObject)
        }
    }

    /**
     * calls the update user account api for updating the social media token inside our system
     *
     * @param token    social media token
     * @param platform media id
     * @param callback callback
     */
    fun updateTokenInEasyMarkets(token: String?, platform: Int, callback: Interfaces.OnReceived<JSONObject?>) {
        val that = this
        UpdateSocialLoginSettings.updateSocialLoginRetrofit(token, platform
        ) { onReceived, errorObject ->
            callback.onReceived(onReceived, errorObject)
            // The caller's callback always runs before the response is logged here.
            that.handleUpdateRequest(onReceived!!, errorObject)
        }
    }

    /**
     * handle the update request inside our system
     *
     * @param onReceived    api response
     * @param error         error object
     */
    private fun handleUpdateRequest(onReceived: JSONObject, error: ErrorObject?) {
        Timber.d("send result")

        // Any error object counts as failure, whatever the response holds.
        if (error != null) {
            Timber.e("send fail")
            return
        }

        Timber.d("send success")
        Timber.d(onReceived.toString())
    }

    // region SocialLoginSuccessfulImplListener.Client and EMThirdPartyLoginModule.Listener implementation
    override fun showProgress() {
        listener?.startProgress()
    }

    override fun hideProgress() {
        listener?.endProgress()
    }

    override fun onSuccessfulSocialLogin(
        apiVersion: EasyMarketsApiVersion?,
        sessionId: String?,
        usvEnabled: Boolean,
        oreIntegrationEnabled: Boolean,
        isDemo: Boolean,
        socialMediaToken: String,
        socialMediaType: Int,
        email: String?
    ) {
        // store this email
        SharedPreferencesManager.getInstance().saveUserEmail(email)

        // Session and feature flags are stored before the result is handled, so they are set even
        // if the activity is gone and the success path is skipped.
        UserManager.getInstance().setSessionId(sessionId)
        UserManager.getInstance().setLoggedIn(true)

        UserManager.getInstance().isIntegratedOreEnabled = oreIntegrationEnabled
        UserManager.getInstance().setUsvEnabled(usvEnabled)
        
        handleLoginResultFromEmServer(null, socialMediaToken ,socialMediaType, email)
    }

    override fun onFailedSocialLogin(errorObject: ErrorObject, socialMediaToken: String, socialMediaType: Int, email: String?) {
        handleLoginResultFromEmServer(errorObject, socialMediaToken, socialMediaType, email)
    }

    override fun onChineseEnvironmentDetected() {
        // indicate that Chinese environment detected to use for all api calls
        SharedPreferencesManager.getInstance().setBoolean(
            "easymarkets_chinese_environment_detected",
            true
        )

        // override real detected country
        var detectedCountryIso = "CN"
        DeviceUtils.persistLastKnownCountryFromIPIso(activity?.applicationContext, detectedCountryIso)

        AppStateManager.resetAppForChineseEnvironment()
    }

    override fun onExpiredSocialToken(socialMediaToken: String, socialMediaType: Int, email: String?) {
        // An expired token is sent down the error path with the default error object, so the
        // dialog shown depends on that object's errorID.
        val expiredTokenErrorObject: ErrorObject = ErrorHelper.getDefaultErrorObject()
        handleLoginResultFromEmServer(expiredTokenErrorObject, socialMediaToken, socialMediaType, email)
    }
    // endregion

}
