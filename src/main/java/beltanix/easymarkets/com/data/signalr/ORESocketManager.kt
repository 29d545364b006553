/*
 * Holds the two trading hub managers of the ORE SignalR connection in one synchronized map. It
 * also supplies the base socket manager with the server URL and the session query, and passes the
 * subscription lifecycle calls on to each hub. The hubs are built when a connection is handed to
 * initHubs, and the listener stored by init(listener) is then told with true. cleanHubs empties
 * the map, and from then on both accessors return null until the hubs are built again.
 */
package beltanix.easymarkets.com.data.signalr

import beltanix.easymarkets.com.baseclasses.Interfaces
import beltanix.easymarkets.com.baseclasses.enums.OREHubName
import beltanix.easymarkets.com.data.BuildConfiguration
import beltanix.easymarkets.com.data.datamanagers.CurrencyPairManager
import beltanix.easymarkets.com.data.datamanagers.UserManager
import beltanix.easymarkets.com.data.datamanagers.UsvOpenTradeProposalManager
import beltanix.easymarkets.com.data.signalr.hubs.IDataUpdaterHub
import beltanix.easymarkets.com.data.signalr.hubs.IHub
import beltanix.easymarkets.com.data.signalr.hubs.usv_trading.UsvTradingHubManager
import beltanix.easymarkets.com.data.signalr.hubs.usv_trading.UsvTradingHubParser
import beltanix.easymarkets.com.data.signalr.hubs.vanilla.VanillaOptionsTradingHubManager

import java.util.Collections

import timber.log.Timber

class ORESocketManager private constructor() : BaseSocketManager() {

    /**
     * Keys are the private constants below. synchronizedMap only guards single calls, so every
     * loop over values locks on the map itself.
     */
    private val mHubsMap = Collections.synchronizedMap(HashMap<String, IHub>())

    private var connectionListener: Interfaces.OnReceived<Boolean?>? = null

    override val url: String
        get() {
        Timber.d("BuildConfiguration.SERVER_URL_ORE_SIGNAL_R : %s", BuildConfiguration.SERVER_URL_ORE_SIGNAL_R)
        return BuildConfiguration.SERVER_URL_ORE_SIGNAL_R
    }

    override val connectionQuery: String
        get() {
        // The query carries the user's ORE session id, then the list of hub names that OREHubName
        // serializes as JSON.
        return "sessionId=" + UserManager.getInstance().oreSessionId +
                "&connectionData=" + OREHubName.getListAsJsonString()
    }

    override fun cleanHubs() {
        this.mHubsMap.clear()
    }

    override fun initHubs(connection: CustomHubConnection?) {
        // The connection must be non-null, because `!!` throws before any hub is stored. Both hubs
        // share the user's trades manager and the CurrencyPairManager instance.
        mHubsMap[USV_TRADING_HUB] = UsvTradingHubManager(connection!!.createHubProxy(OREHubName.USV_TRADING_HUB.hubName),
                UsvTradingHubParser(), UserManager.getInstance().tradesManager, CurrencyPairManager.instance, UsvOpenTradeProposalManager.instance)
        mHubsMap[TRADING_HUB] = VanillaOptionsTradingHubManager(connection.createHubProxy(OREHubName.TRADING_HUB.hubName),
                UserManager.getInstance().tradesManager, CurrencyPairManager.instance)
        // The listener fires only after both entries are in the map, so a callback that reads
        // usvTradingHub or tradingHub finds them set.
        if (connectionListener != null)
            connectionListener!!.onReceived(true, null)
    }

    fun init(connectionListener: Interfaces.OnReceived<Boolean?>?) {
        this.connectionListener = connectionListener
        // The listener is stored before init() runs, so it is already in place when initHubs is
        // reached.
        init()
    }

    override fun initStartMethods() {
        synchronized(mHubsMap) {
            for (hub in mHubsMap.values)
                hub.initStartMethods()
        }
    }

    /**
     * Two passes: every hub re-subscribes before any IDataUpdaterHub refreshes its data. The lock
     * is released between the passes.
     */
    override fun reSubscribe() {
        synchronized(mHubsMap) {
            for (hub in mHubsMap.values)
                hub.reSubscribe()
        }

        synchronized(mHubsMap) {
            for (hub in mHubsMap.values)
                if (hub is IDataUpdaterHub)
                    hub.updateData()
        }
    }

    override fun unSubscribe() {
        synchronized(mHubsMap) {
            for (hub in mHubsMap.values)
                hub.unSubscribe()
        }
    }

    override val logIdentifier: String
        get() {
        return "ORE"
    }

    override val reconnectionBroadcastKey: String
        get() {
        return "ore_signal_r_is_reconnected_key_for_local_receiver"
    }

    /**
     * The nullable cast yields null when the key is absent, for example before initHubs or after
     * cleanHubs.
     */
    val usvTradingHub: UsvTradingHubManager?
        get() = mHubsMap[USV_TRADING_HUB] as UsvTradingHubManager?

    val tradingHub: VanillaOptionsTradingHubManager?
        get() = mHubsMap[TRADING_HUB] as VanillaOptionsTradingHubManager?

    companion object {

        private val TAG: String = ORESocketManager::class.java.simpleName
        // These are local map keys only; the hub names sent to the server come from OREHubName.
        private const val USV_TRADING_HUB = "usvTradingHub"
        private const val TRADING_HUB = "tradinghub"

        // Eagerly created single instance; the constructor is private.
        val instance: ORESocketManager = ORESocketManager()
    }

}
