/*
 * Binds the base receiver to the main reconnect action, which NetworkStateReceiver also targets.
 * Subclasses still supply onSocketReconnected.
 */
package beltanix.easymarkets.com.receivers

abstract class EasyMarketsSocketConnectedReceiver : SocketConnectedReceiver() {

    override val action: String
        get() {
            return "signal_r_is_reconnected_key_for_local_receiver"
        }

}
