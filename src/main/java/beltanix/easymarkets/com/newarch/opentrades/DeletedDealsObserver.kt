/*
 * Feeds the trades manager's deletedDealsIds flow into DeletedDealsCollector, suspending while
 * that collection runs.
 */
package beltanix.easymarkets.com.newarch.opentrades

import beltanix.easymarkets.com.data.datamanagers.UserManager

class DeletedDealsObserver(private val viewModel: OpenTradesViewModel) {
    suspend operator fun invoke() {
        UserManager.getInstance().tradesManager.deletedDealsIds.collect(DeletedDealsCollector(viewModel))
    }
}
