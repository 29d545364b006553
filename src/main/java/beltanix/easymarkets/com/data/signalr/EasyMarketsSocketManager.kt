/*
 * Singleton socket manager that puts six hub managers on the base class's connection. Each time
 * the base creates a connection it calls initHubs(), which fills mHubsMap with managers bound to
 * that connection's hub proxies. initStartMethods(), reSubscribe() and unSubscribe() then pass
 * each lifecycle step to every hub in the map. cleanHubs() empties the map when the base cleans
 * up, so the typed getters below return null until the next initHubs(). The connection query
 * carries the user's session id together with the hub name list.
 */
package beltanix.easymarkets.com.data.signalr

import beltanix.easymarkets.com.application.CurrentScreenChecker
import beltanix.easymarkets.com.baseclasses.enums.EasyMarketsHubName
import beltanix.easymarkets.com.data.BuildConfiguration
import beltanix.easymarkets.com.data.datamanagers.PositionsManager
import beltanix.easymarkets.com.data.datamanagers.TradingDataManager
import beltanix.easymarkets.com.data.datamanagers.UserManager
import beltanix.easymarkets.com.data.signalr.hubs.IDataUpdaterHub
import beltanix.easymarkets.com.data.signalr.hubs.IHub
import beltanix.easymarkets.com.data.signalr.hubs.eco.EcoHubManager
import beltanix.easymarkets.com.data.signalr.hubs.eco.EcoHubParser
import beltanix.easymarkets.com.data.signalr.hubs.market.MarketInfoHubManager
import beltanix.easymarkets.com.data.signalr.hubs.positions.PositionsHubManager
import beltanix.easymarkets.com.data.signalr.hubs.positions.PositionsHubParser
import beltanix.easymarkets.com.data.signalr.hubs.quotes.QuotesHubManager
import beltanix.easymarkets.com.data.signalr.hubs.quotes.QuotesHubParser
import beltanix.easymarkets.com.data.signalr.hubs.tradeable_quotes.TradeableQuotesHubManager
import beltanix.easymarkets.com.data.signalr.hubs.tradeable_quotes.TradeableQuotesHubParser
import beltanix.easymarkets.com.data.signalr.hubs.user_info.UserInfoHubManager
import beltanix.easymarkets.com.data.signalr.hubs.user_info.UserInfoHubParser

import java.util.Collections
import java.util.HashMap

class EasyMarketsSocketManager private constructor() : BaseSocketManager() {

    companion object {
        private val TAG: String = EasyMarketsSocketManager::class.java.simpleName
        val instance: EasyMarketsSocketManager = EasyMarketsSocketManager()
        private const val QUOTES_HUB = "quotesHub"
        private const val ECO_HUB = "ecoHub"
        private const val USER_INFO_HUB = "userInfoHub"
        private const val MARKET_INFO_HUB = "marketInfoHub"
        private const val POSITIONS_HUB = "positionHub"
        private const val TRADEABLE_QUOTES_HUB = "tradeableQuotesHub"
    }

    /**
     * Single get and put calls are locked by the wrapper. Iterating values() is not, so every loop
     * below holds the map's own lock while it iterates.
     */
    private val mHubsMap: MutableMap<String, IHub> =
        Collections.synchronizedMap(HashMap())

    override val url: String
        get() = BuildConfiguration.SERVER_URL_SIGNAL_R

    /**
     * Read on each initConnection(), so a rebuilt connection uses the session id current at that
     * moment. The result has the form "sessionId=<id>&connectionData=<hub names JSON>".
     */
    override val connectionQuery: String
        get() {
            val sessionId: String = UserManager.getInstance().getSessionId()
            val hubNames: String = EasyMarketsHubName.getListAsJsonString()
            return "sessionId=" + sessionId + "&connectionData=" + hubNames
        }

    override val logIdentifier: String
        get() = "EM"

    override val reconnectionBroadcastKey: String
        get() = "signal_r_is_reconnected_key_for_local_receiver"

    override fun cleanHubs() {
        mHubsMap.clear()
    }

