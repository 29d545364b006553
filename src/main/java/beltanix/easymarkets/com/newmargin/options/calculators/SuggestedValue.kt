/*
 * Carries a gap and an amount range as one immutable value.
 */
package beltanix.easymarkets.com.newmargin.options.calculators

data class SuggestedValue(val gap: Double, val minAmount: Double, val maxAmount: Double) {


}
