/*
 * Reacts to connectivity broadcasts by tracking outages and recovery. On loss it shows at most one
 * no-internet dialog and stops the splash timeout when the splash screen is current. It also tells
 * main-action SocketConnectedReceiver subscribers to reset their data flag. The first broadcast
 * with the network back after an outage does one of two things: from splash it logs out and
 * resets, and elsewhere it rebuilds the live-update connections. Either way it then hides the
 * dialog. isNetworkNotAvailable links the two halves, so recovery work runs once per outage.
 */
package beltanix.easymarkets.com.receivers

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.github.signalr4j.client.WebsocketReadyObservable
import beltanix.easymarkets.com.application.AppStateManager
import beltanix.easymarkets.com.application.EasyMarketsApplication
import beltanix.easymarkets.com.data.signalr.LiveUpdatesManager
import beltanix.easymarkets.com.screens.dialogs.DialogHelper
import beltanix.easymarkets.com.screens.splash.SplashActivity

class NetworkStateReceiver : BroadcastReceiver() {

    private var mNoInternetDialog: Dialog? = null
    /**
     * Becomes true only after show() succeeds, so repeated outage broadcasts don't stack dialogs.
     */
    private var mIsShowingDialog: Boolean = false

    var isNetworkNotAvailable: Boolean = false

    override fun onReceive(context: Context?, intent: Intent?) {
        if (!isNetworkAvailable()) {
            isNetworkNotAvailable = true
            if (!mIsShowingDialog) {
                mNoInternetDialog = DialogHelper.createNoInternetConnectionDialog()
                // If the dialog is null or the activity is finishing, the flag stays false and the
                // next outage broadcast tries again.
                if (mNoInternetDialog != null && !EasyMarketsApplication.getInstance().currentActivity.isFinishing) {
                    mNoInternetDialog!!.show()
                    mIsShowingDialog = true
                }
            }

            handleSpecialCasesOnNetworkNotAvailable()
            resetSignalRconnectedReceiverFlag()
            return
        }

        // A broadcast reporting the network as available does nothing unless an outage was
        // recorded first.
        if (isNetworkNotAvailable) {
            isNetworkNotAvailable = false
            handleNetworkReconnected()
        }
    }

    private fun isNetworkAvailable(): Boolean {
        val connectivityManager = EasyMarketsApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        return activeNetworkInfo != null && activeNetworkInfo.isConnected
    }

    private fun hideNoInternetConnectionDialogIfVisible() {
        mNoInternetDialog?.let {
            if (it.isShowing) {
                // Dismissed so its window is released. Clearing the flag lets the next outage
                // create a fresh dialog.
                it.dismiss()
                mIsShowingDialog = false
            }
        }
    }

    private fun handleSpecialCasesOnNetworkNotAvailable() {
        if (EasyMarketsApplication.getInstance().currentActivity != null && EasyMarketsApplication.getInstance().currentActivity is SplashActivity) { //when in splash, stop the splash timeout timer
            (EasyMarketsApplication.getInstance().currentActivity as SplashActivity).stopSplashTimeoutTimer()
        }
    }

    private fun handleNetworkReconnected() {
        if (EasyMarketsApplication.getInstance().currentActivity != null && EasyMarketsApplication.getInstance().currentActivity is SplashActivity) { //when in splash, log out and reset
            AppStateManager.logoutAndReset(null)
        } else { //start connections only if we are not in splash
            // The manager is cleaned before both connections are set up again, and the ORE
            // callback ignores its arguments.
            LiveUpdatesManager.getInstance().clean()
            LiveUpdatesManager.getInstance().initializeEasyMarketsConnection()
            LiveUpdatesManager.getInstance().initializeOREConnection { _, _ -> }
            WebsocketReadyObservable.get().delegate()
        }

        hideNoInternetConnectionDialogIfVisible()
    }

    /**
     * Both extras are set. Receivers first record the network as off, then reset their data flag
     * and return. Only the main action is targeted, so ORE receivers don't get this reset.
     */
    private fun resetSignalRconnectedReceiverFlag() {
        val intent = Intent("signal_r_is_reconnected_key_for_local_receiver")
        intent.putExtra("should_reset_did_data_received", true)
        intent.putExtra("Network_is_off", true)
        LocalBroadcastManager.getInstance(EasyMarketsApplication.getInstance()).sendBroadcast(intent)
    }
}
