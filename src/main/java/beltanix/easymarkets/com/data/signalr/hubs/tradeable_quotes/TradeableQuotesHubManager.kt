/*
 * Streams tradable quotes over a signalr4j HubProxy passed in by the caller. When that proxy is
 * null, every hub call is skipped. initStartMethods registers the push handler, and
 * invokeSubscribe records the listener and invokes SUBSCRIBE, whose returned map is handled just
 * like a push. Each map goes to TradableQuotesObservable and, once parsed, to listeners on the
 * main thread. invokeUnsubscribe clears all listeners and removeListener drops one, and
 * unsubscribe reaches the server only while the shared socket is not disconnected.
 */
package beltanix.easymarkets.com.data.signalr.hubs.tradeable_quotes

import android.os.Handler
import android.os.Looper
import com.github.signalr4j.client.Action
import com.github.signalr4j.client.hubs.HubProxy
import com.github.signalr4j.client.hubs.SubscriptionHandler1
import com.google.gson.internal.LinkedTreeMap
import beltanix.easymarkets.com.baseclasses.enums.MethodName
import beltanix.easymarkets.com.baseclasses.enums.TradeType
import beltanix.easymarkets.com.baseclasses.models.TradeableQuotesObject
import beltanix.easymarkets.com.data.signalr.LiveUpdatesManager
import beltanix.easymarkets.com.data.signalr.hubs.IHub
import beltanix.easymarkets.com.newarch.models.TradableQuoteParser
import beltanix.easymarkets.com.newarch.observables.TradableQuotesObservable

class TradeableQuotesHubManager(
        private val mHub: HubProxy?,
        private val mTradeableQuotesHubParser: TradeableQuotesHubParser
) : IHub {

    companion object {
        private val TAG = TradeableQuotesHubManager::class.java.simpleName
    }

    /**
     * The core manager uses this type too. Calls always arrive on the main thread.
     */
    interface TradeableQuotesHubListener {
        fun onTradeableQuotesDataReceived(tradeableQuotesObject: TradeableQuotesObject)
    }

    private var mListener: TradeableQuotesHubListener? = null
    private val tradeableQuotesHubListeners = ArrayList<TradeableQuotesHubListener>()

    /**
     * The listener must be non-null despite its type, since null throws at the !! before the hub
     * is called. The map that SUBSCRIBE returns is handed to the same path as pushes, so listeners
     * get data without waiting for the first push.
     */
    fun invokeSubscribe(currencyPair: String?, tradeType: TradeType, listener: TradeableQuotesHubListener?) {
        mListener = listener
        tradeableQuotesHubListeners.add(listener!!)
        val parameters = mTradeableQuotesHubParser.parseSubscribeInput(currencyPair, tradeType)
        val future = mHub?.invoke(LinkedTreeMap::class.java, MethodName.SUBSCRIBE.methodName, parameters)
        future?.done(Action<LinkedTreeMap<*, *>> {
            handleTradeableQuotesDataReceived(it)
        })

    }

    /**
     * Both the SUBSCRIBE result and pushes come through here. The list is read when the post runs,
     * so a listener removed before then is skipped.
     */
    private fun handleTradeableQuotesDataReceived(linkedTreeMap: LinkedTreeMap<*, *>) {
        TradableQuotesObservable.send(TradableQuoteParser.get(linkedTreeMap))
        val tradeableQuotesObject = mTradeableQuotesHubParser.parseTradeableQuotesObject(linkedTreeMap)
        tradeableQuotesObject?.let {
            Handler(Looper.getMainLooper()).post {
                mListener?.takeIf { listener -> listener !in tradeableQuotesHubListeners }?.onTradeableQuotesDataReceived(it)
                for (callback in tradeableQuotesHubListeners)
                    callback.onTradeableQuotesDataReceived(tradeableQuotesObject)
            }
        }
    }

    fun invokeUnsubscribe() {
        mListener = null
        tradeableQuotesHubListeners.clear()
        // The hub lives on the EasyMarkets connection, so that connection's state is the hub's.
        if (!LiveUpdatesManager.getInstance().easyMarketsSocketManager.isDisconnected()) {
            mHub?.invoke(MethodName.UNSUBSCRIBE.methodName)
        }
    }

    /**
     * Only ON_TRADABLE_QUOTES_UPDATE is handled here, unlike the core manager, which also listens
     * for cancellation price pushes.
     */
    fun onTradeableQuotesUpdate() {
        val handleData = SubscriptionHandler1<LinkedTreeMap<*, *>>({
            handleTradeableQuotesDataReceived(it)
        })

        mHub?.on(MethodName.ON_TRADABLE_QUOTES_UPDATE.methodName, handleData, LinkedTreeMap::class.java)
    }

    override fun initStartMethods() {
        onTradeableQuotesUpdate()
    }

    override fun reSubscribe() {
    }

    override fun unSubscribe() {
        invokeUnsubscribe()
    }

    /**
     * mListener is cleared whichever listener is passed. The cast lets a null argument reach
     * remove, and since the list never holds null, that removes nothing.
     */
    fun removeListener(listener: TradeableQuotesHubListener?) {
        mListener = null
        (tradeableQuotesHubListeners as MutableCollection<TradeableQuotesHubListener?>).remove(listener)
    }
}
