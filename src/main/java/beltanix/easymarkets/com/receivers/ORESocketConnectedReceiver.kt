/*
 * Binds the base receiver to the ORE reconnect action. Subclasses still supply
 * onSocketReconnected.
 */
package beltanix.easymarkets.com.receivers

abstract class ORESocketConnectedReceiver : SocketConnectedReceiver() {

    override val action: String
        get() {
            return "ore_signal_r_is_reconnected_key_for_local_receiver"
        }

}
