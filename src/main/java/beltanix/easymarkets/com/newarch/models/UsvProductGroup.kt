/*
 * Holds one instrument symbol's trading flags, risk-amount bounds, decimal digits, units and a
 * nullable string-keyed map of UsvProduct entries.
 */
package beltanix.easymarkets.com.newarch.models

data class UsvProductGroup(
        val instrumentSymbol: String,
        val allowedToOpenTrade: Boolean = false,
        val allowedToCloseTrade: Boolean = false,
        val isVisibleToFront: Boolean = false,
        val minRiskAmount: Double = 0.0,
        val amountDecimalDigits: Int = 0,
        val maxRiskAmount: Double = 0.0,
        val units: Double = 0.0,
        val usvProducts: HashMap<String, UsvProduct>?
)
