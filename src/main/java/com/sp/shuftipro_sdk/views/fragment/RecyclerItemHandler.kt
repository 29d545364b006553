/*
 * Compares the clicked label with three strings given at construction and ignores position. Each
 * match sets mainViewModel.isUploadMode, and the record and upload matches also post a fragment
 * name to fragmentLive.
 */
package com.sp.shuftipro_sdk.views.fragment

import androidx.navigation.fragment.findNavController

/** Routes a recycler item click to the appropriate capture mode. */
internal class RecyclerItemHandler(
    private val strRecord: String,
    private val fragment: AutoCaptureFragment,
    private val strCapture: String,
    private val strUpload: String
) : (Int, String) -> Unit {

    override fun invoke(position: Int, label: String) {
        // Unmatched labels do nothing, and if two of the given strings are equal only the first
        // matching branch runs.
        when (label) {
            strRecord -> {
                fragment.findNavController().popBackStack()
                fragment.mainViewModel.isUploadMode = true
                fragment.mainViewModel.fragmentLive.value = "FRAG_VIDEO"
            }
            strCapture -> {
                fragment.mainViewModel.isUploadMode = false
            }
            strUpload -> {
                fragment.mainViewModel.isUploadMode = true
                fragment.mainViewModel.fragmentLive.value = "FRAG_UPLOAD"
            }
        }
    }
}
