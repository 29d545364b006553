/*
 * Bundles a MIME type, an image flag, an optional Bitmap or InputStream and a size, with no Gson
 * annotations, so it is built in code rather than parsed.
 */
package com.sp.shuftipro_sdk.models.eddModel

import android.graphics.Bitmap
import java.io.InputStream

data class UploadImageModel(
    var isImageMimetype: Boolean? = null,
    var mimeType:String? = null,
    var bitmap: Bitmap? = null,
    var inputStream: InputStream? = null,
    var imageSize:Long = 0
) {
    /**
     * imageSize prints as 0 unless it was set.
     */
    override fun toString(): String {
        return "UploadImageModel(isImageMimetype=$isImageMimetype, mimeType=$mimeType, bitmap=$bitmap, inputStream=$inputStream, imageSize=$imageSize)"
    }
}
