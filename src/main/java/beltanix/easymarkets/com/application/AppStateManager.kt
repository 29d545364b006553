/*
 * Logs the user out, restarts the app and refreshes the login session, with live updates and
 * stored login state kept in step. A logout clears the stored social and session flags, then
 * in-memory user, price and live-update data, then cookies, and only once cookies are removed
 * restarts at SplashActivity and kills the process. refreshSessionToken logs in again with stored
 * data, by password when auto-login is set and otherwise by a Facebook or Google token. A
 * successful login stores the new session in UserManager, while a failure restarts the app. Each
 * restart path starts SplashActivity before killing its own process, so the app comes back as a
 * fresh process.
 */
package beltanix.easymarkets.com.application

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Process
import android.view.View
import android.webkit.CookieManager

import beltanix.easymarkets.com.baseclasses.models.ErrorObject
import beltanix.easymarkets.com.data.datamanagers.CurrencyPairManager
import beltanix.easymarkets.com.data.datamanagers.SharedPreferencesManager
import beltanix.easymarkets.com.data.datamanagers.UserManager
import beltanix.easymarkets.com.data.signalr.LiveUpdatesManager
import beltanix.easymarkets.com.network.calls_em.GetSessionORE
import beltanix.easymarkets.com.newarch.models.EasyMarketsApiVersion
import beltanix.easymarkets.com.newarch.network.EasyMarketsApiFactory
import beltanix.easymarkets.com.newarch.networkmodules.EMLoginModule
import beltanix.easymarkets.com.newarch.networkmodules.EMThirdPartyLoginModule
import beltanix.easymarkets.com.newarch.persistence.LastTradedTypeHelper
import beltanix.easymarkets.com.newarch.util.Storage
import beltanix.easymarkets.com.screens.authentication.social_manager.SocialLoginManager
import beltanix.easymarkets.com.screens.splash.SplashActivity
import beltanix.easymarkets.com.utilityclasses.SharedPreferencesHelper
import beltanix.easymarkets.com.utilityclasses.other.DeviceUtils

import kotlin.jvm.JvmStatic

import timber.log.Timber

object AppStateManager {

    @JvmField
    var appInBackground: Boolean = false

    /**
     * Social sign-out happens only when a manager is passed, and Google is signed out whenever
     * isGoogleConnected returns non-null. Stored flags are cleared before logoutAndReset because
     * that call ends in a process kill, after which no further step would run.
     */
    @JvmStatic
    fun resetAppAndLogoutUser(
        mSocialLoginManager: SocialLoginManager?,
        mViewProgress: View?
    ) {
        if (mSocialLoginManager != null) {
            if (mSocialLoginManager.isFacebookLoggedIn()) {
                mSocialLoginManager.logoutFacebook()
            }
            if (mSocialLoginManager.isGoogleConnected() != null) {
                mSocialLoginManager.logoutGoogle()
            }
        }
        deleteSharedPrefsRefs()
        logoutAndReset(mViewProgress)
    }

    /**
     * The "fb" and "goog" flags cleared here are the ones refreshSessionToken reads to choose a
     * token. Clearing "session" and the password removes what a later login would reuse.
     */
    private fun deleteSharedPrefsRefs() {
        SharedPreferencesManager.getInstance().setBoolean("fb", false)
        SharedPreferencesManager.getInstance().setBoolean("goog", false)
        SharedPreferencesManager.getInstance().setBoolean("usv", false)
        SharedPreferencesManager.getInstance().setString("user_country_jurisdiction", "")
        SharedPreferencesManager.getInstance().deletePassword()
        SharedPreferencesManager.getInstance().setString("session", "")
        // The last login's session id too, which a restart without a password would otherwise resume.
        SharedPreferencesHelper.persistStringValue(EasyMarketsApplication.getInstance(), SharedPreferencesHelper.KEY_SID, "")
    }

    /**
     * getCurrentActivity must be non-null: the !! throws before the process kill. Live updates are
     * disconnected first, so the connection is closed before the process ends.
     */
    @JvmStatic
    fun resetAppAfterInitialFlowFailed() {
        LiveUpdatesManager.getInstance().disconnect()
        val intent = Intent(EasyMarketsApplication.getInstance().activityListener.getCurrentActivity(), SplashActivity::class.java)
        EasyMarketsApplication.getInstance().activityListener.getCurrentActivity()!!.startActivity(intent)
        Process.killProcess(Process.myPid())
    }


    @JvmStatic
    fun resetAppForChineseEnvironment() {
        fullRestart()
    }

