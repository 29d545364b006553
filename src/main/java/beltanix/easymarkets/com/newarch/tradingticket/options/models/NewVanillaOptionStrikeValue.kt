/*
 * Pairs a numeric strike with a separate string form; nothing here keeps them consistent.
 */
package beltanix.easymarkets.com.newarch.tradingticket.options.models

data class NewVanillaOptionStrikeValue(
    val strike: Double = 0.0,
    val strikeString: String = ""
)
