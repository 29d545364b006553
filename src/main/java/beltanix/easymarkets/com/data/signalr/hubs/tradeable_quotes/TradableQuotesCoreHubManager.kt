/*
 * Opens a SignalR core connection to the trade push endpoint, with the session id in the query,
 * and streams tradable quotes for one pair and trade type. The init block runs connect, which
 * builds a fresh HubConnection, starts it and keeps the start Completable. invokeSubscribe
 * registers the push handlers once per connection, then sends SUBSCRIBE at once or after the start
 * completes. Each pushed map goes to TradableQuotesObservable and is also parsed into a
 * TradeableQuotesObject for listeners on the main thread. invokeUnsubscribe drops every listener
 * and tells the server only while CONNECTED.
 */
package beltanix.easymarkets.com.data.signalr.hubs.tradeable_quotes

import android.content.Context
import android.os.AsyncTask
import android.os.Handler
import android.os.Looper
import com.google.gson.internal.LinkedTreeMap
import com.microsoft.signalr.Action1
import com.microsoft.signalr.HubConnection
import com.microsoft.signalr.HubConnectionBuilder
import com.microsoft.signalr.HubConnectionState
import beltanix.easymarkets.com.baseclasses.enums.MethodName
import beltanix.easymarkets.com.baseclasses.enums.TradeType
import beltanix.easymarkets.com.data.BuildConfiguration
import beltanix.easymarkets.com.data.datamanagers.UserManager
import beltanix.easymarkets.com.data.signalr.hubs.IHub
import beltanix.easymarkets.com.newarch.models.TradableQuoteParser
import beltanix.easymarkets.com.newarch.observables.TradableQuotesObservable
import io.reactivex.Completable
import timber.log.Timber

