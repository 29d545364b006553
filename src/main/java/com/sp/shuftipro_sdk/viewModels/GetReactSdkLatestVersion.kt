package com.sp.shuftipro_sdk.viewModels

suspend fun getReactSdkLatestVersion(model: MainViewModel) {
        // Delegates to the repository with apiErrorLive and returns nothing itself.
        model.repository.getReactSdkLatestVersion(model.apiErrorLive)
}
