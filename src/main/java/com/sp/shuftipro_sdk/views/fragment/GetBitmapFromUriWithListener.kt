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
 * (version with a header-decoded listener requesting a mutable software bitmap)
 */
private suspend fun getBitmapFromUriWithListener(context: Context, uri: Uri): Bitmap? = withContext(Dispatchers.IO) {
    try {
        // ImageDecoder exists from API 28. Older devices use the deprecated MediaStore call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val source = ImageDecoder.createSource(context.contentResolver, uri)
            ImageDecoder.decodeBitmap(source) { decoder, _, _ ->
                decoder.allocator = ImageDecoder.ALLOCATOR_SOFTWARE
                // A mutable bitmap can be drawn on directly with a Canvas.
                decoder.isMutableRequired = true
            }
        } else {
            @Suppress("DEPRECATION")
            MediaStore.Images.Media.getBitmap(context.contentResolver, uri)
        }
    } catch (e: IOException) {
        // Only IOException becomes null. Other exceptions reach the caller.
        e.printStackTrace()
        null
    }
}
