/*
 * Error details of a close attempt; all four fields are nullable, and none has a default.
 */
package beltanix.easymarkets.com.newarch.models

data class VanillaOptionCloseAttemptError(
        val errorTicketId: String?,
        val errorMessage: String?,
        val errorType: Int?,
        val errorCode: Int?
)
