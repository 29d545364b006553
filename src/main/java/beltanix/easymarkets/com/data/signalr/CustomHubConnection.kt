package beltanix.easymarkets.com.data.signalr

import com.github.signalr4j.client.ConnectionState
import com.github.signalr4j.client.LogLevel
import com.github.signalr4j.client.SignalRFuture
import com.github.signalr4j.client.hubs.HubConnection
import com.google.gson.JsonElement

import java.util.UUID

import timber.log.Timber

/**
 * Keeps the ids of live connections in a shared registry. A message arriving on a connection whose
 * id is gone stops that connection. Only Verbose-level log lines are forwarded.
 */
class CustomHubConnection(url: String?, queryString: String?, useDefaultUrl: Boolean) : HubConnection(url, queryString, useDefaultUrl,
    { s, level ->
        if (level == LogLevel.Verbose) {
            Timber.tag("signalr4j").d("-> %s", s)
        }
    }
){

    companion object {

        /**
         * Ids of connections started and not yet disconnected.
         */
        private val connections = mutableListOf<String?>()

        fun clearAllConnections() {
            synchronized(connections) {
                connections.clear()
            }
        }

        fun getConnectionCount(): Int {
            synchronized(connections) {
                return connections.size
            }
        }
    }

    private var connectionId: String? = null

    override fun start(): SignalRFuture<Void?>? {
        // Each start gets a fresh id, so a restarted connection is registered again.
        connectionId = UUID.randomUUID().toString()
        synchronized(connections) { connections.add(connectionId) }
        return super.start()
    }

    override fun disconnect(){
        synchronized(connections) {
            if (connections.contains(connectionId))
                connections.remove(connectionId)
        }
        try {
            super.disconnect()
        }catch (e: Exception){
            // exceptions while disconnecting are ignored
        }
    }

    override fun onReceived(message: JsonElement?) {
            // Covers a connection never started, already disconnected, or dropped by
            // clearAllConnections(). It is stopped instead of passing the message on.
            if (connectionId == null || !synchronized(connections) { connections.contains(connectionId) }) {
                disconnectLeakedConnection()
            } else {
                super.onReceived(message)
            }
    }

    private fun disconnectLeakedConnection() {
        // A frame sent before disconnect() arriving late: its transport is gone, so marked Connected
        // it would stay so (stop() fails without one) and the hubs' next call on it would throw.
        if (mState == ConnectionState.Disconnected) return
        mState = ConnectionState.Connected // mark as connected so that stop() tears the connection down
        this.stop()
    }

}
