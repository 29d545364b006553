/*
 * Renders the first page of a PDF behind a content URI into a bitmap at the page's own size. It
 * returns null when the descriptor can't be opened or any step throws.
 */
package com.sp.shuftipro_sdk.views.fragment

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.net.Uri

suspend fun Context.uploadFragmentRenderPdfFirstPage(uri: Uri): Bitmap? {
    try {
        val fileDescriptor =
            this.contentResolver.openFileDescriptor(
                uri,
                "r"
            ) ?: return null
        // The nested use blocks close the page, then the renderer, then the descriptor, even when
        // rendering fails.
        return fileDescriptor.use { descriptor ->
            PdfRenderer(descriptor).use { pdfRenderer ->
                pdfRenderer.openPage(0).use { page ->
                    val bitmap =
                        Bitmap.createBitmap(
                            page.width,
                            page.height,
                            Bitmap.Config.ARGB_8888
                        )
                    val canvas = Canvas(bitmap)
                    // The page is drawn over this white fill, so transparent areas end up white
                    // instead of transparent.
                    canvas.drawColor(Color.WHITE)
                    page.render(
                        bitmap,
                        null,
                        null,
                        PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY
                    )
                    bitmap
                }
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
        return null
    }
}
