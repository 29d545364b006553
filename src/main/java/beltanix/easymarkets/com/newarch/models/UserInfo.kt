/*
 * Holds a user's additional account details; every field is nullable, so absent values stay null.
 */
package beltanix.easymarkets.com.newarch.models

data class UserInfo(
    val countryRiskLevel: Int?,
    val lastTradedDate: String?,
    val kycApprovalDate: String?,
    val geoRegionName: String?,
    val isPhoneVerified: Boolean?
)
