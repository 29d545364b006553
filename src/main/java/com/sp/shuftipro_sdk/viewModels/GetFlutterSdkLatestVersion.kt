package com.sp.shuftipro_sdk.viewModels

suspend fun getFlutterSdkLatestVersion(model: MainViewModel) {
    // Delegates to the repository with socketStatusLive and returns nothing itself.
    model.repository.getFlutterSdkLatestVersion(model.socketStatusLive)
}
