/*
 * Suspend extension on AutoCaptureFragment that only delegates to stopCamera.
 */
package com.sp.shuftipro_sdk.views.fragment

internal suspend fun AutoCaptureFragment.stopCameraAfterDetection() {
    stopCamera()
}
