package com.evdedex.infra

/**
 * A unit of work (for example a network request) that is started by [execute] and reports
 * through the callback it was built with.
 */
interface Command {
    fun execute()
}
