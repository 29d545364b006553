package com.sp.shuftipro_sdk.utilities

/**
 * Pairs a SocketStatus with its accompanying message text.
 */
data class SocketResponse(val status: SocketStatus, val message: String)

/**
 * The socket event kinds, shared with app.support.
 */
typealias SocketStatus = app.support.SocketEventType
