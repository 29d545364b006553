package com.evdedex.lp_structured_content.logger

import java.util.concurrent.CopyOnWriteArraySet

/**
 * The library's log: each line goes to every subscribed [StructuredContentLog], and nowhere
 * else. Subscribing the same log twice delivers once.
 */
object SCLogHandler {

    private val subscriptions = CopyOnWriteArraySet<StructuredContentLog>()

    fun addSubscription(log: StructuredContentLog) {
        subscriptions.add(log)
    }

    fun removeSubscription(log: StructuredContentLog) {
        subscriptions.remove(log)
    }

    fun d(tag: String, message: String) = subscriptions.forEach { it.d(tag, message) }

    fun i(tag: String, message: String) = subscriptions.forEach { it.i(tag, message) }

    fun w(tag: String, message: String) = subscriptions.forEach { it.w(tag, message) }

    fun e(tag: String, message: String) = subscriptions.forEach { it.e(tag, message) }
}
