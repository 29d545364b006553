/*
 * Encodes a picked video to base64 on the IO dispatcher and stores it as the front or back payload
 * in the view model. The side is FRONT_SIDE only on an exact match, and any other value is stored
 * as the back.
 */
package com.sp.shuftipro_sdk.views.fragment

import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun UploadFragment.uploadFragmentPreviewVideo(uri: Uri) {
    if (viewModel.documentSide == "FRONT_SIDE") {
        val context = requireContext()
        viewModel.frontBase64 = withContext(Dispatchers.IO) {
            com.sp.shuftipro_sdk.viewModels.UploadViewModel.videoToBase64(
                context,
                uri
            )
        }
    } else {
        val context = requireContext()
        viewModel.backBase64 = withContext(Dispatchers.IO) {
            com.sp.shuftipro_sdk.viewModels.UploadViewModel.videoToBase64(
                context,
                uri
            )
        }
    }
}
