/*
 * Fetches language data for the view model's requestId into verificationDataLive.
 */
package app.viewmodel

suspend fun fetchDataJob(viewModel: MainViewModel) {
    viewModel.repository.fetchLanguageRequest(viewModel.requestId, viewModel.verificationDataLive)
}
