/*
 * Suspends on the repository's latest-result fetch, handing it MainViewModel's
 * androidSdkVersionLive holder.
 */
package app.viewmodel

class FetchLiveData(
    private val viewModel: MainViewModel
) {
    suspend fun execute() {
        viewModel.repository.fetchLatestResult(
            viewModel.androidSdkVersionLive
        )
    }
}
