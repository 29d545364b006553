/*
 * Checks a picked image file's size, then stores the file as base64 for the current document side,
 * shows the bitmap and keeps a resized copy for that side. Files of 20000 KB or more only raise a
 * toast on the main thread, and nothing is stored.
 */
package com.sp.shuftipro_sdk.views.fragment

import android.graphics.Bitmap
import android.widget.ImageView
import android.widget.Toast
import app.support.SocketConnector
import com.sp.shuftipro_sdk.utilities.SPUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import kotlin.jvm.internal.Ref

private const val TAG = "UploadFragment"

suspend fun UploadFragment.uploadFragmentPreviewImageSave(file: File, bitmap: Bitmap, imagePreview: Ref.ObjectRef<ImageView?>) {
    val uploadFileSizeInKB = file.length() / 1024
    // Integer division truncates, so 20,480,000 bytes gives 20000 and is rejected, while
    // 20,479,999 bytes gives 19999 and passes.
    if (uploadFileSizeInKB >= 20000) {
        withContext(Dispatchers.Main) {
            Toast.makeText(requireActivity(), SPUtils.fetchPhraseAgainstID(mainViewModel.phrases, "1545"), Toast.LENGTH_SHORT).show()
        }
    } else {
        SocketConnector.sendStatusLog("SPMOB34", "Preview Screen")
        if (viewModel.documentSide == "FRONT_SIDE") {
            viewModel.frontBase64 = convertFileToBase64(file)
        } else {
            viewModel.backBase64 = convertFileToBase64(file)
        }

        // Views may only be touched on the main thread, so this step switches
        // dispatcher.
        withContext(Dispatchers.Main) {
            imagePreview.element?.setImageBitmap(bitmap)
        }
        val resizebitmap = SPUtils.resizeBitmap(bitmap, 2048, 2048)
        SPUtils.printLog(TAG, "resizebitmap-> " + resizebitmap.height + ". " + resizebitmap.width)

        // Any side other than FRONT_SIDE counts as the back, matching the base64 branch above.
        if (viewModel.documentSide == "FRONT_SIDE") frontImage = resizebitmap
        else backImage = resizebitmap
    }
}
