/*
 * Carries extra user account details; every field is nullable, so callers must check each one
 * before use.
 */
package beltanix.easymarkets.com.newarch.models

data class AdditionalUserInfo(val countryRiskLevel: Int?,
                              val lastTradedDate: String?,
                              val kycApprovalDate: String?,
                              val geoRegionName: String?,
                              val isPhoneVerified: Boolean?)
