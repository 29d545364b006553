package com.sp.shuftipro_sdk.viewModels

suspend fun getAndroidSdkLatestVersion(model: MainViewModel) {
        // Delegates to the repository with serviceLoadingLive and returns nothing itself.
        model.repository.getAndroidSdkLatestVersion(model.serviceLoadingLive)
}
