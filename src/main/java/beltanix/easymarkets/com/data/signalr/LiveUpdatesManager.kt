/*
 * Singleton entry point for the two live-update sockets. disconnect(), clean(), clearData() and
 * reconnect() pass the call to both managers, the EasyMarkets one first. Each connection is
 * started separately, and the ORE start takes a listener.
 */
package beltanix.easymarkets.com.data.signalr

import beltanix.easymarkets.com.baseclasses.Interfaces

class LiveUpdatesManager private constructor(
) {
    companion object {
        @JvmField
        val instance = LiveUpdatesManager()

        @JvmStatic
        fun getInstance() = instance
    }

    val easyMarketsSocketManager: EasyMarketsSocketManager =
        EasyMarketsSocketManager.instance

    /**
     * Java callers see the getter as getORESocketManager().
     */
    @get:JvmName("getORESocketManager")
    val oreSocketManager: ORESocketManager = ORESocketManager.instance

    fun disconnect() {
        easyMarketsSocketManager.disconnect()
        oreSocketManager.disconnect()
    }

    fun clean() {
        easyMarketsSocketManager.clean()
        oreSocketManager.clean()
    }

    fun clearData() {
        easyMarketsSocketManager.clearData()
        oreSocketManager.clearData()
    }

    fun reconnect() {
        easyMarketsSocketManager.reconnect()
        oreSocketManager.reconnect()
    }

    fun initializeEasyMarketsConnection() {
        easyMarketsSocketManager.init()
    }

    fun initializeOREConnection(connectionListener: Interfaces.OnReceived<Boolean?>?) {
        oreSocketManager.init(connectionListener)
    }

    /**
     * Reflects only the EasyMarkets connection; the ORE socket's state is not consulted.
     */
    val isDisconnected: Boolean
        get() = easyMarketsSocketManager.isDisconnected()
}
