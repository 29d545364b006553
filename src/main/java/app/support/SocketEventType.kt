package app.support

/**
 * Kind of event a capture or local-kit socket reports through SocketResponse.
 */
enum class SocketEventType {
    ON_OPEN,
    ON_MESSAGE,
    ON_CLOSING,
    ON_CLOSED,
    ON_FAILURE,
    ON_RESULT,
    UNKNOWN
}
