/*
 * Offers one helper that reads a whole file into memory and returns it Base64-encoded without line
 * breaks. It returns null if the file is missing, unreadable or fails to read.
 */
package com.sp.shuftipro_sdk.viewModels

import android.util.Base64
import androidx.lifecycle.ViewModel
import com.sp.shuftipro_sdk.utilities.SPUtils
import java.io.File
import java.io.FileInputStream

class VideoRecordViewModel : ViewModel() {


    companion object {
        fun readFileAsBase64(file: File): String? {


            return try {
                // This check comes first so that a missing file is logged rather than thrown.
                if (!file.exists() || !file.canRead()) {
                    SPUtils.printLog("VideoRecordViewModel", "Error: File does not exist or is not readable")
                    return null
                }

                FileInputStream(file).use { fis ->
                    val bytes = fis.readBytes()
                    Base64.encodeToString(bytes, Base64.NO_WRAP)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }
}
