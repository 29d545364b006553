/*
 * Asks the content provider for a URI's size and accepts it unless the reported size is over the
 * byte limit; an unknown size counts as within it.
 */
package app.viewmodel

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns

// 20 MB
private const val maxFileSizeBytes = 20971520L

private class FileSizeCheckLambda(
    private val context: Context,
    private val uri: Uri
) {
    fun isWithinLimit(): Boolean {
        // If the query returns null, the size is treated as acceptable.
        val cursor = context.contentResolver.query(
            uri,
            arrayOf(OpenableColumns.SIZE),
            null,
            null,
            null
        ) ?: return true
        cursor.use {
            if (it.moveToFirst()) {
                val index = it.getColumnIndex(OpenableColumns.SIZE)
                val size = if (index != -1) it.getLong(index) else null
                // For example, 20971521 bytes fails, while exactly 20971520 passes.
                if (size != null && size > maxFileSizeBytes) {
                    return false
                }
            }
            return true
        }
    }
}
