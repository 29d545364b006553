/*
 * Base local-broadcast receiver that turns repeated socket signals into one onSocketReconnected
 * call per reset cycle. A subclass names the action. registerForSocketReconnect subscribes to it,
 * and unregisterFromSocketReconnectMessage detaches it.
 */
package beltanix.easymarkets.com.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import beltanix.easymarkets.com.application.EasyMarketsApplication

abstract class SocketConnectedReceiver : BroadcastReceiver() {
    
    /**
     * Set by the first broadcast without the reset extra. Later such broadcasts are ignored until
     * a reset clears it.
     */
    protected var mDidReceiveData: Boolean = false
    protected var mIsNetworkOff: Boolean = false
    protected abstract val action: String
    protected abstract fun onSocketReconnected()

    override fun onReceive(context: Context?, intent: Intent) {
        // This is read before the reset branch, so an outage broadcast still marks the network as
        // off for the next data signal.
        if (intent.hasExtra("Network_is_off")) {
            mIsNetworkOff = intent.extras!!.getBoolean("Network_is_off")
        }

        if (intent.hasExtra("should_reset_did_data_received")) {
            if (intent.extras!!.getBoolean("should_reset_did_data_received", false)) {
                resetDidReceiveDataFlag()
                return
            }
        } else {
            if (!mDidReceiveData) {
                mDidReceiveData = true

                // In the background the callback is skipped unless the network was off.
                // mDidReceiveData is still set, though, so later signals stay ignored until a
                // reset.
                if (!EasyMarketsApplication.getInstance().activityListener.isAppInBackground || mIsNetworkOff) {
                    onSocketReconnected()
                    mIsNetworkOff = false
                }
            }
        }

    }

    fun registerForSocketReconnect() {
        LocalBroadcastManager.getInstance(EasyMarketsApplication.getInstance()).registerReceiver(this, IntentFilter(action))
    }

    fun unregisterFromSocketReconnectMessage() {
        LocalBroadcastManager.getInstance(EasyMarketsApplication.getInstance()).unregisterReceiver(this)
    }

    fun resetDidReceiveDataFlag() {
        mDidReceiveData = false
    }

}
