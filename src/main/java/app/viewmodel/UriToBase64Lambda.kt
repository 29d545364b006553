/*
 * Reads everything behind a URI and returns it as one Base64 line, or null when it can't be
 * opened.
 */
package app.viewmodel

import android.content.Context
import android.net.Uri
import android.util.Base64
import java.io.InputStream

private class UriToBase64Lambda(
    private val context: Context?,
    private val uri: Uri
) {
    fun toBase64(): String? {
        val stream: InputStream? = try {
            context?.contentResolver?.openInputStream(uri)
        } catch (ex: Exception) {
            ex.printStackTrace()
            null
        }
        return stream?.use {
            // The whole content is held in memory before encoding.
            val bytes = it.readBytes()
            Base64.encodeToString(bytes, Base64.NO_WRAP)
        }
    }
}
