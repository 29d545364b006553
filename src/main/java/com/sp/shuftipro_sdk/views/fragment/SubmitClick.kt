package com.sp.shuftipro_sdk.views.fragment

/**
 * Handles the submit button click.
 * Submits the request payload built by makeJsonObject.
 */
private suspend fun UploadFragment.submitClick() {
    // Send the request payload
    mainViewModel.sendRequest(
        mainViewModel.requestUrl,
        makeJsonObject(),
        mainViewModel.requestHeaders
    )
}
