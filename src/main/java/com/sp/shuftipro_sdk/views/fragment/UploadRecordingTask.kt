package com.sp.shuftipro_sdk.views.fragment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Sends the recorded video proof (the payload of makeJsonObject) through the view model's upload,
 * whose progress goes to its percentage LiveData.
 */
internal class UploadRecordingTask(private val fragment: VideoRecordFragment) {
    suspend fun uploadRecording() {
        val payload = fragment.makeJsonObject()
        withContext(Dispatchers.Main) {
            val mainViewModel = fragment.mainViewModel
            mainViewModel.uploadService(mainViewModel.authHeader, payload, mainViewModel.percentage)
        }
    }
}
