/*
 * Connects the USV trading hub to the app's data managers. Pushed open-position changes are routed
 * by change type into UserTradesManager and the added and removed observables. Live proposals go
 * into UsvOpenTradeProposalManager and CurrencyPairManager before one observer is told on the main
 * thread. The symbol, observer and request id of the latest proposal subscription are kept so
 * initStartMethods can replay it, and unsubscribing clears them. Pushes are handled only after
 * initStartMethods or reSubscribe has registered the handlers.
 */
package beltanix.easymarkets.com.data.signalr.hubs.usv_trading

import android.os.Handler
import android.os.Looper

import com.github.signalr4j.client.hubs.HubProxy
import com.github.signalr4j.client.hubs.SubscriptionHandler1
import com.google.gson.internal.LinkedTreeMap

import beltanix.easymarkets.com.baseclasses.enums.MethodName
import beltanix.easymarkets.com.data.datamanagers.CurrencyPairManager
import beltanix.easymarkets.com.data.datamanagers.UserManager
import beltanix.easymarkets.com.data.datamanagers.UserTradesManager
import beltanix.easymarkets.com.data.datamanagers.UsvOpenTradeProposalManager
import beltanix.easymarkets.com.data.signalr.hubs.IDataUpdaterHub
import beltanix.easymarkets.com.data.signalr.hubs.IHub
import beltanix.easymarkets.com.newarch.observables.EasyTradeAddedObservable
import beltanix.easymarkets.com.newarch.observables.EasyTradeRemovedObservable
import beltanix.easymarkets.com.screens.tradingticket.interfaces.UsvOpenTradeProposalObserver

import java.util.ArrayList
import java.util.HashMap
import java.util.UUID

class UsvTradingHubManager(private val mHub: HubProxy, private val mUsvTradingHubParser: UsvTradingHubParser, private val mUserTradesManager: UserTradesManager, private val mCurrencyPairManager: CurrencyPairManager, private val mUsvOpenTradeProposalManager: UsvOpenTradeProposalManager) : IHub, IDataUpdaterHub {
    /**
     * Only one observer at a time: each proposal subscription replaces it, and the posted task
     * calls whichever one is set when it runs.
     */
    private var mUsvOpenTradeProposalObserver: UsvOpenTradeProposalObserver? = null
    /**
     * A fresh UUID per proposal subscription, which invokeSubscribeToOpenTradeProposal reuses.
     */
    private var mLastRequestedId: UUID? = null
    /**
     * Non-null means initStartMethods should replay the proposal subscription for this symbol.
     */
    private var mLastInstrumentSymbol: String? = null

    interface UsvOpenPositionsListener {
        fun onGotData(data: String)
    }

    interface UsvOpenTradeProposalListener {
        fun onGotData(data: String)
    }

    private fun onSubscribeToUsvOpenPositionsChanges() {
        mHub.removeSubscription(MethodName.ON_UPDATE_USV_OPEN_POSITIONS.methodName)
        // getChangeType yields one of the companion's codes; any other value matches no branch and
        // the push is ignored.
        val dataSubscriptionHandler = SubscriptionHandler1<ArrayList<LinkedTreeMap<*, *>>> { subscriptionData ->
            when (mUsvTradingHubParser.getChangeType(subscriptionData)) {
                NEW_USV_POSITION -> {
                    val newUsvPosition = mUsvTradingHubParser.parseEasyOpenDealFromMap(subscriptionData)
                    if (newUsvPosition != null) {
                        // update open position lists
                        mUserTradesManager.onNewEasyTradeDeal(newUsvPosition)
                    }
                    // The added event fires with an empty map even when parsing returned null, so
                    // listeners get no deal data from it.
                    val result = HashMap<String, Any>()
                    EasyTradeAddedObservable.notify(result)
                }
                UPDATE_USV_POSITION -> {
                    val update = mUsvTradingHubParser.mapUpdate(subscriptionData)
                    if (update != null) {
                        mUserTradesManager.onUpdatedEasyTradeData(update)
                    }
                }
                DELETE_USV_POSITION -> {
                    // Only the first element of the pushed list is read; a missing dealId throws
                    // here, since null cannot be cast to Double.
                    val deletedPosition = subscriptionData[0] as LinkedTreeMap<*, *>
                    val dealId = deletedPosition["dealId"] as Double
                    // Gson decodes JSON numbers as Double, so the id is truncated to a long first.
                    // For example, 12345.0 becomes "12345", not "12345.0".
                    val dealIdInt = dealId.toLong().toString()
                    mUserTradesManager.deleteDealsByIds(listOf(dealIdInt))
                    EasyTradeRemovedObservable.deliver(dealIdInt)
                }
            }
        }
        // This runs on every reSubscribe, replacing the handler registered before.
        mHub.on(MethodName.ON_UPDATE_USV_OPEN_POSITIONS.methodName, dataSubscriptionHandler, ArrayList::class.java as Class<ArrayList<LinkedTreeMap<*, *>>>)
    }


