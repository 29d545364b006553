/*
 * Connects a SignalR positions hub to UserTradesManager for open and pending trades.
 * initStartMethods and reSubscribe register three push listeners, for profit/loss, quote (TQ) and
 * position changes. Each listener's old handler is removed before it is added again. When the user
 * is logged in, initStartMethods also subscribes to profit/loss for the current deal ids.
 * Profit/loss replies and pushes share one handler, which parses them with PositionsHubParser and
 * forwards them per deal. Position changes are routed by change type and product id.
 */
package beltanix.easymarkets.com.data.signalr.hubs.positions

import android.util.Log
import com.github.signalr4j.client.hubs.HubProxy
import com.github.signalr4j.client.hubs.SubscriptionHandler1
import com.github.signalr4j.client.hubs.SubscriptionHandler2
import com.google.gson.internal.LinkedTreeMap
import beltanix.easymarkets.com.baseclasses.enums.MethodName
import beltanix.easymarkets.com.data.datamanagers.UserManager
import beltanix.easymarkets.com.data.datamanagers.UserTradesManager
import beltanix.easymarkets.com.data.signalr.hubs.IDataUpdaterHub
import beltanix.easymarkets.com.data.signalr.hubs.IHub
import beltanix.easymarkets.com.utilityclasses.other.Utils
import timber.log.Timber

