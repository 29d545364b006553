package com.sp.shuftipro_sdk.viewModels

suspend fun MainViewModel.runVerificationDataApi() {
    // Unlike the sibling calls, no authHeader is passed; only requestId and verificationDataApiLive.
    repository.getVerificationData(requestId, verificationDataApiLive)
}
