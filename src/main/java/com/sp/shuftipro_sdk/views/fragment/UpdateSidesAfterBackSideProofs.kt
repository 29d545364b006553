/*
 * After a 300 ms pause, logs the back-side proof map and, only when isBackSupported is true, shows
 * or hides the back upload section by whether the chosen type needs a back side, keeps isBackSide
 * in step, refreshes the upload button, side labels and file instructions, then re-initializes the
 * instruction bottom sheet; with false, nothing past the log runs.
 */
package com.sp.shuftipro_sdk.views.fragment

import android.view.View
import com.sp.shuftipro_sdk.utilities.SPUtils
import kotlinx.coroutines.delay

private const val TAG = "UploadFragment"

/**
 * Updates the upload layout after the back side map changed, then
 * re-initializes the instruction bottom sheet.
 */
suspend fun updateSidesAfterBackSideProofs(fragment: UploadFragment, isBackSupported: Boolean) {
    delay(300)
    SPUtils.printLog(TAG, "backside-map-updated " + fragment.mainViewModel.backSideProofs)
    if (isBackSupported) {

        // Visibility and isBackSide are set together so the back section and the flag never
        // disagree.
        if (fragment.checkBackSideRequiredForSupportedType()) {
            fragment.uploadBinding.backUploadLayout.mainContainer.visibility = View.VISIBLE
            fragment.isBackSide = true
        } else {
            fragment.isBackSide = false
            fragment.uploadBinding.backUploadLayout.mainContainer.visibility = View.GONE
        }
        fragment.showUploadButton()

        //update textviews phrases
        fragment.uploadBinding.frontUploadLayout.tvSide.text =
            SPUtils.fetchPhraseAgainstID(fragment.mainViewModel.phrases, "7383")
        fragment.uploadBinding.backUploadLayout.tvSide.text =
            SPUtils.fetchPhraseAgainstID(fragment.mainViewModel.phrases, "7384")
        fragment.uploadLayoutInstructions()   //update files text views
        // Marks every binding expression dirty so the new texts are rebound.
        fragment.uploadBinding.invalidateAll()

        fragment.initializeInstructionBottomSheet(true)
    }
}
