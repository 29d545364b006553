package com.sp.shuftipro_sdk.views.fragment

/**
 * Suspending function run from a click listener.
 * It starts the video recording process.
 */
internal suspend fun VideoRecordFragment.handleRecordClick() {
    // Callers must launch this from a coroutine because it suspends.
    this.startRecording()
}
