/*
 * Holds a bitmap with its base64 text and a hash; toString prints it under the name ImageResult.
 */
package app.support

import android.graphics.Bitmap

data class ImageResult2(val bitmap: Bitmap, val base64: String, val hash: String) {
    override fun toString(): String = "ImageResult(bitmap=$bitmap, base64=$base64, hash=$hash)"
}
