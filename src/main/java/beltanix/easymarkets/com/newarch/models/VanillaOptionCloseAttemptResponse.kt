/*
 * Holds a close attempt's result: the error and closed deals are nullable, and balance and
 * transactionId default to zero when omitted.
 */
package beltanix.easymarkets.com.newarch.models

data class VanillaOptionCloseAttemptResponse(
        val error: VanillaOptionCloseAttemptError?,
        val tag: String?,
        val responseTime: String?,
        val balance: Double = 0.0,
        val transactionId: Long = 0,
        val closedOptionDeal: ClosedOptionDeal?,
        val closedOptionDeals: HashMap<Any, ClosedOptionDealWrapper>?
)