    /**
     * With no current activity this does nothing: there is no restart and no kill. The intent is
     * started from the application context, so FLAG_ACTIVITY_NEW_TASK is needed, and
     * finishAffinity first closes the activities of the current task.
     */
    private fun fullRestart() {
        if (EasyMarketsApplication.getInstance().currentActivity != null) {
            EasyMarketsApplication.getInstance().currentActivity.finishAffinity()

            val i = Intent(EasyMarketsApplication.getInstance().currentActivity, SplashActivity::class.java)
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
            EasyMarketsApplication.getInstance().startActivity(i)
            Process.killProcess(Process.myPid())
        }
    }

    /**
     * Picks the login path from stored flags. With auto-login it sends the stored username and
     * password, and otherwise it sends a third-party login with a saved social token.
     */
    @JvmStatic
    fun refreshSessionToken(applicationContext: Context) {
        val isAutoLogin: Boolean = SharedPreferencesManager.getInstance().getBoolean("is_auto_login_key", false)
        val isFacebookLogin: Boolean = SharedPreferencesManager.getInstance().getBoolean("fb", false)
        val isGoogleLogin: Boolean = SharedPreferencesManager.getInstance().getBoolean("goog", false)

        var socialToken = ""
        if (isAutoLogin) {
            // The module must get its API interface before post is called.
            val module = EMLoginModule()
            module.provideApiInterface(EasyMarketsApiFactory.api)
            val username = SharedPreferencesManager.getInstance().getString("username_key", "")
            val password = SharedPreferencesManager.getInstance().getPassword()
            module.post(object : EMLoginModule.Listener {
                override fun onSuccessfulLogin(apiVersion: EasyMarketsApiVersion?, sessionId: String, isUsvEnabled: Boolean, isIntegratedOreEnabled: Boolean, isDemoEnabled: Boolean) {
                    refreshOREsession()
                    UserManager.getInstance().setSessionId(sessionId)
                    UserManager.getInstance().setLoggedIn(true)
                    UserManager.getInstance().setUsvEnabled(isUsvEnabled)
                    UserManager.getInstance().isIntegratedOreEnabled = isIntegratedOreEnabled
                }

                // A failed login always ends in a full restart, never in a retry.
                override fun onFailedLogin(errorObject: ErrorObject) {
                    // Reset the app when the login fails.
                    fullRestart()
                }

                // The flag and the "CN" country are stored before the restart, which kills the
                // process, so the next launch can read them.
                override fun onChineseEnvironmentDetected() {
                    SharedPreferencesManager.getInstance().setBoolean("easymarkets_chinese_environment_detected", true)
                    DeviceUtils.persistLastKnownCountryFromIPIso(applicationContext, "CN")
                    resetAppForChineseEnvironment()
                }
            }, username, password)
        } else {
            val module = EMThirdPartyLoginModule()
            module.provideBaseApiInterface(EasyMarketsApiFactory.api)
            val emailLogin = SharedPreferencesManager.getInstance().userEmail
            // 2 for a Facebook login, 1 otherwise
            var socialMediaType = 1
            if (isFacebookLogin) {
                socialToken = Storage.retrieveStringValue("keyFbToken", EasyMarketsApplication.getInstance())
                socialMediaType = 2
            } else if (isGoogleLogin) {
                socialToken = Storage.retrieveStringValue("keyGoogleToken", EasyMarketsApplication.getInstance())
            }
            module.post(object : EMThirdPartyLoginModule.Listener {
                override fun onSuccessfulSocialLogin(apiVersion: EasyMarketsApiVersion?, sessionId: String?, usvEnabled: Boolean, integratedOreEnabled: Boolean, isDemoEnabled: Boolean, socialToken: String, socialMediaType: Int, email: String?) {
                    refreshOREsession()
                    UserManager.getInstance().setSessionId(sessionId)
                    UserManager.getInstance().setLoggedIn(true)
                    UserManager.getInstance().isIntegratedOreEnabled = integratedOreEnabled
                    UserManager.getInstance().setUsvEnabled(usvEnabled)
                }

                override fun onFailedSocialLogin(errorObject: ErrorObject, socialToken: String, socialMediaType: Int, email: String?) {
                    // Reset the app when the login fails.
                    fullRestart()
                }

                override fun onChineseEnvironmentDetected() {
                    SharedPreferencesManager.getInstance().setBoolean("easymarkets_chinese_environment_detected", true)
                    DeviceUtils.persistLastKnownCountryFromIPIso(applicationContext, "CN")
                    resetAppForChineseEnvironment()
                }

                // An expired social token is handled like a failed login, by a full restart.
                override fun onExpiredSocialToken(socialToken: String, loginMediaType: Int, email: String?) {
                    // Reset the app when the social token has expired.
                    fullRestart()
                }
            }, socialToken, socialMediaType, emailLogin)
        }
    }

    /**
     * The session request gets a null argument, so its result does not reach this class.
     */
    private fun refreshOREsession() {
        GetSessionORE.session(null)
    }

    fun resetAppForInternationalEnvironment() {
        fullRestart()
    }

