/*
 * Routes balance emissions to the fragment; a null view model or flow returns immediately.
 */
package beltanix.easymarkets.com.newmargin.options

suspend fun NewVanillaOptionsFragment.collectBalance() {
    tradingTicketActivityViewModel?.balanceFlow?.collect(BalanceCollector(this))
}
