/*
 * Observes every activity of the application to keep a weak reference to the resumed screen, to
 * detect when the app goes to the background and comes back, and to reset the app when the country
 * detected from the IP lookup and the active Chinese environment disagree. A pause sets isPaused
 * and posts a check one second later; a resume clears isPaused first, so the background state is
 * confirmed only when no resume arrives in between. isAppInBackground connects that delayed check
 * to the return handling on the next resume. AppStateManager.appInBackground is set at once on
 * pause and cleared at the end of resume.
 */
package beltanix.easymarkets.com.application

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper

import beltanix.easymarkets.com.baseclasses.models.ApiGetTrading
import beltanix.easymarkets.com.baseclasses.models.ErrorObject
import beltanix.easymarkets.com.constants.AppConstants
import beltanix.easymarkets.com.data.datamanagers.SharedPreferencesManager
import beltanix.easymarkets.com.network.calls_em.GetTradingRequest
import beltanix.easymarkets.com.screens.splash.SplashActivity
import beltanix.easymarkets.com.utilityclasses.other.DeviceUtils

import java.lang.ref.WeakReference
import java.util.Locale

import timber.log.Timber

class LifeCycleListener : Application.ActivityLifecycleCallbacks {
    /**
     * An optional listener that is told about each resume, set and cleared by attach and detach.
     */
    private var activityLifeListener: ActivityLifeListener? = null
    /**
     * Held weakly so the activity can still be collected; get() may then return null.
     */
    private var currentActivity: WeakReference<Activity>? = null
    var isAppInBackground = false
    private var isPaused = false
    private var didOnBackPressedClicked = false
    /**
     * Set once SplashActivity has been resumed and never cleared within this class.
     */
    private var didStartApplicationAlready = false

    fun setIsAppInBackground(isAppInBackground: Boolean) {
        this.isAppInBackground = isAppInBackground
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    /**
     * Until the splash screen has been shown, resuming any other screen resets the app,
     * unless the launching URI asks to be excluded from this logic.
     */
    override fun onActivityResumed(activity: Activity) {
        currentActivity = WeakReference(activity)
        if (!didStartApplicationAlready) {
            if (activity is SplashActivity) {
                didStartApplicationAlready = true
            } else {
                // A URI with exclude_from_resume_logic=true skips the reset. A missing intent,
                // missing data, or a missing or false parameter all lead to logoutAndReset.
                activity.intent?.data?.let {
                    if (!it.getBooleanQueryParameter(excludeFromResumeLogicKey, false)) {
                        AppStateManager.logoutAndReset(null)
                    }
                } ?: AppStateManager.logoutAndReset(null)
            }
        }
        // Runs on every resume and ignores both callback arguments. For example, an ISO of "CN"
        // lowercases to "cn", and if the Chinese environment is not active, the flag is stored as
        // true and the app resets for China. The two branches exclude each other.
        GetTradingRequest.getTradingRetrofit { _: ApiGetTrading?, _: ErrorObject? ->
            val currentCountryISO =
                DeviceUtils.getLastKnownCountryFromIPIso(
                    activity.applicationContext
                )
            val isChineseEnv = AppConstants.isChineseEnv()
            if (currentCountryISO.lowercase(Locale.getDefault()) != "cn" && isChineseEnv) {
                SharedPreferencesManager.instance.setBoolean(
                    "easymarkets_chinese_environment_detected",
                    false
                )
                AppStateManager.resetAppForInternationalEnvironment()
            }
            if (currentCountryISO.lowercase(Locale.getDefault()) == "cn" && !isChineseEnv) {
                SharedPreferencesManager.instance.setBoolean(
                    "easymarkets_chinese_environment_detected",
                    true
                )
                AppStateManager.resetAppForChineseEnvironment()
            }
        }
        // The listener is notified before the return from background is handled and before
        // AppStateManager's flag is cleared.
        activityLifeListener?.onActivityStart(activity)
        handleAppReturnOrJustStartState()
        AppStateManager.appInBackground = false
    }

    /**
     * Background state is detected from onPause and confirmed after a short delay.
     */
    override fun onActivityPaused(activity: Activity) {
        AppStateManager.appInBackground = true
        handleAppInBackgroundState()
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    fun getCurrentActivity(): Activity? {
        return if (currentActivity != null)
            currentActivity?.get()
        else null
    }

    private fun handleAppInBackgroundState() {
        isPaused = true
        // Each pause posts its own check. When a paused activity is followed within 1000 ms by
        // another one resuming, isPaused is already false when the check runs, so only a pause
        // with no resume for a second counts as going to the background.
        Handler(Looper.getMainLooper()).postDelayed({
            if (isPaused) {
                Timber.d("App went into background")
                AppStateManager.onBackgroundStart()
                isAppInBackground = true
            }
        }, 1000)
    }

    private fun handleAppReturnOrJustStartState() {
        isPaused = false
        // Runs onBackgroundReturn only if the delayed check had confirmed the background state,
        // and clears the flag so it fires once per return.
        if (isAppInBackground) {
            Timber.d("App just started or resumed from the background")
            AppStateManager.onBackgroundReturn()
            isAppInBackground = false
        }
    }

    /**
     * True when the app is not marked as in the background and no live activity is referenced, for
     * example after cleanCurrentActivity or after the activity has been collected.
     */
    val isAppNotAlive: Boolean
        get() = !isAppInBackground && (currentActivity == null || currentActivity!!.get() == null)

    fun didStartApplicationAlready(): Boolean {
        return didStartApplicationAlready
    }

    fun didOnBackPressedClicked(): Boolean {
        return didOnBackPressedClicked
    }

    fun setDidOnBackPressedClicked(mDidOnBackPressedClicked: Boolean) {
        didOnBackPressedClicked = mDidOnBackPressedClicked
    }

    fun cleanCurrentActivity() {
        currentActivity = null
    }

    fun attachActivityLifeListener(activityLifeListener: ActivityLifeListener) {
        this.activityLifeListener = activityLifeListener
    }

    fun detachActivityLifeListener() {
        activityLifeListener = null
    }

    companion object {
        const val excludeFromResumeLogicKey : String = "exclude_from_resume_logic"
    }
}
