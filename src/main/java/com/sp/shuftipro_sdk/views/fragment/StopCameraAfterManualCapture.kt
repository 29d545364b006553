/*
 * Suspend extension whose body only calls the fragment's stopCamera.
 */
package com.sp.shuftipro_sdk.views.fragment

internal suspend fun AutoCaptureFragment.stopCameraAfterManualCapture() {
    stopCamera()
}
