/*
 * Requests spread data from the SignalR hub and stores it in TradingDataManager, but only while
 * the user is logged out. initStartMethods registers the live spread listener first, then requests
 * current spreads and GSL spreads for every currency pair in totalDataCollection. reSubscribe only
 * re-registers the listener. Replies from invoke are applied in their done callbacks, and the list
 * listener is then told to refresh on the main thread.
 */
package beltanix.easymarkets.com.data.signalr.hubs.market

import android.os.Handler
import android.os.Looper
import com.github.signalr4j.client.hubs.HubProxy
import com.github.signalr4j.client.hubs.SubscriptionHandler2
import com.google.gson.internal.LinkedTreeMap
import beltanix.easymarkets.com.baseclasses.enums.MethodName
import beltanix.easymarkets.com.baseclasses.enums.TradeType
import beltanix.easymarkets.com.data.datamanagers.TradingDataManager
import beltanix.easymarkets.com.data.datamanagers.UserManager
import beltanix.easymarkets.com.data.helpercasses.TradingDataListsHelper
import beltanix.easymarkets.com.data.signalr.hubs.IHub

class MarketInfoHubManager(private val mHub: HubProxy, private val mUserManager: UserManager) :
    IHub {

    /**
     * pairs is spread as varargs, so each inner array becomes its own hub argument;
     * initStartMethods passes one inner array, so the hub gets one argument.
     */
    fun invokeGetSpreads(pairs: Array<Array<String>>){
        mHub.invoke(LinkedTreeMap::class.java, MethodName.GET_SPREADS.methodName, *pairs).done{
            TradingDataManager.getInstance().setSpreadsInTradingDataLists(it as LinkedTreeMap<String?, Double?>)
        }
    }

    /**
     * pairs is passed without spreading, so the whole nested array goes to the hub as a single
     * argument.
     */
    fun invokeGetGSLSpreads(pairs: Array<Array<String>>?){
        mHub.invoke(LinkedTreeMap::class.java, MethodName.GET_GSL_SPREADS.methodName, pairs).done{
            TradingDataManager.getInstance().setGSLSpreadsInTradingDataLists(it as LinkedTreeMap<String, LinkedTreeMap<String, LinkedTreeMap<String, Double?>>>)
        }
    }

    fun onMarketSpreads(){

        val productType = TradeType.DAY_TRADE.productType
        // Removing the old handler first stops repeated calls from initStartMethods and
        // reSubscribe from stacking duplicate handlers.
        mHub.removeSubscription(MethodName.ON_SPREADS_CHANGE.methodName)
        mHub.on(MethodName.ON_SPREADS_CHANGE.methodName, SubscriptionHandler2<Int, LinkedTreeMap<*, *>> { type, spreads ->
            if (type == productType) {
                onMarketSpreadsReceived(spreads)
            }
        }, Int::class.javaPrimitiveType, LinkedTreeMap::class.java)
    }

    private fun onMarketSpreadsReceived(list: LinkedTreeMap<*, *>?) {

        TradingDataManager.getInstance().setSpreadsInTradingDataLists(list as LinkedTreeMap<String?, Double?>)
        // The listener is read again with ?. inside post, because it may be cleared before the
        // posted block runs.
        if(TradingDataManager.getInstance().updateListListener != null) {
            Handler(Looper.getMainLooper()).post {
                TradingDataManager.getInstance().updateListListener?.updateList()
            }
        }
    }

    override fun reSubscribe() {
        // A logged-in session gets no spread listener from this method.
        if(!mUserManager.isLoggedIn) {
            onMarketSpreads()
        }
    }

    override fun initStartMethods() {
        if(!mUserManager.isLoggedIn) {
            onMarketSpreads()
            // The pair list is wrapped in an outer array so the vararg spread in invokeGetSpreads
            // sends it as exactly one argument.
            invokeGetSpreads(arrayOf(TradingDataListsHelper.getCurrentCurrencyPairsByList(java.util.ArrayList(TradingDataManager.getInstance().totalDataCollection.values))))
            invokeGetGSLSpreads(arrayOf(TradingDataListsHelper.getCurrentCurrencyPairsByList(java.util.ArrayList(TradingDataManager.getInstance().totalDataCollection.values))))
        }
    }

    override fun unSubscribe() {}

    companion object{
        private val TAG = MarketInfoHubManager::class.java.toString()
    }
}
