/*
 * Declares the view callbacks for opening a vanilla option: an error by numeric code or by
 * message, a successful trade response, and a progress toggle.
 */
package beltanix.easymarkets.com.newarch.tradingticket.options

import beltanix.easymarkets.com.newarch.models.VanillaOptionOpenAttemptResponse

interface NewVanillaOptionsContract {
    fun  displayError(errorCodeOre : Int?)
    fun displayError(msg : String)
    fun displaySuccessfulTrade(openAttemptResponse: VanillaOptionOpenAttemptResponse)
    fun displayProgress(show : Boolean)
}
