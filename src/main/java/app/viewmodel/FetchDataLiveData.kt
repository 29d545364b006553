/*
 * Runs one suspend repository call for pending requests, passing MainViewModel's
 * flutterSdkVersionLive holder.
 */
package app.viewmodel

class FetchDataLiveData(
    private val viewModel: MainViewModel
) {
    suspend fun execute() {
        viewModel.repository.fetchPendingRequest(
            viewModel.flutterSdkVersionLive
        )
    }
}
