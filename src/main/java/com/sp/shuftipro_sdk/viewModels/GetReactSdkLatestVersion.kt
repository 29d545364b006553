package com.sp.shuftipro_sdk.viewModels

suspend fun getReactSdkLatestVersion(model: MainViewModel) {
        // Delegates to the repository with reactSdkVersionLive and returns nothing itself.
        model.repository.getReactSdkLatestVersion(model.reactSdkVersionLive)
}
