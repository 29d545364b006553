/*
 * Writes the last down and up premiums with arrow prefixes, e.g. 1234.5 becomes "▼ 1,234.50 EUR".
 */
package beltanix.easymarkets.com.newmargin.options

import java.util.Locale

fun NewVanillaOptionsFragment.updateDownPremiumLabels() {
    binding.downPremiumAbc.text = "\u25BC %,.2f %s".format(Locale.US, lastDownPremium, accountBaseCurrency)
    binding.upPremiumAbc.text = "\u25B2 %,.2f %s".format(Locale.US, lastUpPremium, accountBaseCurrency)
}
