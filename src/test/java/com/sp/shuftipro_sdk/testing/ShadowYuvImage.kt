package com.sp.shuftipro_sdk.testing

import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.YuvImage
import java.io.OutputStream
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject

/**
 * The platform's JPEG encoder for NV21 frames (a native method Robolectric leaves empty, so every frame came out as no
 * bytes): decodes the NV21 planes to colours and compresses the requested rectangle as a device does.
 */
@Implements(YuvImage::class)
class ShadowYuvImage {
    @RealObject
    private lateinit var real: YuvImage

    @Implementation
    fun compressToJpeg(rectangle: Rect, quality: Int, stream: OutputStream): Boolean {
        val w = real.width
        val h = real.height
        val nv21 = real.yuvData
        val argb = IntArray(w * h)
        for (row in 0 until h) for (col in 0 until w) {
            val y = nv21[row * w + col].toInt() and 0xff
            val i = w * h + (row / 2) * (w / 2) * 2 + (col / 2) * 2
            val v = if (i + 1 < nv21.size) (nv21[i].toInt() and 0xff) - 128 else 0
            val u = if (i + 1 < nv21.size) (nv21[i + 1].toInt() and 0xff) - 128 else 0
            val r = (y + 1.402 * v).toInt().coerceIn(0, 255)
            val g = (y - 0.344136 * u - 0.714136 * v).toInt().coerceIn(0, 255)
            val b = (y + 1.772 * u).toInt().coerceIn(0, 255)
            argb[row * w + col] = (0xff shl 24) or (r shl 16) or (g shl 8) or b
        }
        val frame = Bitmap.createBitmap(argb, w, h, Bitmap.Config.ARGB_8888)
        return Bitmap.createBitmap(frame, rectangle.left, rectangle.top, rectangle.width(), rectangle.height())
            .compress(Bitmap.CompressFormat.JPEG, quality, stream)
    }
}