    /**
     * Only a success callback is attached, and it ignores the result.
     */
    private fun invokeSubscribeToUsvChanges() {
        mHub.invoke(LinkedTreeMap::class.java, MethodName.INVOKE_SUBSCRIBE_TO_USV_CHANGES.methodName).done { _ -> }
    }

    private fun onSubscribeToUsvOpenTradeProposal() {
        // Removing first means calling this again leaves one proposal handler rather than two.
        mHub.removeSubscription(MethodName.ON_UPDATE_USV_OPEN_TRADE_PROPOSAL.methodName)
        val dataSubscriptionHandler = SubscriptionHandler1<LinkedTreeMap<*, *>> { subscriptionData ->
            val usvOpenTradeProposal = mUsvTradingHubParser.parseUsvOpenTradeProposal(subscriptionData as LinkedTreeMap<String, Any>)
            // The proposal is stored and the pair's live data updated inside the handler, before
            // the observer is scheduled, so both are current when it runs.
            mUsvOpenTradeProposalManager.usvOpenTradeProposal = usvOpenTradeProposal
            mCurrencyPairManager.updateUsvProductLiveData(usvOpenTradeProposal.instrumentSymbol, usvOpenTradeProposal.usvProducts)
            // the observer is notified on the main thread
            Handler(Looper.getMainLooper()).post {
                mUsvOpenTradeProposalObserver?.onUsvOpenTradeProposalReceived()
            }
        }
        mHub.on(MethodName.ON_UPDATE_USV_OPEN_TRADE_PROPOSAL.methodName, dataSubscriptionHandler, LinkedTreeMap::class.java)
    }

    fun invokeSubscribeToOpenTradeProposal(instrumentSymbol: String?) {
        // mLastRequestedId is null until invokeSubscribeToUsvOpenTradeProposal has run once, and
        // is passed to the parser as is.
        val input = mUsvTradingHubParser.parseSubscribeToOpenTradeProposalInput(instrumentSymbol, mLastRequestedId)
        mHub.invoke(LinkedTreeMap::class.java, MethodName.INVOKE_SUBSCRIBE_TO_OPEN_TRADE_PROPOSAL.methodName, input).done { _ -> }
    }

    fun invokeSubscribeToUsvOpenTradeProposal(instrumentSymbol: String?, usvOpenTradeProposalObserver: UsvOpenTradeProposalObserver?) {
        mUsvOpenTradeProposalObserver = usvOpenTradeProposalObserver
        mLastInstrumentSymbol = instrumentSymbol
        // Each call makes a new request id, later reused by invokeSubscribeToOpenTradeProposal.
        mLastRequestedId = UUID.randomUUID()
        // instrumentSymbol!! throws on null after the fields are already set; the elvis fallback
        // never applies, since the id was assigned just above.
        val input = mUsvTradingHubParser.parseSubscribeToUsvOpenTradeProposalInput(instrumentSymbol!!, mLastRequestedId ?: UUID.randomUUID())
        mHub.invoke(LinkedTreeMap::class.java, MethodName.INVOKE_SUBSCRIBE_TO_USV_OPEN_TRADE_PROPOSAL.methodName, input).done { _ -> }
    }

    fun invokeUnsubscribeToUsvOpenTradeProposal() {
        // Clearing the symbol and observer first stops initStartMethods from replaying the
        // subscription, and a later proposal then notifies nobody.
        mLastInstrumentSymbol = null
        mUsvOpenTradeProposalObserver = null
        mHub.invoke(LinkedTreeMap::class.java, MethodName.INVOKE_UNSUBSCRIBE_TO_USV_OPEN_TRADE_PROPOSAL.methodName).done { _ -> }
    }

    /**
     * Same registrations as initStartMethods, but the proposal subscription is not replayed.
     */
    override fun reSubscribe() {
        onSubscribeToUsvOpenPositionsChanges()
        invokeSubscribeToUsvChanges()
        onSubscribeToUsvOpenTradeProposal()
    }

    override fun initStartMethods() {
        // The position handler is registered before the server is asked for USV changes.
        onSubscribeToUsvOpenPositionsChanges()
        invokeSubscribeToUsvChanges()
        onSubscribeToUsvOpenTradeProposal()
        // A ticket that subscribed while the connection was still starting had its request dropped.
        mLastInstrumentSymbol?.let { invokeSubscribeToUsvOpenTradeProposal(it, mUsvOpenTradeProposalObserver) }
    }

    /**
     * Only the proposal subscription is dropped; the position handler and USV change subscription
     * are left as they are.
     */
    override fun unSubscribe() {
        invokeUnsubscribeToUsvOpenTradeProposal()
    }

    override fun updateData() {
        UserManager.getInstance().isLoggedIn
    }

    /**
     * Codes that getChangeType results are matched against in the position handler.
     */
    companion object {
        private const val NEW_USV_POSITION = 1
        private const val UPDATE_USV_POSITION = 2
        private const val DELETE_USV_POSITION = 3
        private const val TAG = "UsvTradingHubManager"
    }
}
