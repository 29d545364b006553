/*
 * Reads a raw resource into memory once and derives three forms of the same bytes: a decoded
 * Bitmap, an unwrapped Base64 string and a SHA-256 hash as 64 lowercase hex characters, built byte
 * by byte through ByteToHexFunction. use closes the stream even if reading fails.
 */
package app.support

import android.content.Context
import android.graphics.BitmapFactory
import android.util.Base64
import java.security.MessageDigest

internal object ResourceBitmapLoader {
    fun loadBitmapResource(
        context: Context,
        resId: Int,
    ): ImageResult2 {
        val bytes =
            context.resources.openRawResource(resId).use { stream ->
                stream.readBytes()
            }
        val bmp = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        val base64 = Base64.encodeToString(bytes, Base64.NO_WRAP)
        val digest = MessageDigest.getInstance("SHA-256").digest(bytes)
        val sha256Hex = digest.joinToString(separator = "", transform = ByteToHexFunction)
        return ImageResult2(
            bitmap = bmp,
            base64 = base64,
            hash = sha256Hex,
        )
    }
}
