package com.sp.shuftipro_sdk.views.fragment

/**
 * Function to send a session event through the [mainViewModel].
 * This event includes the event type, the fragment's JSON payload and an event key.
 */
private fun VideoRecordFragment.sendSessionEvent() {
    // Event type and key are read from mainViewModel at send time.
    mainViewModel.uploadService(mainViewModel.authHeader, makeJsonObject(), mainViewModel.percentage)
}
