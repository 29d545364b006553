/*
 * Locks or signs out the user based on how long the observed lifecycle owner stayed stopped.
 * onStop stamps the current time into stopSeconds and preferences, and onResume reads it back to
 * work out the elapsed seconds. If biometrics are enabled for a logged-in user, a gap of 15
 * seconds or more opens BiometricActivity. A device with no enrolled fingerprint instead disables
 * biometric login and resets the app. A separate gap over the logout limit logs the user out,
 * unless auto-login is set or a timeout logout already happened.
 */
package beltanix.easymarkets.com.screens.biometric

import android.content.Context
import android.content.Intent
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import co.infinum.goldfinger.Goldfinger
import beltanix.easymarkets.com.application.AppStateManager
import beltanix.easymarkets.com.application.EasyMarketsApplication
import beltanix.easymarkets.com.data.datamanagers.SharedPreferencesManager
import beltanix.easymarkets.com.data.datamanagers.UserManager
import beltanix.easymarkets.com.screens.authentication.social_manager.SocialLoginManager
import java.util.concurrent.TimeUnit
import timber.log.Timber

class EasyMarketAppLifeCycleObserver(private val appContext: Context) : DefaultLifecycleObserver {

    /**
     * Holds System.currentTimeMillis() from the last onStop, and stays 0 until the first stop.
     */
    private var stopSeconds: Long = 0

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        // Elapsed whole seconds since the last stop, for example a stop at 1,000,000 ms and a
        // resume at 1,020,000 ms gives 20.
        var secondsApp = TimeUnit.MILLISECONDS.toSeconds((System.currentTimeMillis() - stopSeconds))
        val isBiometricActivity =
            EasyMarketsApplication.getInstance().currentActivity is BiometricActivity
        val isBiometricLoginActivity =
            EasyMarketsApplication.getInstance().currentActivity is BiometricLoginActivity
        val isFingerPrintEnabled =
            SharedPreferencesManager.getInstance().getBoolean("is_biometric_enabled", false)

        if (isFingerPrintEnabled && UserManager.getInstance().isLoggedIn()) {
            var manager = Goldfinger.Builder(appContext).build()
            if (manager.hasEnrolledFingerprint()) {
                val canAuthenticate = manager.canAuthenticate()
                // The lock screen is skipped while a biometric screen is already in front, so
                // resuming it does not stack another copy. With the 20-second example above it
                // opens.
                if (!isBiometricActivity && !isBiometricLoginActivity && canAuthenticate && secondsApp >= 15L) {
                    val biometricIntent = Intent(appContext, BiometricActivity::class.java)
                    biometricIntent.putExtra("lockAppState", true)
                    // appContext is a plain Context rather than an Activity, and Android requires
                    // a new task flag to start an activity from it.
                    biometricIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    appContext.startActivity(biometricIntent)
                }
            } else {
                // Without an enrolled fingerprint, biometric and auto-login are switched off and
                // the session is reset through a SocialLoginManager prepared on the current
                // activity.
                SharedPreferencesManager.getInstance().setInt("last_login_medium", 0)
                SharedPreferencesManager.getInstance().setBoolean("is_biometric_enabled", false)
                SharedPreferencesManager.getInstance().setBoolean("is_auto_login_key", false)
                val activity = EasyMarketsApplication.getInstance().currentActivity
                val socialLoginMgr = SocialLoginManager(activity, null)
                socialLoginMgr.onCreateSetup()
                AppStateManager.resetAppAndLogoutUser(socialLoginMgr, null)
            }
        }
        // 28 minutes
        val secondsUntilLogout = 1680L

        Timber.e("App lifecycle onResume seconds = $secondsApp and secondsToLogoutUser = $secondsUntilLogout and stopseconds = $stopSeconds")
        // The stopSeconds guard skips this before any onStop has run, when the elapsed value would
        // be the whole epoch time. A 30-minute gap gives 1800, which exceeds 1680.
        if (secondsApp > secondsUntilLogout && stopSeconds > 1L) {
            val isAutoLoginKey =
                SharedPreferencesManager.getInstance()
                    .getBoolean("is_auto_login_key", false)
            val isAppRestartedByTimeOut =
                SharedPreferencesManager.getInstance()
                    .getBoolean("is_app_restarted_by_time_out", false)
            // The restarted flag stops repeated logouts on later resumes until onStop clears it
            // again.
            if (!isAutoLoginKey && !isAppRestartedByTimeOut) {
                SharedPreferencesManager.getInstance()
                    .setInt("last_login_medium", 0)
                SharedPreferencesManager.getInstance()
                    .setBoolean("is_app_restarted_by_time_out", true)
                AppStateManager.logoutAndReset(null)
            }
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        stopSeconds = System.currentTimeMillis()
        // The stop time is also persisted for readers outside this class, and the timeout flag is
        // reset so the next long absence can log out again.
        SharedPreferencesManager.getInstance().setLong("inactive_seconds", stopSeconds)
        SharedPreferencesManager.getInstance()
            .setBoolean("is_app_restarted_by_time_out", false)
    }
}
