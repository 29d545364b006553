/*
 * Suspends while collecting loading states, toggling the fragment's progress display for each
 * value.
 */
package beltanix.easymarkets.com.newarch.opentrades

internal suspend fun OpenTradesFragment.collectLoading(){
    viewModel.loading.collect(LoadingCollector(this))
}
