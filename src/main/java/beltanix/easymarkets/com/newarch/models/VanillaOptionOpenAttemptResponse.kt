/*
 * Holds an open attempt's result: the error and opened deal are nullable, and updatedBalance and
 * transactionId default to zero when omitted.
 */
package beltanix.easymarkets.com.newarch.models

data class VanillaOptionOpenAttemptResponse(
        val error: VanillaOptionOpenAttemptError?,
        val tag: String?,
        val responseTime: String?,
        val updatedBalance: Double = 0.0,
        val transactionId: Long = 0,
        val openedOptionDeal: OpenedOptionDeal?
)
