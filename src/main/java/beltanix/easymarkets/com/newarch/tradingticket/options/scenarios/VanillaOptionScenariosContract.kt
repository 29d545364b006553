/*
 * Callbacks a view implements to toggle progress and receive either a closed deal or an error.
 */
package beltanix.easymarkets.com.newarch.tradingticket.options.scenarios

import beltanix.easymarkets.com.newarch.models.ClosedOptionDeal

interface VanillaOptionScenariosContract {
    fun displayProgress(show: Boolean)
    fun successfullyClosed(closedOptionDeal: ClosedOptionDeal)
    fun error(message: String)
}
