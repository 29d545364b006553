/*
 * Waits 500 ms, then clears OcrFragment's continueLoading flag and buttonEnabledLive; call it from
 * a coroutine.
 */
package com.sp.shuftipro_sdk.views.fragment

import kotlinx.coroutines.delay

internal suspend fun OcrFragment.resetContinueLoadingAfterDelay() {
    delay(500)
    ocrFormBinding.continueLoading = false
    mainViewModel.buttonEnabledLive.value = false
}
