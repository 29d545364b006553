package app.viewmodel

/**
 * Status for the current requestId, sent with authHeader, is posted to verificationStatus.
 */
suspend fun loadStatusJob(viewModel: MainViewModel) {
    viewModel.repository.fetchVerificationStatus(viewModel.requestId, viewModel.authHeader, viewModel.statusLive)
}
