/*
 * Handles a finished Google or Facebook sign-in by marking the user logged in, saving which
 * platform was used and asking the trading data manager to load login data. The object registers
 * itself with that manager when it is built. When goToNextScreen runs, it opens a session and then
 * starts the product request and the live connection setup. Two flags record those two calls, and
 * the main screen opens only once both are set. A failed data load shows a retry-or-exit dialog.
 */
package beltanix.easymarkets.com.screens.authentication.social_manager

import android.app.Activity
import android.content.Context
import android.content.Intent
import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.baseclasses.Interfaces
import beltanix.easymarkets.com.baseclasses.models.ErrorObject
import beltanix.easymarkets.com.constants.Constants
import beltanix.easymarkets.com.data.datamanagers.SharedPreferencesManager
import beltanix.easymarkets.com.data.datamanagers.TradingDataManager
import beltanix.easymarkets.com.data.datamanagers.UserManager
import beltanix.easymarkets.com.data.signalr.LiveUpdatesManager
import beltanix.easymarkets.com.network.GetUsvProductsEncapsuled
import beltanix.easymarkets.com.network.calls_em.GetSessionORE
import beltanix.easymarkets.com.screens.dialogs.DialogHelper
import beltanix.easymarkets.com.screens.mainscreen.mainscreen.MainActivity
import beltanix.easymarkets.com.utilityclasses.other.Utils
import timber.log.Timber

class SocialLoginSuccessfulImplListener(private val activity: Activity, private val client: Client) : SocialLoginSuccessful, Interfaces.onAllLoginActivityDataReadyListener {

    /**
     * Lets the hosting screen show and hide its own progress indicator while loading runs.
     */
    interface Client {
        fun showProgress()
        fun hideProgress()
    }

    override fun loginSuccessful(token: String?, platform: Int, email: String?, context: Context?) {
        Utils.hideSoftKeyboard(activity)
        UserManager.getInstance().isLoggedIn = true
        client.showProgress()

        // 1 = Google, 2 = Facebook
        when (platform) {
            // Any other platform value saves no flag.
            Constants.SocialLogin.GOOGLE -> SharedPreferencesManager.getInstance().setBoolean("goog", true)
            Constants.SocialLogin.FACEBOOK -> SharedPreferencesManager.getInstance().setBoolean("fb", true)
        }

        // Loading only starts when a context is supplied.
        if (context != null) {
            getDataAndProceedToNextScreen(context)
        }
    }

    private fun getDataAndProceedToNextScreen(applicationContext: Context) {
        // Only a failure is handled here; moving on is left to the listener registered in init.
        TradingDataManager.getInstance().startGettingTradingData({ onSuccess ->
            Timber.d("dataReady() called with: onSuccess = [%s]", onSuccess)
            if (!onSuccess) {
                Timber.e("onSuccess is false from startGettingTradingData()")
                showDialogIfCantContinue(activity.getString(R.string.error_default), applicationContext)
            }
        }, applicationContext)
    }

    /**
     * Set by the two callbacks in goToNextScreen; tryToStartMainActivity needs both true.
     */
    private var isInitOREConnectionFinished: Boolean = false
    private var isUsvProductsCallFinished: Boolean = false

    init {
        TradingDataManager.getInstance().setOnAllLoginActivityDataReadyListener(this)
    }

    private fun showDialogIfCantContinue(error: String, context: Context) {
        // Retry repeats the whole data load with the same context; Exit finishes the activity.
        DialogHelper.showCustomDialog(activity, ErrorObject(error), activity.getString(R.string.retry), activity.getString(R.string.exit), false) { isOkButton ->
            if (isOkButton) {
                getDataAndProceedToNextScreen(context)
            } else {
                activity.finish()
            }
        }
    }

    override fun onDestroy() {
        TradingDataManager.getInstance().setOnAllLoginActivityDataReadyListener(null)
    }

    override fun goToNextScreen() {
        // The product and connection calls start only after the session call returns, and their
        // results are ignored, so a failed call still counts as finished.
        GetSessionORE.session { _, _ ->
            GetUsvProductsEncapsuled.getUsvProducts { _, _ ->
                isUsvProductsCallFinished = true
                tryToStartMainActivity()
            }

            LiveUpdatesManager.getInstance().initializeOREConnection { _, _ ->
                isInitOREConnectionFinished = true
                tryToStartMainActivity()
            }
        }
    }

    private fun tryToStartMainActivity() {
        // If products finish first, the flags are true and false and nothing happens; once the
        // connection finishes, both are true and the main screen opens.
        if (isUsvProductsCallFinished && isInitOREConnectionFinished) {
            client.hideProgress()
            startMainActivity()
        }
    }

    private fun startMainActivity() {
        // Clearing the listener before leaving stops further callbacks from reaching this object.
        TradingDataManager.getInstance().setOnAllLoginActivityDataReadyListener(null)
        val intent = Intent(activity, MainActivity::class.java)
        // Together these flags drop the existing back stack, so Back from the main screen does not
        // return to login.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        activity.startActivity(intent)
        activity.finish()
    }

}
