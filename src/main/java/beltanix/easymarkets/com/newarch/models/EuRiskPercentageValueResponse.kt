/*
 * Top-level reply whose results list wraps the EU risk percentage entries.
 */
package beltanix.easymarkets.com.newarch.models

data class EuRiskPercentageValueResponse(
    val results: ArrayList<EuRiskPercentageValueWrapper>?
)
