/*
 * Holds the state of a document upload and provides helpers to vet and prepare picked files.
 * Instance fields keep the chosen file's data and which side is being captured, and resetState
 * clears the selection. The companion functions check a content URI's size, read a file into
 * Base64 on the IO dispatcher, and correct a bitmap's orientation from its EXIF tag.
 */
package com.sp.shuftipro_sdk.viewModels

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.net.Uri
import android.os.Build
import android.provider.OpenableColumns
import android.util.Base64
import androidx.exifinterface.media.ExifInterface
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UploadViewModel : ViewModel() {
    var mimeType: String? = null
    var bitmap: Bitmap? = null
    var filePath: String? = null
    var base64Data: String? = null

    var documentSide: String = "FRONT_SIDE"

    var fileName: String? = ""
    var frontBase64: String? = null
    var backBase64: String? = null

    private val receiptCount = MutableLiveData("")

    fun resetState() {
        base64Data = null
        fileName = null
        bitmap = null
        onCleared()
    }

    companion object {

        // Returns false only when the file's reported size exceeds 20 MB
        suspend fun checkSizeOfSelectionFile(context: Context, uri: Uri): Boolean {
            // 20 × 1024 × 1024 = 20,971,520 bytes, and a file of exactly that size still passes.
            val fileSizeThreshold = 20 * 1024 * 1024

            return withContext(Dispatchers.IO) {
                val cursor = context.contentResolver.query(uri, arrayOf(OpenableColumns.SIZE), null, null, null)
                cursor?.use {
                    if (it.moveToFirst()) {
                        val sizeIndex = it.getColumnIndex(OpenableColumns.SIZE)
                        if (sizeIndex != -1) {
                            val size = it.getLong(sizeIndex)
                            return@use size <= fileSizeThreshold
                        }
                    }
                    // A file whose size can't be read is allowed through: a null cursor, no row,
                    // or no SIZE column all give true.
                    true
                } ?: true
            }
        }

        suspend fun videoToBase64(context: Context?, uri: Uri): String? {
            return withContext(Dispatchers.IO) {
                val inputStream = try {
                    context?.contentResolver?.openInputStream(uri)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                // Returns null when there is no context or the stream can't be opened. The whole
                // file is read into memory before encoding, and NO_WRAP gives a single line.
                inputStream?.use {
                    val bytes = it.readBytes()
                    Base64.encodeToString(bytes, Base64.NO_WRAP)
                }
            }
        }

        fun rotateBitmapByExif(bitmap: Bitmap?, inputStream: InputStream?): Bitmap? {
            if (bitmap == null) {
                return null
            }
            val exifInterface: ExifInterface
            try {
                // EXIF data is read only on API 24 and above. On older versions, or with no
                // stream, the bitmap comes back unchanged.
                exifInterface = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    inputStream?.let { ExifInterface(it) } ?: return bitmap
                } else {
                    return bitmap
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return bitmap
            }
            val orientation = exifInterface.getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL
            )
            val matrix = Matrix()
            // Flip tags mirror the image along one axis and rotate tags apply the tagged angle.
            // Any other value, including normal, returns the original bitmap.
            when (orientation) {
                ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> matrix.preScale(-1f, 1f)
                ExifInterface.ORIENTATION_ROTATE_90 -> matrix.postRotate(90f)
                ExifInterface.ORIENTATION_ROTATE_180 -> matrix.postRotate(180f)
                ExifInterface.ORIENTATION_FLIP_VERTICAL -> matrix.preScale(1f, -1f)
                ExifInterface.ORIENTATION_ROTATE_270 -> matrix.postRotate(270f)
                else -> return bitmap
            }
            // A new bitmap is built only when a transform applies, with filtering on.
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        }

    }

}
