/*
 * Turns a picker result Intent into a list of Uris for onFilesSelected. A multi-select clipData
 * takes precedence over the single data Uri and is cut to maxFiles with a toast: with maxFiles 5
 * and 7 picked, the first 5 are kept. A null Intent calls nothing, and an Intent with neither
 * gives an empty list.
 */
package app.support

import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.fragment.app.FragmentActivity

class FilePickerResultHandler(
    internal val activity: FragmentActivity,
    private val maxFiles: Int,
    private val onFilesSelected: (List<Uri>) -> Unit,
) {
    fun handleResult(data: Intent?) {
        if (data == null) return

        val uris = mutableListOf<Uri>()
        if (data.clipData != null) {
            val count = data.clipData?.itemCount ?: 0
            if (count > maxFiles) {
                Toast.makeText(activity, "You can select up to $maxFiles files.", Toast.LENGTH_SHORT).show()
            }

            val actualCount = count.coerceAtMost(maxFiles)
            for (i in 0 until actualCount) {
                data.clipData?.getItemAt(i)?.uri?.let { uri ->
                    uris.add(uri)
                }
            }
            onFilesSelected(uris)
            return
        }

        data.data?.let {
            uris.add(it)
        }
        onFilesSelected(uris)
    }
}
