/*
 * Holds the EU risk warning percentage as a nullable string, not a number.
 */
package beltanix.easymarkets.com.newarch.models

data class EuRiskPercentageValue(
    val euRiskWarningPercentage: String?
)
