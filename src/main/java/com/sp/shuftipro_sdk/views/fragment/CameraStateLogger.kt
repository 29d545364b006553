/*
 * Maps each CameraX CameraState it receives to a fixed message passed to SPUtils.printLog under
 * the tag CameraState1. The type and the error are checked separately, so one state can produce
 * two messages.
 */
package com.sp.shuftipro_sdk.views.fragment

import androidx.camera.core.CameraState
import com.sp.shuftipro_sdk.utilities.SPUtils

/** Logs camera state transitions and errors. */
internal object CameraStateLogger : (CameraState) -> Unit {
    override fun invoke(state: CameraState) {
        // Types outside the five listed fall to the empty else branch and produce no message.
        when (state.type) {
            CameraState.Type.PENDING_OPEN -> SPUtils.printLog("CameraState1", "Camera is pending open")
            CameraState.Type.OPENING -> SPUtils.printLog("CameraState1", "Camera is opening")
            CameraState.Type.OPEN -> SPUtils.printLog("CameraState1", "Camera is open and working")
            CameraState.Type.CLOSING -> SPUtils.printLog("CameraState1", "Camera is closing")
            CameraState.Type.CLOSED -> SPUtils.printLog("CameraState1", "Camera is closed")
            else -> {}
        }
        // A null error logs nothing, and an error code not among the seven listed also logs
        // nothing, because this when has no else branch.
        state.error?.let { error ->
            when (error.code) {
                CameraState.ERROR_MAX_CAMERAS_IN_USE -> SPUtils.printLog("CameraState1", "Max cameras in use")
                CameraState.ERROR_CAMERA_IN_USE -> SPUtils.printLog("CameraState1", "Camera already in use")
                CameraState.ERROR_OTHER_RECOVERABLE_ERROR -> SPUtils.printLog("CameraState1", "Other recoverable error")
                CameraState.ERROR_STREAM_CONFIG -> SPUtils.printLog("CameraState1", "Stream configuration error")
                CameraState.ERROR_CAMERA_DISABLED -> SPUtils.printLog("CameraState1", "Camera disabled by system")
                CameraState.ERROR_CAMERA_FATAL_ERROR -> SPUtils.printLog("CameraState1", "Fatal error, camera cannot be used")
                CameraState.ERROR_DO_NOT_DISTURB_MODE_ENABLED -> SPUtils.printLog("CameraState1", "DND mode is blocking camera")
            }
        }
    }
}
