/*
 * Creates an empty temp .mp4 in the cache directory and stores it as videoFile. On IOException it
 * only prints the trace and leaves videoFile unchanged.
 */
package com.sp.shuftipro_sdk.views.fragment

import java.io.File
import java.io.IOException

internal fun VideoRecordFragment.createRecordingFile() {
    val cacheDir: File = requireContext().cacheDir
    try {
        videoFile = File.createTempFile("sp_recording", ".mp4", cacheDir)
    } catch (e: IOException) {
        e.printStackTrace()
    }
}
