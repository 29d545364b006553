/*
 * Manages one SignalR hub connection for subclasses, which supply the URL, query string and hub
 * hooks. init() builds the connection through initConnection(), which creates a
 * CustomHubConnection, has the subclass register its hubs on it, starts it and runs
 * initStartMethods() once the start completes. A later init() that sees a logged-out-to-logged-in
 * change closes the current connection and rebuilds it from its closed callback. disconnect() and
 * reconnect() call the subclass's unSubscribe() and reSubscribe().
 * mShouldActivateOnSubscriptionMethods is set when the connection closes or is disconnected and
 * cleared when a start completes, and it tells the subclass whether its hubs must subscribe again.
 */
package beltanix.easymarkets.com.data.signalr

import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.github.signalr4j.client.ConnectionState

import beltanix.easymarkets.com.application.EasyMarketsApplication
import beltanix.easymarkets.com.data.datamanagers.UserManager

import timber.log.Timber

abstract class BaseSocketManager : ISocketConnection {
    /**
     * Login state captured at the last full init; init() compares it with the current state to
     * spot a login since then.
     */
    private var wasUserLoggedIn: Boolean = false
    /**
     * Chooses between the first-time path and the repeat path in init(); clean(), clearData() and
     * the closed callback reset it.
     */
    private var didInitialized: Boolean = false
    private var initialized: Boolean = false
    private var startMethodsCalled: Boolean = false
    protected abstract val url: String
    protected abstract val connectionQuery: String
    protected abstract val logIdentifier: String
    protected abstract val reconnectionBroadcastKey: String
    private var mConnection: CustomHubConnection? = null
    /**
     * Read by subclasses through shouldActivateOnSubscriptionMethods() to decide whether
     * reSubscribe() must re-register the hubs.
     */
    private var mShouldActivateOnSubscriptionMethods: Boolean = false
    protected abstract fun initHubs(connection: CustomHubConnection?)
    protected abstract fun cleanHubs()
    protected abstract fun initStartMethods()
    protected abstract fun reSubscribe()
    protected abstract fun unSubscribe()

    fun clean() {
        didInitialized = false
        wasUserLoggedIn = false
        try {
            // Failures from disconnect() or stop() are only logged; the reference and the hubs are
            // dropped either way.
            mConnection?.disconnect()
            mConnection?.stop()
        } catch (e: Exception) {
            Timber.tag("signalr4j").e(e, "Error during clean()")
        }
        mConnection = null
        cleanHubs()
    }

    /**
     * init() is also called from the connection's closed callback, so the lock keeps the flag
     * checks and the connection swap from interleaving with a caller's init().
     */
    @Synchronized
    override fun init() {
        if (!didInitialized) {
            wasUserLoggedIn = UserManager.getInstance().isLoggedIn
            initConnection()
            didInitialized = true
        } else {
            // Example: a first init() while logged out stores false; after login the next init()
            // lands here, so the connection is rebuilt and connectionQuery is read again.
            if (!wasUserLoggedIn && UserManager.getInstance().isLoggedIn) {
                wasUserLoggedIn = true
                // once the old connection is closed, start over with a fresh one
                mConnection?.closed {
                    Timber.tag("signalr4j").d("mConnection.closed(() -> {. from: %s", this.hashCode())
                    mShouldActivateOnSubscriptionMethods = true
                    // Clearing the flag makes the nested init() take the first-time path and
                    // record the login state again.
                    didInitialized = false
                    mConnection = null
                    init()
                }

                // The disconnect comes after the closed callback is registered, so the close it
                // causes triggers the rebuild.
                mConnection?.disconnect()
            } else {
                // Login state is unchanged (or the user logged out), so initConnection() replaces
                // the connection straight away.
                initConnection()
            }
        }
    }

    private fun initConnection() {
        val connectionQuery = connectionQuery
        // Check if we need to disconnect an existing connection
        if (mConnection != null) {
            try {
                Timber.tag("signalr4j").d("Closing existing connection before creating new one")
                mConnection?.disconnect()
                mConnection?.stop()
            } catch (e: Exception) {
                Timber.tag("signalr4j").e(e, "Error disconnecting existing connection")
            }
            mConnection = null
        }

        mConnection = CustomHubConnection(
            url,
            connectionQuery,
            true
        )

        // Hubs are registered before start(), as hub proxies are created on a connection before it
        // connects.
        initHubs(mConnection)
        Timber.tag("connection").d("connection: %s", mConnection)
        mConnection?.let { connection ->
            connection.start()?.done {
                mShouldActivateOnSubscriptionMethods = false
                initialized = true
                initStartMethods()
            }
            
            connection.received { message ->
                if (message != null) {
                    logSocketEvent("received: ${message.toString()}")
                }
            }
            connection.error { }
            connection.connected { }
            // Any close marks the hubs as needing re-subscription on the next reconnect().
            connection.closed { mShouldActivateOnSubscriptionMethods = true }
        }
    }

    fun GO() {
        // Runs the start methods again only once a start has completed at least once.
        if (initialized == true) {
            startMethodsCalled = true
            initStartMethods()
        }
    }

    override fun disconnect() {
        // This also skips unSubscribe() when no connection exists or it is not yet Connected, such
        // as while it is still connecting.
        if (!isDisconnected()){
            mConnection?.disconnect()
            logSocketEvent("disconnected")
            mShouldActivateOnSubscriptionMethods = true
            unSubscribe()
        }
    }

    override fun reconnect() {
        mConnection?.let {
            // Only a Disconnected connection is restarted. In any other state the hubs just run
            // reSubscribe() without a broadcast.
            if (it.getState() == ConnectionState.Disconnected) {
                mConnection?.start()
                    ?.done {
                        reSubscribe()
                        // Local receivers registered for reconnectionBroadcastKey learn that the
                        // restart finished and the hubs subscribed again.
                        LocalBroadcastManager.getInstance(EasyMarketsApplication.getInstance()).sendBroadcast(Intent(reconnectionBroadcastKey))
                        logSocketEvent("reconnected")
                    }
            } else {
                reSubscribe()
            }
        }
    }

    private fun logSocketEvent(content: String) {
    }

    private fun logSocketErrorEvent(content: String) {
    }

    fun isDisconnected(): Boolean {
        return mConnection == null || mConnection!!.getState() != ConnectionState.Connected
    }

    /**
     * Unlike clean(), this keeps the connection and the hubs. The next init() then takes the
     * first-time path, and initConnection() replaces the connection.
     */
    fun clearData() {
        didInitialized = false
        wasUserLoggedIn = false
    }

    protected fun shouldActivateOnSubscriptionMethods() = mShouldActivateOnSubscriptionMethods
}
