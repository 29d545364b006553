package com.evdedex.lp_structured_content.logger

/**
 * Receives the library's log lines once subscribed through the StructuredContentHandler.
 */
interface StructuredContentLog {
    fun d(tag: String, message: String)
    fun i(tag: String, message: String)
    fun w(tag: String, message: String)
    fun e(tag: String, message: String)
}
