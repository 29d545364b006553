package com.sp.shuftipro_sdk.views.fragment

import android.content.Context
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.IOException

/**
 * Suspend helper to obtain Bitmap from a Uri (run in IO dispatcher).
 * (version without listener for simple cases)
 */
suspend fun getBitmapFromUri(context: Context, uri: Uri): Bitmap? = withContext(Dispatchers.IO) {
    try {
        // ImageDecoder exists from API 28. Older devices use the deprecated MediaStore call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val source = ImageDecoder.createSource(context.contentResolver, uri)
            // Default options may return an immutable, hardware-backed bitmap, so editing needs a
            // copy.
            ImageDecoder.decodeBitmap(source)
        } else {
            @Suppress("DEPRECATION")
            MediaStore.Images.Media.getBitmap(context.contentResolver, uri)
        }
    } catch (e: IOException) {
        // A read failure returns null. Exceptions other than IOException propagate.
        e.printStackTrace()
        null
    }
}
