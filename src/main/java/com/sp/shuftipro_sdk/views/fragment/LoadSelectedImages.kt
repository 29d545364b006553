/*
 * Turns files picked by the user into upload entries. Each file is size-checked, decoded to a
 * bitmap according to its MIME type, compressed and added to the adapter. The adapter's whole list
 * is then stored as the question's answer.
 */
package com.sp.shuftipro_sdk.views.fragment

import android.graphics.Bitmap
import android.net.Uri
import android.widget.Toast

import com.sp.shuftipro_sdk.adapters.SelectedImageRecyclerviewAdapter
import com.sp.shuftipro_sdk.models.eddModel.Question
import com.sp.shuftipro_sdk.models.eddModel.UploadImageModel
import com.sp.shuftipro_sdk.utilities.SPUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private const val TAG = "EddFragment"

/**
 * Adds each selected image or PDF smaller than 5MB to [adapter] and attaches it to [question]
 * */
private suspend fun EddFragment.loadSelectedImages(
    imageUri: List<Uri>, adapter: SelectedImageRecyclerviewAdapter, question: Question
) {
    // This flag is read only when a bitmap was decoded, and each branch that decodes one sets it
    // first.
    var isImage = false
    for (uri in imageUri) {
        val actualSize = getFileSizeFromUri(requireActivity(), uri)
        SPUtils.printLog(TAG, actualSize.toString())
        // A size of -1 means the size could not be read. Such files, and files of 5,000,000 bytes
        // or more, are skipped with a toast; a file of 4,999,999 bytes passes.
        if (actualSize == -1L || actualSize >= 5000000) {
            Toast.makeText(requireActivity(), "File Size greater than 5MB", Toast.LENGTH_SHORT).show()
            continue
        }

        val inputStream = requireActivity().contentResolver.openInputStream(uri)
        val mimeType = requireActivity().contentResolver.getType(uri)
        var bitmapImageFile: Bitmap? = null

        if (mimeType != null) {
            // Any other MIME type leaves the bitmap null, so the file is dropped.
            when (mimeType) {
                "application/pdf" -> {
                    isImage = false
                    bitmapImageFile = pdfToBitmap(uri)
                }

                "image/jpeg", "image/png", "image/jpg" -> {
                    isImage = true
                    // The image is decoded against 1080 by 1080 bounds rather than at full size.
                    bitmapImageFile = decodeSampledBitmapFromUri(requireActivity(), uri, 1080, 1080)
                }
            }
            SPUtils.printLog(TAG, "MimeType $mimeType")
        } else {
            SPUtils.printLog(TAG, "Could not determine the mime type")
        }

        // The stream is closed only when nothing was decoded. Otherwise it is handed to
        // UploadImageModel still open.
        if (bitmapImageFile == null) inputStream?.close()
        bitmapImageFile?.let {
            val compressedBitmap = compressBitmap(it, 10)
            val bitModel = UploadImageModel(isImage, mimeType, compressedBitmap, inputStream, actualSize)
            adapter.addBitmap(bitModel)
            withContext(Dispatchers.IO) {
                // The adapter list is the question's answer, as in setImageToImageView.
                question.answer = adapter.bitmaps
            }
        }
    }

}
