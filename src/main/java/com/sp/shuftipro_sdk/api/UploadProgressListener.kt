package com.sp.shuftipro_sdk.api

/**
 * Told how far an upload has got, in percent (0–100).
 */
interface UploadProgressListener {
    fun onProgress(progress: Int)
}
