/*
 * Helpers for an AutoCaptureFragment that turn camera frames into rotated bitmaps, send device
 * metadata through the socket status log, and send the chosen frame to the socket.
 * processCapturedFrame fills the fragment's jpegByteArray, bitmapImage and completeFrame fields,
 * and sendCapturedBitmap later reads completeFrame and croppedBitmap. completeFrame must be
 * non-null before sendCapturedBitmap sends it.
 */
package com.sp.shuftipro_sdk.views.fragment

import android.graphics.BitmapFactory
import androidx.camera.camera2.interop.Camera2CameraInfo
import androidx.camera.core.CameraInfo
import androidx.camera.core.ImageProxy
import app.support.CameraSensorProbe
import app.support.RootPackageList
import com.sp.shuftipro_sdk.utilities.SPUtils
import com.sp.shuftipro_sdk.utilities.SocketIOManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

private const val TAG = "AutoCaptureFragment"

/**
 * Converts the frame to JPEG bytes, decodes them and rotates the bitmap by the frame's
 * rotationDegrees. Every rotated frame goes to frameCollector. The ImageProxy is closed on both
 * the normal and the exception path, because CameraX analysis delivers no new frame until the
 * current one is closed.
 */
internal fun processCapturedFrame(fragment: AutoCaptureFragment, image: ImageProxy) {
    try {
        fragment.jpegByteArray = image.image?.let { fragment.toJpegImage(it) }
        fragment.jpegByteArray?.let {
            fragment.bitmapImage = BitmapFactory.decodeByteArray(it, 0, it.size)
            fragment.bitmapImage?.let { img ->
                if (!img.isRecycled) {
                    val newImage = fragment.rotateBitmap(img, image.imageInfo.rotationDegrees.toFloat())
                    fragment.frameCollector.addFrame(newImage)
                    // completeFrame and toBitmap are updated only while documentLiveTrueCount is 0
                    // or 1; once it reaches 2, frames are still collected but no longer published.
                    if (fragment.isAdded && fragment.documentLiveTrueCount < 2) {
                        fragment.completeFrame = newImage
                        fragment.toBitmap()
                    }
                }
            }
        }
        image.close()
    } catch (e: Exception) {
        image.close()
    }
}

/**
 * Returns early without probing when deviceMeta is null. Otherwise it builds the probe on the
 * Default dispatcher and sends the metadata, then suspends two seconds so the caller resumes only
 * after that pause.
 */
internal suspend fun sendDeviceMeta(fragment: AutoCaptureFragment, camInfo: CameraInfo) {
    val cameraId = Camera2CameraInfo.from(camInfo).cameraId
    val deviceMeta = fragment.deviceMeta ?: return
    // Reading the list makes sure its holder is initialized before probing
    RootPackageList.rootPackages
    val context = fragment.requireContext()

    withContext(Dispatchers.Default) {
        CameraSensorProbe(context, cameraId, deviceMeta)
    }
    SPUtils.printLog(TAG, "device_meta${fragment.deviceMeta}")
    SocketIOManager.sendStatusLog("SPMOB76", fragment.deviceMeta.toString())

    delay(2000L)
}

/**
 * A selfie is sent at once. Otherwise the choice is posted to the root view's queue: croppedBitmap
 * (skipped if null) for an auto-capture frame, or completeFrame.
 */
internal fun sendCapturedBitmap(fragment: AutoCaptureFragment, isSelfie: Boolean) {
    if (isSelfie) {
        fragment.sendFrameToNsSocket(fragment.completeFrame!!)
    } else {
        fragment.autoCaptureBinding.root.post {
            if (fragment.autoCaptureBinding.isAutoCaptureFrame == true) {
                fragment.croppedBitmap?.let { fragment.sendFrameToNsSocket(it) }
            } else {
                fragment.sendFrameToNsSocket(fragment.completeFrame!!)
            }
        }
    }
}
