/*
 * Collects the trades manager's onNewDeal flow through NewDealCollector, suspending for as long as
 * collection runs.
 */
package beltanix.easymarkets.com.newarch.opentrades

import beltanix.easymarkets.com.data.datamanagers.UserManager

class NewDealObserver(private val viewModel: OpenTradesViewModel) {
    suspend operator fun invoke() {
        UserManager.getInstance().tradesManager.onNewDeal.collect(NewDealCollector(viewModel))
    }
}
