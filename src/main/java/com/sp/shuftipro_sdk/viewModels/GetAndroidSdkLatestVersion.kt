package com.sp.shuftipro_sdk.viewModels

suspend fun getAndroidSdkLatestVersion(model: MainViewModel) {
        // Delegates to the repository with androidSdkVersionLive and returns nothing itself.
        model.repository.getAndroidSdkLatestVersion(model.androidSdkVersionLive)
}
