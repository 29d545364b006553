/*
 * Suspends while collecting multi-select state, switching the adapter and fragment between modes
 * for each value.
 */
package beltanix.easymarkets.com.newarch.opentrades

internal suspend fun OpenTradesFragment.collectMultiSelectEnabled(){
    viewModel.multiSelectEnabled.collect(MultiSelectCollector(this))
}