class PositionsHubManager(private val mHub: HubProxy, private val mPositionsHubParser: PositionsHubParser, private val mTradesManager: UserTradesManager, private val mUserManager: UserManager) :
    IHub, IDataUpdaterHub {


    fun invokeSubscribeToPL(dealIds: Array<String>) {
        mHub.invoke(LinkedTreeMap::class.java, MethodName.SUBSCRIBE_TO_PL.methodName, dealIds).done {
            handleInvokeSubscribeToPLAndOnSubscribeToPLDataReceived(
                it as LinkedTreeMap<String, LinkedTreeMap<String, Any>>
            )
        }
    }

    /**
     * Shared by the invoke reply and the push listener, and the sum starts at zero for each
     * message. Example: deals with P/L 12.5 and -4.0 that pass isStringValid, plus one whose id
     * fails it, give setProfitLossOpenTrades(8.5).
     */
    private fun handleInvokeSubscribeToPLAndOnSubscribeToPLDataReceived(it: LinkedTreeMap<String, LinkedTreeMap<String, Any>>){
        var profitLossSum = 0.0
        mPositionsHubParser.parseOpenTradeRateData(it)
            .forEach { openTradeRateData ->
                if (Utils.isStringValid(openTradeRateData.id)) {
                    // For each deal, the close rate is forwarded first and the full parsed entry
                    // second.
                    mTradesManager.onOpenTradeCloseRateReceived(openTradeRateData.id, openTradeRateData.closeRate)
                    mTradesManager.onUpdatedDayTradeData(openTradeRateData)
                    profitLossSum += openTradeRateData.profitLoss
                }
            }
        // This runs even when no entry passes the id check, in which case the total sent is 0.0.
        mTradesManager.setProfitLossOpenTrades(profitLossSum)
    }

    private fun onProfitLossChange() {
        mHub.removeSubscription(MethodName.ON_POSITION_PL_CHANGE.methodName)
        mHub.on(MethodName.ON_POSITION_PL_CHANGE.methodName, SubscriptionHandler1<LinkedTreeMap<String, LinkedTreeMap<String, Any>>> {
            handleInvokeSubscribeToPLAndOnSubscribeToPLDataReceived(it)
        }, LinkedTreeMap::class.java as Class<LinkedTreeMap<String, LinkedTreeMap<String, Any>>>)
    }

    /**
     * The reply prepares each returned deal for closing; a TQ push instead goes through
     * handleOnPositionTQChangeDataReceived.
     */
    fun invokeSubscribeToPositionTQ(dealIds: Array<String>) {
        mHub.invoke(LinkedTreeMap::class.java, MethodName.SUBSCRIBE_TO_POSITION_TQ.methodName, dealIds).done {
            handleInvokeSubscribeToPositionTQDataReceived(it as LinkedTreeMap<String, LinkedTreeMap<String, Any>>)
        }
    }

    fun invokeSubscribeToPositionTQ(dealIds: List<String>){
        invokeSubscribeToPositionTQ(dealIds.toTypedArray())
    }

    private fun handleInvokeSubscribeToPositionTQDataReceived(deals: LinkedTreeMap<String, LinkedTreeMap<String, Any>>) {

        Log.d("positions_hub", "handleInvokeSubscribeToPositionTQDataReceived")
        mPositionsHubParser.parseOpenTradeRateData(deals)
            .forEach { openTradeRateData ->
                Log.d("positions_hub", "iterating openTradeRateDataList")
                // Null entries from the parser are skipped by ?.apply.
                openTradeRateData?.apply {
                    Log.d("positions_hub", "openTradeRateData != null")
                    if (Utils.isStringValid(openTradeRateData.id)) {
                        Log.d("positions_hub", "Utils.isStringValid(openTradeRateData.getKey())")
                        mTradesManager.prepareOpenDealForClosing(openTradeRateData.quoteId, openTradeRateData.id)
                    }
                }
            }
    }

    /**
     * Unlike the invoke reply, pushed quotes are handed to onOpenDealNewQuoteReceived instead of
     * preparing the deal for closing.
     */
    private fun handleOnPositionTQChangeDataReceived(positions: LinkedTreeMap<String, LinkedTreeMap<String, Any>>) {
        mPositionsHubParser.parseOpenTradeRateData(positions)
            .forEach { openTradeRateData ->
                openTradeRateData?.apply {
                    if (Utils.isStringValid(openTradeRateData.id)) {
                        mTradesManager.onOpenDealNewQuoteReceived(openTradeRateData.quoteId, openTradeRateData.id)
                    }
                }
            }
    }

    private fun onPositionTQChange(){
        mHub.removeSubscription(MethodName.ON_POSITION_TQ_CHANGE.methodName)
        mHub.on(MethodName.ON_POSITION_TQ_CHANGE.methodName, SubscriptionHandler1<LinkedTreeMap<String, LinkedTreeMap<String, Any>>> {
            handleOnPositionTQChangeDataReceived(it)
        }, LinkedTreeMap::class.java as Class<LinkedTreeMap<String, LinkedTreeMap<String, Any>>>)
    }

    private fun onDealChanges(){
        mHub.removeSubscription(MethodName.ON_POSITION_CHANGE.methodName)
        mHub.on(MethodName.ON_POSITION_CHANGE.methodName, SubscriptionHandler2<LinkedTreeMap<*, *>, LinkedTreeMap<*, *>> { dataChangeObject, objectData ->
            handleOnDealChangesDataReceived(dataChangeObject, objectData)
        }, LinkedTreeMap::class.java, LinkedTreeMap::class.java)
    }

    /**
     * dataChangeObject supplies the change type, product id and deleted id. objectData is used
     * only for new and updated deals and is dereferenced with !! there. Any other change type does
     * nothing.
     */
    private fun handleOnDealChangesDataReceived(dataChangeObject: LinkedTreeMap<*, *>, objectData: LinkedTreeMap<*, *>?) {
        val dealChangeType = mPositionsHubParser.parseDealChangeType(dataChangeObject)
        val productId = mPositionsHubParser.parseDealProductType(dataChangeObject)
        var rawPosition = HashMap<Any?, Any?>()
        when(dealChangeType) {
            // new deal
            0 -> {
                // Product ids 3 and 4 make the same onNewDayTrade call; other ids add nothing.
                if (productId == 3) {
                    mTradesManager.onNewDayTrade(mPositionsHubParser.parseOpenTradeObject(
                        objectData!!
                    ))
                } else if (productId == 4){
                    mTradesManager.onNewDayTrade(mPositionsHubParser.parseOpenTradeObject(
                        objectData!!
                    ))
                }
            }
            // deleted deal
            1 -> {
                // For product 3, the deleted id is wrapped in a one-element list for
                // deleteDealsByIds. For product 4, it goes to onPendingTradeDeletedData.
                if (productId == 3) {
                    val id = mPositionsHubParser.parseProductId(dataChangeObject)

                    Timber.tag("position_hub").d("Deleting deal with id: $id")

                    mTradesManager.deleteDealsByIds(listOf<String>(id))
                }
                else if (productId == 4){
                    mTradesManager.onPendingTradeDeletedData(mPositionsHubParser.parseProductId(
                        dataChangeObject
                    ))
                }
            }
            // updated deal
            2 -> {
                // Updates are applied whatever the product id is.
                mTradesManager.onUpdatedData(mPositionsHubParser.parseOpenTradeObject(objectData!!))
            }
        }
    }

    fun unSubscribe(deals: Array<String>) {
        // No done handler is attached, so the hub's reply is not processed.
        mHub.invoke(MethodName.UNSUBSCRIBE_POSITIONS.methodName, arrayOf(deals))
    }

    /**
     * Only the listeners are re-registered; no profit/loss subscription is requested again here.
     */
    override fun reSubscribe() {
        onProfitLossChange()
        onPositionTQChange()
        onDealChanges()
    }

    override fun initStartMethods() {
        onProfitLossChange()
        onPositionTQChange()
        onDealChanges()
        // The listeners are registered before subscribing, so pushes that follow the subscription
        // already have handlers.
        if(mUserManager.isLoggedIn) {
            invokeSubscribeToPL(mTradesManager.dealIdsArray)
        }
    }

    /**
     * Unsubscribes whatever deal ids UserTradesManager holds at the time of the call.
     */
    override fun unSubscribe() {
        unSubscribe(mTradesManager.dealIdsArray)
    }

    override fun updateData() {
        if(mUserManager.isLoggedIn) {
            // dealIdsArray is read inside the callback, so the subscription uses the deal ids as
            // they stand after the refresh.
            mTradesManager.updateDayTradesAndPendingOnBackgroundReturn{ invokeSubscribeToPL(mTradesManager.dealIdsArray) }
        }
    }

    companion object{
        private const val TAG = "PositionsHubManager"
    }
}
