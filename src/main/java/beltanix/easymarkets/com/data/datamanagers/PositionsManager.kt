package beltanix.easymarkets.com.data.datamanagers

import android.os.Handler
import android.os.Looper
import beltanix.easymarkets.com.data.signalr.LiveUpdatesManager
import beltanix.easymarkets.com.screens.mainscreen.positions.interfaces.ModifyMidRateListener

class PositionsManager {
    private var mModifyScreenMidRateListener: ModifyMidRateListener? = null

    /**This set listener to modify trades activity and subscribe to realtime symbol data
     * @param listener listener
     * @param currencyPairs symbols
     */
    fun setModifyScreenMidRateListenerAndSubscribe(listener: ModifyMidRateListener?, currencyPairs: Array<String>) {
        // The listener is set before subscribing, so snapshot updates reach it. Throws if there is
        // no socket manager; a null quotes hub skips the subscription.
        mModifyScreenMidRateListener = listener
        LiveUpdatesManager.instance.easyMarketsSocketManager!!.quotesHubManager?.invokeSubscribeWithSnapshot(currencyPairs)
    }

    /**This is used to send callback for real time symbol
     * @param midRate mid rate
     * @param currencyPairName symbol
     */
    fun onModifyScreenMidRateUpdate(midRate: Double, currencyPairName: String) {
        val mainHandler = Handler(Looper.getMainLooper())

        // The listener is read when the runnable runs on the main thread, so one cleared after
        // posting receives nothing.
        val myRunnable = Runnable {
            if (mModifyScreenMidRateListener != null) mModifyScreenMidRateListener!!.onMidRateReceived(midRate, currencyPairName)
        }

        mainHandler.post(myRunnable)
    }

    companion object {
        @JvmField
        val instance = PositionsManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
