package com.sp.shuftipro_sdk.views.fragment

import android.net.Uri
import android.webkit.MimeTypeMap
import android.widget.Toast
import com.sp.shuftipro_sdk.utilities.SPUtils
import com.sp.shuftipro_sdk.viewModels.UploadViewModel
import com.sp.shuftipro_sdk.utilities.SocketIOManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Handles the file chosen by a user from the file picker
 * Determines the file type and uses the appropriate method to display a preview
 * Shows a message if the file is too large or its type is not supported
 * @param selectedUri the Uri pointing to the file picked by the user
 */
internal suspend fun UploadFragment.handleSelectedFile(selectedUri: Uri) {
    try {
        val context = requireContext()
        // Copy the file from the content resolver to a temporary file
        val tempFile = copyUriToTempFile(context, selectedUri)
        
        /** Get the MIME type of the selected file */
        val mimeType = requireContext().contentResolver.getType(selectedUri)
        /** Extract the file extension from the MIME type */
        viewModel.mimeType = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType)

        // Records the extension for the side being filled: 1 is the front, 2 the back, and any
        // other value leaves both unchanged.
        when(isFrontClick){
            1 -> frontMimeType = viewModel.mimeType
            2 -> backMimeType = viewModel.mimeType

        }
        /** Check file size */
        val isSizeValid = UploadViewModel.checkSizeOfSelectionFile(requireContext(), selectedUri)
        // Oversized files stop here, after the extension is already recorded; the screen returns
        // to its instructions and phrase 1413 is shown.
        if (!isSizeValid) {
            uploadLayoutInstructions()

            Toast.makeText(requireContext(),
                SPUtils.fetchPhraseAgainstID(mainViewModel.phrases, "1413"),
                Toast.LENGTH_SHORT).show()
            return
        }

        /** Switch on file type to display a preview. */
        when (viewModel.mimeType?.lowercase()) {
            "mp4","mov" -> {
                previewVideo(tempFile,tempFile.absolutePath,selectedUri)
            }
            
            "pdf" -> {
                /** Render the first page of the PDF as a Bitmap image */
                val pdfBitmap =
                    requireActivity().uploadFragmentRenderPdfFirstPage(
                        selectedUri
                    ) ?: return

                /** Set the rendered Bitmap image for display */
                viewModel.bitmap = pdfBitmap

                /** Display the PDF image in an ImageView or another view element */
                previewImage(tempFile,pdfBitmap)
            }
            
            "jpg", "png", "jpeg" -> {

                /** Decode the selected image into a Bitmap */
                val bitmap = getBitmapFromUri(requireContext(), selectedUri)

                /** Set the decoded Bitmap image for display */
                bitmapResult = bitmap

                /** Display the image in an ImageView or another view element */
                withContext(Dispatchers.IO) {
                    // Built on the IO dispatcher rather than on the caller's context.
                    uploadFragmentResultLauncher(
                        selectedUri = selectedUri,
                        file = tempFile
                    )
                }
            }
            /** Handle other file types (e.g., output a message) */
            else -> {
                // Also reached when the MIME type maps to no known extension, since null matches
                // no branch; matching ignores case.
                uploadLayoutInstructions()
                Toast.makeText(requireContext(), SPUtils.fetchPhraseAgainstID(mainViewModel.phrases, "2260"), Toast.LENGTH_SHORT).show()
            }
        }
    }catch (e: Exception){
        // Any failure, including the copy to a temporary file, ends here without a preview and is
        // reported under code SPMOB76.
        e.printStackTrace()
        SocketIOManager.sendStatusLog("SPMOB76",e.message ?: "Failed to handle selected file")
    }
}
