package com.sp.shuftipro_sdk.viewModels

suspend fun MainViewModel.runVerificationStatusApi() {
    // verificationStatusResultLive is the target LiveData here.
    repository.getVerificationStatus(requestId, authHeader, verificationStatusResultLive)
}
