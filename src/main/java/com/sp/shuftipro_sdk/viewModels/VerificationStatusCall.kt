package com.sp.shuftipro_sdk.viewModels

suspend fun MainViewModel.runVerificationStatusApi() {
    // verificationStatusResultLive is the target LiveData here, not a status-named one.
    repository.getVerificationStatus(requestId, authHeader, verificationStatusResultLive)
}
