/*
 * Holds a payout-change reply: an optional error, an integer result and an optional tag.
 */
package beltanix.easymarkets.com.newarch.models

data class ResponseModifyPayout(
    val error: VanillaOptionOpenAttemptError?,
    val result: Int,
    val tag: String?
)
