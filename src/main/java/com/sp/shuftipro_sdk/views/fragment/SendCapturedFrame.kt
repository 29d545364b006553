/*
 * Sends the frame to sendFrameToNsSocket directly for the face service, while other services post
 * the choice to the root view and use croppedBitmap in auto-capture mode.
 */
package com.sp.shuftipro_sdk.views.fragment

import android.graphics.Bitmap

internal suspend fun AutoCaptureFragment.sendCapturedFrame(cameraFrame: Bitmap) {
    if (mainViewModel.currentService.value == "face" ) {
        sendFrameToNsSocket(cameraFrame)
    } else {
        autoCaptureBinding.root.post {
            if (autoCaptureBinding.isAutoCaptureFrame == true) {
                // If croppedBitmap is null, nothing is sent.
                sendFrameToNsSocket(croppedBitmap ?: return@post)
            } else {
                sendFrameToNsSocket(cameraFrame)
            }
        }
    }
}
