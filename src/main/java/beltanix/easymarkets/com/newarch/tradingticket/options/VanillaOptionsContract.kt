/*
 * Callbacks a view implements so the option presenter can show progress, errors by text or code,
 * and a completed trade.
 */
package beltanix.easymarkets.com.newarch.tradingticket.options

import beltanix.easymarkets.com.newarch.models.VanillaOptionOpenAttemptResponse

interface VanillaOptionsContract {
    fun displayProgress(show: Boolean)
    fun displayError(msg: String)
    fun displayError(errorCodeOre: Int?)
    fun displaySuccessfulTrade(openAttemptResponse: VanillaOptionOpenAttemptResponse)
}
