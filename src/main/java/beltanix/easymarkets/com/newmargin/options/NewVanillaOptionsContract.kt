/*
 * Declares the callbacks a vanilla option view implements: progress on or off, errors by message
 * or code, and success.
 */
package beltanix.easymarkets.com.newmargin.options

import beltanix.easymarkets.com.newarch.models.VanillaOptionOpenAttemptResponse

interface NewVanillaOptionsContract {
    fun displayProgress(show: Boolean)
    fun displayError(msg: String)
    /**
     * Overloads the message form, and the code may be null.
     */
    fun displayError(errorCodeOre: Int?)
    fun displaySuccessfulTrade(openAttemptResponse: VanillaOptionOpenAttemptResponse)
}
