/*
 * Pairs a socket event type with its message text.
 */
package app.support

data class SocketResponse(
        val status: SocketEventType,
        val message: String
)
