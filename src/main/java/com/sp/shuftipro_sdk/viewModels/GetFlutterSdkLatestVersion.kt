package com.sp.shuftipro_sdk.viewModels

suspend fun getFlutterSdkLatestVersion(model: MainViewModel) {
    // Delegates to the repository with flutterSdkVersionLive and returns nothing itself.
    model.repository.getFlutterSdkLatestVersion(model.flutterSdkVersionLive)
}
