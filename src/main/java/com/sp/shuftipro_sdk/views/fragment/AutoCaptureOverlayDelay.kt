/*
 * Waits 1.5 seconds, then changes the auto-capture overlay color using the value 1.
 */
package com.sp.shuftipro_sdk.views.fragment

import kotlinx.coroutines.delay

suspend fun changeOverlayColorAfterDelay(fragment: AutoCaptureFragment) {
    delay(1500)
    fragment.changeAutoCaptureOverlayColor(1)
}
