/*
 * Has the repository fetch the latest result into androidSdkVersionLive.
 */
package app.viewmodel

suspend fun mainStateJob(viewModel: MainViewModel) {
    viewModel.repository.fetchLatestResult(viewModel.androidSdkVersionLive)
}
