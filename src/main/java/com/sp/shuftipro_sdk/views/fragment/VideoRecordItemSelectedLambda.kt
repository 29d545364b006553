/*
 * Maps a picked camera-mode carousel item, matched by its display text, to an action on the
 * fragment's shared view model. The record text keeps video mode, the capture text pops this
 * screen and requests FRAG_CAMERA, and the upload text requests FRAG_UPLOAD.
 */
package com.sp.shuftipro_sdk.views.fragment

import androidx.navigation.fragment.findNavController

import com.sp.shuftipro_sdk.utilities.SPUtils

private const val TAG = "VideoRecordFragment"

internal class VideoRecordItemSelectedLambda(private val strRecord: String, private val fragment: VideoRecordFragment, private val strCapture: String, private val strUpload: String) :
    (Int, String) -> Unit {
    override fun invoke(position: Int, item: String) {
        // The texts are compared in order, so when two phrases are equal the first matching branch
        // wins.
        when (item) {
            strRecord -> {
                fragment.mainViewModel.shouldCapture = false
                SPUtils.printLog(TAG, "Photo selection")
            }
            strCapture -> {
                fragment.mainViewModel.shouldCapture = true
                fragment.findNavController().popBackStack()
                fragment.mainViewModel.fragmentLive.value = "FRAG_CAMERA"
            }
            strUpload -> {
                fragment.mainViewModel.shouldCapture = true
                fragment.mainViewModel.fragmentLive.value = "FRAG_UPLOAD"
            }
        }
    }
}
