package com.evdedex.infra

import android.content.Context

/**
 * Process-wide state of the SDK's infrastructure: the application context it was initialized
 * with and the environment its preload requests go to.
 */
class Infra private constructor() {

    /**
     * Set by [init]; reading it before then throws, as every resource and cache lookup needs it.
     */
    lateinit var applicationContext: Context
        private set

    /**
     * Where the service-map request is sent. Empty until the host sets a domain.
     */
    var lptagEnvironment: LPTagEnvironment = LPTagEnvironment("")

    /**
     * Keeps the application context only, so an activity passed in is not leaked.
     */
    fun init(context: Context) {
        applicationContext = context.applicationContext ?: context
    }

    data class LPTagEnvironment(val lptagDomain: String)

    companion object {
        @JvmStatic
        val instance: Infra = Infra()
    }
}
