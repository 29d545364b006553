/*
 * Reads a whole file into memory and returns its contents as a single-line Base64 string, or null
 * when it cannot.
 */
package app.viewmodel

import android.util.Base64
import androidx.lifecycle.ViewModel
import com.sp.shuftipro_sdk.utilities.SPUtils
import java.io.File
import java.io.FileInputStream

class FileBase64ViewModel : ViewModel() {
    companion object {
        fun readFileBase64(file: File): String? {
            try {
                // Missing or unreadable files return null instead of throwing.
                if (!file.exists() || !file.canRead()) {
                    SPUtils.printLog("VideoRecordViewModel", "Error: File does not exist or is not readable")
                    return null
                }

                // use closes the stream on return and on exception, and any exception ends in
                // null.
                FileInputStream(file).use { fis ->
                    val fileBytes = fis.readBytes()
                    return Base64.encodeToString(fileBytes, Base64.NO_WRAP)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }
        }
    }

}
