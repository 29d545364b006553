/*
 * When bitmapResult is set, rotates the view model's bitmap using the EXIF data read from the URI,
 * then passes the file and bitmapResult to previewImage.
 */
package com.sp.shuftipro_sdk.views.fragment

import android.net.Uri
import com.sp.shuftipro_sdk.viewModels.UploadViewModel
import java.io.File

suspend fun UploadFragment.uploadFragmentResultLauncher(selectedUri: Uri, file: File) {
    bitmapResult?.let {
        val exif = requireContext().contentResolver.openInputStream(selectedUri)
        viewModel.bitmap = UploadViewModel.rotateBitmapByExif(
            viewModel.bitmap, exif
        )
        previewImage(file, it)
    }
}
