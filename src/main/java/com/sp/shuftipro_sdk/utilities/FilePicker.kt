/*
 * Lets the user pick image or PDF files and passes their URIs to a callback, keeping at most
 * maxFiles of them. pickFiles builds a GET_CONTENT intent that allows multiple selection and
 * launches it through the caller's launcher. The caller must route the launcher's result Intent
 * into handleResult, which collects the URIs and calls onFilesSelected.
 */
package com.sp.shuftipro_sdk.utilities

import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FilePicker(
    private val activity: FragmentActivity,
    private val maxFiles: Int,
    private val onFilesSelected: (List<Uri>) -> Unit
) {
    fun pickFiles(resultLauncher: ActivityResultLauncher<Intent>) {

        val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = "*/*"
            putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
            putExtra(
                Intent.EXTRA_MIME_TYPES, arrayOf(
                    // Images
                    "image/*",
                    // PDFs
                    "application/pdf"
                )
            )
        }
        activity.lifecycleScope.launch(Dispatchers.IO) {
            resultLauncher.launch(intent)
        }
    }
    fun handleResult(data: Intent?) {
        // A null Intent, for example when the picker is cancelled, returns without calling
        // onFilesSelected.
        data ?: return
        val selectedFiles = mutableListOf<Uri>()

        // Multi-selection arrives as clipData and a single pick arrives as data. For example, with
        // maxFiles 3 and 5 files picked, a toast is shown and only the first 3 URIs are kept. A
        // maxFiles of 0 or less keeps none.
        data.clipData?.let { clipData ->
            val count = clipData.itemCount
            if (count > maxFiles) {
                Toast.makeText(activity, "You can select up to $maxFiles files.", Toast.LENGTH_SHORT)
                    .show()
            }
            for (i in 0 until minOf(count, maxFiles)) { // Limit to maxFiles
                clipData.getItemAt(i)?.uri?.let { selectedFiles.add(it) }
            }
        } ?: run {
            // Single file case
            data.data?.let { selectedFiles.add(it) }
        }

        // The list can be empty if the Intent carries neither clipData nor data.
        onFilesSelected(selectedFiles)
    }
}
