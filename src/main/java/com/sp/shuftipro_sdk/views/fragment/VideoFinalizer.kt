package com.sp.shuftipro_sdk.views.fragment

import com.sp.shuftipro_sdk.viewModels.VideoRecordViewModel
import com.sp.shuftipro_sdk.utilities.SPUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Handles a finalized recording: switches to back-side recording when required, otherwise
 * shows the preview, encodes the recorded files to Base64 and runs the replay integrity check.
 *
 * @param isExit When true, nothing is done.
 */
internal suspend fun VideoRecordFragment.finalizeVideo(
    isExit: Boolean,
) {
    if (isExit) return
    // When the back side is still needed, the preview, encoding and integrity check are all
    // skipped.
    if (checkBackSideRequired()) {
        // These are view updates, so they switch to the main thread.
        withContext(Dispatchers.Main) {
            SPUtils.showHideDrawables(autoCaptureBinding.tvFlag, false)
            SPUtils.showHideDrawables(autoCaptureBinding.tvSupportedType, false)

            currentSide = "BACK_SIDE"
            showRecordingLayout(isRetake = true, showSheet = true)
            showFlipAnimation()
        }
    } else {
        delay(1000)
        setUpPreviewPager()
        autoCaptureBinding.isRecordVideo = false
        withContext(Dispatchers.Main) {
            SPUtils.setTestIdEnable(mainViewModel, false)
            // The loader keeps the user from continuing until the clips are encoded below.
            mainViewModel.showLoader()
        }
        delay(1000)

        // An empty path, a missing or zero-length file, or a null read all leave
        // encodedBase64String unchanged.
        if (frontStoragePath.isNotEmpty()) {
            val videoFile = File(frontStoragePath)
            if (videoFile.exists() && videoFile.length() > 0) {
                val convertFile =
                    VideoRecordViewModel.readFileAsBase64(videoFile)
                if (convertFile != null) {
                    encodedBase64String = convertFile
                }
            }
        }

        // The second side follows the same rules and keeps the old encodedBase64StringSide2 on any
        // failure.
        if (backStoragePth.isNotEmpty()) {
            val videoFileSide2 = File(backStoragePth)
            if (videoFileSide2.exists() && videoFileSide2.length() > 0) {
                val convertFile2 =
                    VideoRecordViewModel.readFileAsBase64(videoFileSide2)
                if (convertFile2 != null) {
                    encodedBase64StringSide2 = convertFile2
                }
            }
        }

        mainViewModel.resetLoaderState()

        // This check runs even if neither file was encoded and uses the values already held.
        runVideoReplayIntegrityCheck()
    }
}
