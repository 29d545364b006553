/*
 * Manages deal-cancellation price subscriptions on a SignalR hub proxy. A subscribe call sends the
 * symbol pair, amount and period, and the reply's requestId is stored under a key made of pair
 * plus amount. Pushed price updates are forwarded only when their requestId matches the one stored
 * for the latest key, so replies and pushes for superseded requests are dropped. initStartMethods,
 * and reSubscribe when the user is logged in, must register the push handler. Prices are parsed by
 * EcoHubParser and posted to the main thread for one single listener plus a list of listeners.
 */
package beltanix.easymarkets.com.data.signalr.hubs.eco

import android.os.Handler
import android.os.Looper
import android.util.Log

import com.github.signalr4j.client.Action
import com.github.signalr4j.client.hubs.HubProxy
import com.github.signalr4j.client.hubs.SubscriptionHandler1
import com.google.gson.internal.LinkedTreeMap

import beltanix.easymarkets.com.baseclasses.enums.MethodName
import beltanix.easymarkets.com.data.datamanagers.UserManager
import beltanix.easymarkets.com.data.signalr.hubs.IHub

class EcoHubManager(private val mHub: HubProxy?, private val mEcoHubParser: EcoHubParser,
                    private val mUserManager: UserManager) : IHub {

    private val TAG = "EcoHubManager"
    /**
     * Maps a request key to the requestId returned by the server's subscribe reply.
     */
    private val mRequestsMap = HashMap<String, Double?>()

    /**
     * Set by the two-argument-plus-listener overload and replaced on each such call. It is kept
     * apart from mListeners, which accumulates.
     */
    private var mListener: OnDealCancellationDataUpdate? = null

    private val mListeners = ArrayList<OnDealCancellationDataUpdate>()

    private val mMainHandler: Handler = Handler(Looper.getMainLooper())

    /**
     * For example, pair "EURUSD" and amount 1000.0 give "EURUSD1000.0", and a null pair gives
     * "null1000.0".
     */
    private var mLastRequestKey: String? = null

    /**
     * Counts subscribe calls, so an unsubscribe confirmation that arrives after a newer subscribe
     * leaves that subscribe's state alone.
     */
    private var mSubscribeCount = 0

    fun invokeSubscribeToDealCancellation(currencyPair: String?, amount: Double, listener: OnDealCancellationDataUpdate?) {
        mListener = listener

        // This overload always requests period 1.
        invokeSubscribeToDealCancellation(currencyPair, amount, 1)
    }

    fun invokeSubscribeToDealCancellation(currencyPair: String?, amount: Double, period: Int, listener: OnDealCancellationDataUpdate) {
        // A duplicate listener is ignored. Listeners stay registered until invokeUnsubscribe.
        if (!mListeners.contains(listener)) {
            mListeners.add(listener)
        }

        invokeSubscribeToDealCancellation(currencyPair, amount, period)
    }

    fun invokeUnsubscribe() {
        // Both listener sets are cleared at once, so a price already posted but not yet run
        // reaches no one.
        mListener = null
        mListeners.clear()

        unSubscribeFromDealCancellation()
    }

    private fun invokeSubscribeToDealCancellation(currencyPair: String?, amount: Double, period: Int) {
        val input = mEcoHubParser.parseDealCancellationInput(currencyPair, amount, period)

        // Overwriting the key makes replies to earlier in-flight requests fail isTheRequestedKey.
        // Two requests with the same pair and amount both match.
        mLastRequestKey = currencyPair + amount
        mSubscribeCount++

        if (mHub != null) {
            val signalRFuture = mHub.invoke(LinkedTreeMap::class.java, MethodName.SUBSCRIBE.methodName, input)

            if (signalRFuture != null) {
                // The wrapper captures this request's key, and the callback compares it with the
                // key current when the reply arrives.
                signalRFuture.done(object : EcoHubInvokeWrapper(currencyPair + amount) {
                    override fun run(data: LinkedTreeMap<*, *>?) {
                        if (isTheRequestedKey(mLastRequestKey)) {
                            // Gson puts JSON numbers into LinkedTreeMap as Double, hence the cast.
                            mRequestsMap[mLastRequestKey!!] = data?.get("requestId") as Double?
                            handleDealCancellationPriceReceived(data)
                        }
                    }
                })
            }
        }
    }

    fun onSubscribeToDealCancellation() {
        onDealCancellationPriceUpdate()
    }

    fun unSubscribeFromDealCancellation() {
        if (mHub != null) {
            val signalRFuture = mHub.invoke(LinkedTreeMap::class.java, MethodName.UNSUBSCRIBE.methodName)

            if (signalRFuture != null) {
                // After the server confirms, the key and ids are cleared unless a newer subscribe
                // was made meanwhile, so later pushes are ignored until a new subscribe reply.
                val subscribeCountAtUnsubscribe = mSubscribeCount
                signalRFuture.done { _ ->
                    if (mSubscribeCount == subscribeCountAtUnsubscribe) {
                        mLastRequestKey = null
                        mRequestsMap.clear()
                    }
                }
            }
        }
    }

    /**********************************************************************************************/
    /*************************************** Updates Handling *************************************/
    /**********************************************************************************************/
    private fun onDealCancellationPriceUpdate() {
        Log.d("deal_cancellation", "onDealCancellationPriceUpdate")
        // Clearing here means pushes for an existing subscription are ignored until the next
        // subscribe reply stores its requestId.
        mRequestsMap.clear()
        val dealCancellationHandler = SubscriptionHandler1<LinkedTreeMap<*, *>> { data ->
            //check if we have a valid request to handle the update for it
            val lastRequestKey = mLastRequestKey
            // The push's requestId is compared by equality with the Double stored from the reply.
            if (lastRequestKey != null && mRequestsMap.containsKey(lastRequestKey) &&
                    mRequestsMap[lastRequestKey] == data?.get("requestId")) {
                handleDealCancellationPriceReceived(data)
            }
        }

        // The old handler is removed before the new one is added, so repeated calls leave one
        // handler rather than stacking them.
        mHub?.removeSubscription(MethodName.ON_CANCELLATION_PRICE_UPDATE.methodName)
        mHub?.on(MethodName.ON_CANCELLATION_PRICE_UPDATE.methodName, dealCancellationHandler, LinkedTreeMap::class.java)
    }

    /**********************************************************************************************/
    /*************************************** Updates Handling *************************************/
    /**********************************************************************************************/
    private fun handleDealCancellationPriceReceived(data: LinkedTreeMap<*, *>?) {
        // Parsing runs on the calling thread; only the delivery to listeners is posted to the main
        // looper.
        val dealCancellationPrice = mEcoHubParser.parseDealCancellationPriceReceived(data)
        mMainHandler.post {
            for (listener in mListeners) {
                listener.onDealCancellationDataReceived(dealCancellationPrice.token, dealCancellationPrice.price)
            }

            if (mListener != null) {
                mListener!!.onDealCancellationDataReceived(dealCancellationPrice.token, dealCancellationPrice.price)
            }
        }
    }

    override fun reSubscribe() {
        // When the user is not logged in, the push handler is not registered again.
        if(mUserManager.isLoggedIn) {
            onSubscribeToDealCancellation()
        }
    }

    override fun initStartMethods() {
        onSubscribeToDealCancellation()
    }

    override fun unSubscribe() {
        unSubscribeFromDealCancellation()
    }

    private abstract class EcoHubInvokeWrapper(private val temporary: String) : Action<LinkedTreeMap<*, *>> {

        fun isTheRequestedKey(requestKey: String?): Boolean {
            return requestKey != null && temporary == requestKey
        }
    }

    interface OnDealCancellationDataUpdate {
        fun onDealCancellationDataReceived(token: String, price: String)
    }
}
