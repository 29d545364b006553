/*
 * Pairs a numeric strike with its string form, both optional.
 */
package beltanix.easymarkets.com.newarch.tradingticket.options.models

data class VanillaOptionStrikeValue(val strike: Double = 0.0, val strikeString: String = "")
