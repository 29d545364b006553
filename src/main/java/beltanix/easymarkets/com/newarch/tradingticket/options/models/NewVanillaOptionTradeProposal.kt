/*
 * Groups a put and a call VanillaOption for one proposal; either may be null.
 */
package beltanix.easymarkets.com.newarch.tradingticket.options.models

data class NewVanillaOptionTradeProposal(
    val put: VanillaOption?,
    val call: VanillaOption?
)
