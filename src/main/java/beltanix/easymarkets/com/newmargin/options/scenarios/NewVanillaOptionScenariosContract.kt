/*
 * Lists the callbacks a close-option presenter uses to toggle progress, report an error message
 * and deliver a closed deal.
 */
package beltanix.easymarkets.com.newmargin.options.scenarios

import beltanix.easymarkets.com.newarch.models.ClosedOptionDeal

interface NewVanillaOptionScenariosContract {
    fun displayProgress(show: Boolean)
    fun error(message: String)
    fun successfullyClosed(closedOptionDeal: ClosedOptionDeal)
}
