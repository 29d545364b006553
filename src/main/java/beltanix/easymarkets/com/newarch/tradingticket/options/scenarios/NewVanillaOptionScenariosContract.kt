/*
 * Declares the callbacks a close-trade presenter uses to report progress, errors and a closed
 * option deal.
 */
package beltanix.easymarkets.com.newarch.tradingticket.options.scenarios

import beltanix.easymarkets.com.newarch.models.ClosedOptionDeal

interface NewVanillaOptionScenariosContract {
    fun displayProgress(show: Boolean)

    fun error(message: String)

    fun successfullyClosed(closedOptionDeal: ClosedOptionDeal)
}
