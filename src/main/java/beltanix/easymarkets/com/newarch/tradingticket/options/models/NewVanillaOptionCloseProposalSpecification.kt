/*
 * Wraps an option deal identifier as a single-field data class.
 */
package beltanix.easymarkets.com.newarch.tradingticket.options.models

data class NewVanillaOptionCloseProposalSpecification(
        val optionDealId: Long
)