    /**
     * Each call replaces all six entries with new managers bound to this connection's proxies. Map
     * keys are the private constants, while proxy names come from EasyMarketsHubName. A null
     * connection leaves the map untouched.
     */
    override fun initHubs(connection: CustomHubConnection?) {
        connection?.let({ connection ->
            mHubsMap[QUOTES_HUB] = QuotesHubManager(
                connection.createHubProxy(EasyMarketsHubName.QUOTES_HUB.hubName),
                QuotesHubParser(),
                TradingDataManager.getInstance(),
                PositionsManager.getInstance(),
                CurrentScreenChecker()
            )
            mHubsMap[ECO_HUB] = EcoHubManager(
                connection.createHubProxy(EasyMarketsHubName.ECO_HUB.hubName),
                EcoHubParser(),
                UserManager.getInstance()
            )
            mHubsMap[USER_INFO_HUB] = UserInfoHubManager(
                connection.createHubProxy(EasyMarketsHubName.USER_INFO_HUB.hubName),
                UserInfoHubParser(),
                UserManager.getInstance(),
                TradingDataManager.getInstance()
            )
            mHubsMap[MARKET_INFO_HUB] = MarketInfoHubManager(
                connection.createHubProxy(EasyMarketsHubName.MARKET_INFO_HUB.hubName),
                UserManager.getInstance()
            )
            mHubsMap[TRADEABLE_QUOTES_HUB] = TradeableQuotesHubManager(
                connection.createHubProxy(EasyMarketsHubName.TRADABLE_QUOTES_HUB.hubName),
                TradeableQuotesHubParser()
            )
            mHubsMap[POSITIONS_HUB] = PositionsHubManager(
                connection.createHubProxy(EasyMarketsHubName.POSITION_HUB.hubName),
                PositionsHubParser(),
                UserManager.getInstance().getTradesManager(),
                UserManager.getInstance()
            )
        })

    }

    /**
     * Called by the base once start() completes and by GO(); each hub runs its own start methods.
     */
    override fun initStartMethods() {
        synchronized(mHubsMap) {
            for (hub in mHubsMap.values) {
                hub.initStartMethods()
            }
        }
    }

    override fun reSubscribe() {
        // Hubs re-register only if the connection closed or was disconnected since the last
        // completed start. When the connection stayed up, this step is skipped.
        if (shouldActivateOnSubscriptionMethods())
            synchronized(mHubsMap) {
                for (hub in mHubsMap.values) {
                    hub.reSubscribe()
                }
            }
        // Runs on every reSubscribe() whether or not the hubs re-registered, so any hub
        // implementing IDataUpdaterHub refreshes its data on each reconnect().
        synchronized(mHubsMap) {
            for (hub in mHubsMap.values) {
                if (hub is IDataUpdaterHub) {
                (hub as IDataUpdaterHub).updateData()
                }
            }
        }
    }

    /**
     * Called from the base disconnect() only while the connection was Connected.
     */
    override fun unSubscribe() {
        synchronized(mHubsMap) {
            for (hub in mHubsMap.values) {
                hub.unSubscribe()
            }
        }
    }

    /**
     * Returns null when the key is absent, for example before the first initHubs() or after
     * cleanHubs().
     */
    val ecoHubManager: EcoHubManager?
        get() = mHubsMap[ECO_HUB] as EcoHubManager?

    fun getUserInfoHub(): UserInfoHubManager? {
        return mHubsMap[USER_INFO_HUB] as UserInfoHubManager?
    }

    fun getMarketInfoHub(): MarketInfoHubManager? {
        return mHubsMap[MARKET_INFO_HUB] as MarketInfoHubManager?
    }
    val positionsHubManager: PositionsHubManager?
        get() = mHubsMap[POSITIONS_HUB] as PositionsHubManager?

    val tradeableQuotesHubManager: TradeableQuotesHubManager?
        get() = mHubsMap[TRADEABLE_QUOTES_HUB] as TradeableQuotesHubManager?

    val quotesHubManager: QuotesHubManager?
        get() = mHubsMap[QUOTES_HUB] as QuotesHubManager?
}
