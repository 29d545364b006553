/*
 * Each document type carries the path slug getLinkFor appends, before any country suffix.
 */
package beltanix.easymarkets.com.newarch.util

/**
 * Represent a legal document type.
 */
enum class EasyLegalDocumentType(val path: String) {
    PRIVACY_POLICY("privacy-policy"), TERMS_AND_CONDITIONS("client-agreement"),
    DEAL_CANCELLATION("dealcancellation"), REFER_FRIEND_TERMS("refer-friend-terms")
}
