/*
 * Suspends while collecting the selected deals' profit/loss, which is shown only during
 * multi-select.
 */
package beltanix.easymarkets.com.newarch.opentrades

internal suspend fun OpenTradesFragment.collectSelectedDealsPl(){
    viewModel.selectedDealsPL.collect(SelectedDealsPlCollector(this))
}