class TradableQuotesCoreHubManager(
        var context: Context, private val mTradableQuotesHubParser: TradeableQuotesHubParser
) : IHub {

    /**
     * connect resets this flag, so the handlers are registered again on each new HubConnection but
     * never twice on the same one.
     */
    private var calbacksRegistered = false
    /**
     * The most recent subscriber. Updates reach it separately only when it is missing from the
     * list, so no one is notified twice.
     */
    private var mListener: TradeableQuotesHubManager.TradeableQuotesHubListener? = null
    private val tradeableQuotesHubListeners = ArrayList<TradeableQuotesHubManager.TradeableQuotesHubListener>()
    /**
     * This field and mStartTask are assigned by connect from the init block, so both are set
     * before any other method can run.
     */
    private lateinit var mHub: HubConnection
    private lateinit var mStartTask: Completable

    init {
        connect()
    }

    private val TAG = TradableQuotesCoreHubManager::class.java.simpleName


    fun connect(): Completable {
        this.calbacksRegistered = false

        // The URL is the configured SignalR base, then /pushservercore/trade?, then
        // sessionId=<current session id>. The session id is read again on each connect.
        val serverUrl = StringBuilder()
                .append(BuildConfiguration.SERVER_URL_SIGNAL_R)
                .append("/pushservercore/trade?")
                .append(getConnectionQuery())
        val hubConnection = HubConnectionBuilder.create(serverUrl.toString()).build()
        this.mHub = hubConnection

        // The same Completable is stored and returned: invokeSubscribe chains its deferred
        // SUBSCRIBE onto it, and callers may wait on it too.
        val startTask = hubConnection.start()
        this.mStartTask = startTask
        return startTask;
    }


    private fun registerCallbacks() {
        if (this.calbacksRegistered) {
            return
        }
        // One handler serves both server methods below, so tradable quote and cancellation price
        // pushes share a single parsing path. Null payloads are skipped.
        val handleData = Action1<LinkedTreeMap<Any?, Any?>> { response ->
            Timber.d(response.toString())
            response?.let {
                handleTradeableQuotesDataReceived(it)
            }
        }
        // The cast gives on() a Class typed to the handler's generic map, so each argument is
        // deserialized into a LinkedTreeMap.
        mHub.on(MethodName.ON_TRADABLE_QUOTES_UPDATE.methodName, handleData, LinkedTreeMap::class.java as Class<LinkedTreeMap<Any?, Any?>>)
        mHub.on(MethodName.ON_CANCELLATION_PRICE_UPDATE.methodName, handleData, LinkedTreeMap::class.java as Class<LinkedTreeMap<Any?, Any?>>)
        calbacksRegistered = true

    }

    fun getSnapshot(currencyPair: String, tradeType: TradeType) {
    }


    /**
     * Handlers are registered before SUBSCRIBE goes out, so no push that answers it arrives
     * unhandled. The listener is appended on every call, so subscribing the same one twice
     * delivers each update to it twice.
     */
    fun invokeSubscribe(currencyPair: String?, tradeType: TradeType, listener: TradeableQuotesHubManager.TradeableQuotesHubListener) {
        registerCallbacks()
        mListener = listener
        tradeableQuotesHubListeners.add(listener)
        val parameters = mTradableQuotesHubParser.parseSubscribeInput(currencyPair, tradeType)
        // The request goes out at once while CONNECTED; otherwise it goes out when the pending
        // start completes.
        if (mHub.connectionState == HubConnectionState.CONNECTED) {
            mHub.send(MethodName.SUBSCRIBE.methodName, parameters)
            // After the send, HubConnectionTask calls start on the connection from a background
            // thread and blocks that thread until the start completes.
            val task = HubConnectionTask()
            task.execute(mHub)
        } else {
            // The local capture sends the deferred SUBSCRIBE to the connection that was pending at
            // this moment, even if connect later replaces mHub. If the start fails, the error is
            // only logged and nothing is sent.
            val hub = mHub
            mStartTask.subscribe({ hub.send(MethodName.SUBSCRIBE.methodName, parameters) }, { Timber.e(it) })
        }

    }

    /**
     * The listener list is read when the main-thread post runs, so updates already queued reach
     * nobody after this call.
     */
    fun invokeUnsubscribe() {
        mListener = null
        tradeableQuotesHubListeners.clear()
        if (mHub.connectionState == HubConnectionState.CONNECTED) {
            mHub.invoke(MethodName.UNSUBSCRIBE.methodName)
        }
    }


    fun onTradeableQuotesUpdate() {
        val handleData = Action1<LinkedTreeMap<Any?, Any?>> {
            handleTradeableQuotesDataReceived(it)
        }
    }

    private fun getConnectionQuery(): String {
        return StringBuilder()
                .append("sessionId=")
                .append(UserManager.getInstance().sessionId)
                .toString()
    }

    /**
     * Runs on the connection's callback thread. The observable gets TradableQuoteParser's result
     * straight away, and listeners get the parsed object only after the post to the main looper.
     */
    private fun handleTradeableQuotesDataReceived(linkedTreeMap: LinkedTreeMap<Any?, Any?>) {
        TradableQuotesObservable.send(TradableQuoteParser.get(linkedTreeMap));
        val tradeableQuotesObject = mTradableQuotesHubParser.parseTradeableQuotesObject(linkedTreeMap);
        tradeableQuotesObject?.let {
            Handler(Looper.getMainLooper()).post {
                mListener?.takeIf { listener -> listener !in tradeableQuotesHubListeners }?.onTradeableQuotesDataReceived(it);
                tradeableQuotesHubListeners.forEach {
                    it.onTradeableQuotesDataReceived(tradeableQuotesObject);
                }
            }
        }
    }

    override fun initStartMethods() {
        TODO("Not yet implemented")
    }

    override fun unSubscribe() {
        invokeUnsubscribe()
    }

    override fun reSubscribe() {
        TODO("Not yet implemented")
    }

    /**
     * Starts the connection passed in and waits for that start on a background thread. Only the
     * first argument is used, and a null one is ignored.
     */
    private class HubConnectionTask : AsyncTask<HubConnection, Void, Void>() {

        override fun onPreExecute() {
            super.onPreExecute()
        }

        override fun doInBackground(vararg hubConnections: HubConnection?): Void? {
            val connection = hubConnections[0]
            if (connection != null) {
                val transportCompletable = connection.start()
                if (transportCompletable != null) {
                    transportCompletable.blockingAwait()
                }

            }
            return null

        }

    }
}
