/*
 * Bundles a proposed put and call, either of which may be null.
 */
package beltanix.easymarkets.com.newarch.tradingticket.options.models

data class VanillaOptionTradeProposal(val put: VanillaOption?, val call: VanillaOption?)
