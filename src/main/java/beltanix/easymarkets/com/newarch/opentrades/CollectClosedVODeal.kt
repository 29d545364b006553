/*
 * Suspends while collecting closed deals, passing each one to the fragment's summary display.
 */
package beltanix.easymarkets.com.newarch.opentrades

internal suspend fun OpenTradesFragment.collectClosedVODeal(){
    viewModel.closedVODeal.collect(ClosedVODealCollector(this))
}
