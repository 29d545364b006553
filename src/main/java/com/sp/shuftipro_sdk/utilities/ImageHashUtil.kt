/*
 * Reads a raw resource's bytes and returns them together with the decoded bitmap, a Base64 string
 * and a SHA-256 hex digest. All three are built from the same encoded file bytes.
 */
package com.sp.shuftipro_sdk.utilities

import android.content.Context
import android.graphics.BitmapFactory
import android.util.Base64
import java.security.MessageDigest

fun drawableToBitmapBase64Hash(
    context: Context,
    resId: Int,
    width: Int = 1080,
    height: Int = 1920
): ImageResult {

    val stream = context.resources
        .openRawResource(resId)
    val bytes = stream.readBytes()
    stream.close()

    val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)

    // NO_WRAP gives one unbroken Base64 line of the file bytes, not of the decoded pixels.
    val base64 = Base64.encodeToString(bytes, Base64.NO_WRAP)

    // Each byte becomes two lowercase hex digits, so the digest is always 64 characters.
    val hash = MessageDigest.getInstance("SHA-256")
        .digest(bytes)
        .joinToString("") { "%02x".format(it) }

    return ImageResult(bitmap!!, base64, hash)
}
