/*
 * Holds an API error's ticket id, message, type and code, any of which may be null.
 */
package beltanix.easymarkets.com.newarch.models

data class APIErrorResponse(val errorTicketId: String?,
                            val errorMessage : String?,
                            val errorType: Int?,
                            val errorCode: Int?)
