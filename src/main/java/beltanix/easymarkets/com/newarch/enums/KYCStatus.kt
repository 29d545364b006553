/*
 * Maps status strings from an identity-verification flow to enum constants. The strings cover the
 * request lifecycle, verification outcomes, review, permission, connectivity and generic errors.
 * Each constant is built from one of these strings, and statusOf is the way back from a string to
 * a constant.
 */
package beltanix.easymarkets.com.newarch.enums

/**
 * The status argument is not declared val, so constants do not keep their string; toString or name
 * on a constant gives REQUEST_PENDING, not request.pending.
 */
enum class KYCStatus(status: String){
    REQUEST_PENDING("request.pending"),
    REQUEST_INVALID("request.invalid"),
    REQUEST_UNAUTHORIZED("request.unauthorized"),
    REQUEST_TIMEOUT("request.timeout"),
    REQUEST_RECEIVED("request.received"),
    REQUEST_DELETED("request.deleted"),
    REQUEST_DATE_CHANGED("request.data.changed"),
    REQUEST_ERROR("request.error"),
    VERIFICATION_ACCEPTED("verification.accepted"),
    VERIFICATION_DECLINED("verification.declined"),
    VERIFICATION_CANCELLED("verification.cancelled"),
    VERIFICATION_STATUS_CHANGED("verification.status.changed"),
    REVIEW_PENDING("review.pending"),
    PERMISSION_DENIED("permission.denied"),
    INTERNET_CONNECTION_ERROR("Internet Connection Error"),
    ERROR_OCCURRED("Error Occured");

    companion object {
        /**
         * Uses exact, case-sensitive equality against the same strings the constants are built
         * with, and any unmatched input falls through to ERROR_OCCURRED. For example,
         * "request.data.changed" gives REQUEST_DATE_CHANGED, while "Request.Pending" gives
         * ERROR_OCCURRED.
         */
        fun statusOf(status: String) : KYCStatus {
            return when (status) {
                "request.pending" -> REQUEST_PENDING
                "request.invalid" -> REQUEST_INVALID
                "request.unauthorized" -> REQUEST_UNAUTHORIZED
                "request.timeout" -> REQUEST_TIMEOUT
                "request.received" -> REQUEST_RECEIVED
                "request.deleted" -> REQUEST_DELETED
                "request.data.changed" -> REQUEST_DATE_CHANGED
                "request.error" -> REQUEST_ERROR
                "verification.accepted" -> VERIFICATION_ACCEPTED
                "verification.declined" -> VERIFICATION_DECLINED
                "verification.cancelled" -> VERIFICATION_CANCELLED
                "verification.status.changed" -> VERIFICATION_STATUS_CHANGED
                "review.pending" -> REVIEW_PENDING
                "permission.denied" -> PERMISSION_DENIED
                "Internet Connection Error" -> INTERNET_CONNECTION_ERROR
                "Error Occured" -> ERROR_OCCURRED
                else -> ERROR_OCCURRED
            }
        }
    }
}
