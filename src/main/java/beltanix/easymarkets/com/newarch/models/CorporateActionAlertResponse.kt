/*
 * Holds a nullable list of wrappers, each holding at most one corporate action alert.
 */
package beltanix.easymarkets.com.newarch.models

data class CorporateActionAlertResponse(
    val results: ArrayList<CorporateActionAlertWrapper>?
)
