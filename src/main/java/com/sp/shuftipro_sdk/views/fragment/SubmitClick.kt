package com.sp.shuftipro_sdk.views.fragment

/**
 * Handles the submit button click.
 * Submits the request payload built by makeJsonObject.
 */
internal suspend fun UploadFragment.submitClick() {
    // Send the request payload
    mainViewModel.uploadService(
        mainViewModel.authHeader,
        makeJsonObject(),
        mainViewModel.percentage
    )
}