    /**
     * The flag is set before the readiness check, so it is written again on every retry. If the
     * application, its listener or a current activity is missing, the method calls itself again
     * after 1000 ms on a Handler tied to the calling thread's Looper, with no limit on tries. The
     * next launch clears the flag in onStartApplication.
     */
    @JvmStatic
    fun resetAppForLocaleChange() {
        SharedPreferencesManager.getInstance().setBoolean("did_locale_changed", true)
        if (EasyMarketsApplication.getInstance() == null || EasyMarketsApplication.getInstance().getActivityListener() == null || EasyMarketsApplication.getInstance().getActivityListener().getCurrentActivity() == null) {
            Handler().postDelayed({ resetAppForLocaleChange() }, 1000)
            return
        }

        val mainMenuActivityIntent = Intent(EasyMarketsApplication.getInstance().getActivityListener().getCurrentActivity() as Context?, SplashActivity::class.java)
        // is_quick_restart is stored before the splash screen starts, so the new process can read
        // it. The splash is started before finishAffinity and the kill, because the activity is
        // needed as the launch context.
        SharedPreferencesManager.getInstance().setBoolean("is_quick_restart", true)
        Timber.e("sending quickStart =  true")
        EasyMarketsApplication.getInstance().getActivityListener().getCurrentActivity()!!.startActivity(mainMenuActivityIntent)
        EasyMarketsApplication.getInstance().getActivityListener().getCurrentActivity()!!.finishAffinity()
        Process.killProcess(Process.myPid())
    }

    /**
     * Clears user data at each start. LiveUpdatesManager is cleaned only when the listener reports
     * that the application already started once, and a pending locale-change flag is reset to
     * false.
     */
    fun onStartApplication() {
        UserManager.clearData()

        if (EasyMarketsApplication.getInstance().getActivityListener().didStartApplicationAlready()) {
            LiveUpdatesManager.getInstance().clean()
        }

        if (SharedPreferencesManager.getInstance().getBoolean("did_locale_changed", false)) {
            SharedPreferencesManager.getInstance().setBoolean("did_locale_changed", false)
        }
    }

    /**
     * Going to the background closes the live-update connection, and onBackgroundReturn opens it
     * again.
     */
    @JvmStatic
    fun onBackgroundStart() {
        LiveUpdatesManager.getInstance().disconnect()
    }

    @JvmStatic
    fun onBackgroundReturn() {
        LiveUpdatesManager.getInstance().initializeEasyMarketsConnection()
        // The ORE connection callback ignores both of its arguments, so the outcome of the
        // reconnect is not checked.
        LiveUpdatesManager.getInstance().initializeOREConnection { _, _ -> }
    }

    /**
     * Live updates are disconnected before their data is cleared. Both branches of the auto-login
     * check hide the given view, when it is not null, and remove cookies. The process ends in the
     * cookie callback, not here.
     */
    @JvmStatic
    fun logoutAndReset(parentView: View?) {
        UserManager.getInstance().totalRiskManager.removeListener(null)
        UserManager.clearData()
        LastTradedTypeHelper.clear(EasyMarketsApplication.getInstance().getApplicationContext())
        EvdeDexManager.setReinitializeEvdeDex()
        CurrencyPairManager.getInstance().removeCachedData()
        LiveUpdatesManager.getInstance().disconnect()
        LiveUpdatesManager.getInstance().clearData()

        if (!SharedPreferencesManager.getInstance().getBoolean("is_auto_login_key", false)) {
            if (parentView != null) {
                parentView.visibility = View.GONE
            }
            removeCookies()
        } else {
            if (parentView != null) {
                parentView.visibility = View.GONE
            }
            removeCookies()
        }
    }

    private fun removeCookies() {
        // removeAllCookies completes asynchronously, and killApp runs only from its callback, so
        // the restart waits until removal has finished.
        CookieManager.getInstance().removeAllCookies {
            killApp()
        }
    }

    /**
     * Restarts the app at the splash screen and kills the current process.
     */
    private fun killApp() {
        // Unlike fullRestart, this starts the splash even without a current activity, because it
        // launches from the application context. Any exception is logged and swallowed, so if
        // startActivity throws, the process is not killed.
        try {
            val i = Intent(EasyMarketsApplication.getInstance(), SplashActivity::class.java)
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
            EasyMarketsApplication.getInstance().startActivity(i)
            if (EasyMarketsApplication.getInstance().currentActivity != null) {
                EasyMarketsApplication.getInstance().currentActivity.finishAffinity()
            }
            Process.killProcess(Process.myPid())
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Clears user data, resets the listener's back-press flag and drops its current-activity
     * reference.
     */
    private fun resetDataOnBackPressed() {
        UserManager.clearData()
        EasyMarketsApplication.getInstance().getActivityListener().setDidOnBackPressedClicked(false)
        EasyMarketsApplication.getInstance().getActivityListener().cleanCurrentActivity()
    }
}
