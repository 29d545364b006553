/*
 * Copies the content behind a Uri into a new cache-directory file on the IO dispatcher and returns
 * that file.
 */
package com.sp.shuftipro_sdk.views.fragment

import android.content.Context
import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlin.io.copyTo
import kotlin.io.use

/**
 * Suspend function to convert Uri -> temp File (use inside coroutine).
 */
internal suspend fun copyUriToTempFile(context: Context, uri: Uri): File = withContext(Dispatchers.IO) {
    val tempFile = File.createTempFile("upload_", null, context.cacheDir)
    try {
        // A null stream from the resolver becomes an IOException, so it takes the same cleanup
        // path.
        context.contentResolver.openInputStream(uri)?.use { input ->
            FileOutputStream(tempFile).use { output ->
                input.copyTo(output)
            }
        } ?: throw IOException("Unable to open input stream")
    } catch (e: Throwable) {
        // Deleting the partly written file before rethrowing leaves no stray cache file.
        tempFile.delete()
        throw e
    }
    tempFile
}
