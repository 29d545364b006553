package app.viewmodel

/**
 * Status for the current sdkTag and requestId is posted to verificationStatus.
 */
suspend fun loadStatusJob(viewModel: MainViewModel) {
    viewModel.repository.fetchVerificationStatus(viewModel.requestId, viewModel.requestId, viewModel.statusLive)
}
