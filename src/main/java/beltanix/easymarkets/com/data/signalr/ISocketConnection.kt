/*
 * Lifecycle contract a socket manager exposes: connect, disconnect and reconnect.
 */
package beltanix.easymarkets.com.data.signalr

interface ISocketConnection {
    fun init()
    fun disconnect()
    fun reconnect()
}
