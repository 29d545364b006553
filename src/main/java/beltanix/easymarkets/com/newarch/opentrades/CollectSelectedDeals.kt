/*
 * Suspends while collecting the selected-deals map, enabling the close-all button when it is
 * non-empty.
 */
package beltanix.easymarkets.com.newarch.opentrades

internal suspend fun OpenTradesFragment.collectSelectedDeals(){
    viewModel.selectedDeals.collect(SelectedDealsCollector(this))
}
