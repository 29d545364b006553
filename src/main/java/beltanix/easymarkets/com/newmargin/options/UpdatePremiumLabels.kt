/*
 * Shows the put ask premium on the sell label and the call ask premium on the buy label, both
 * grouped to two decimals.
 */
package beltanix.easymarkets.com.newmargin.options

import beltanix.easymarkets.com.newarch.tradingticket.options.models.VanillaOptionTradeProposal
import java.util.Locale

fun NewVanillaOptionsFragment.updatePremiumLabels(
    proposal: VanillaOptionTradeProposal,
    nonBaseCurrency: String
) {
    // The proposal must carry both put and call; !! throws otherwise.
    binding.premiumSell.text = "%,.2f %s".format(Locale.US, proposal.put!!.askPremiumAmount, nonBaseCurrency)
    binding.premiumBuy.text = "%,.2f %s".format(Locale.US, proposal.call!!.askPremiumAmount, nonBaseCurrency)
}
