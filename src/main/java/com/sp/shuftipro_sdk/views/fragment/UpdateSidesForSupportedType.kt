/*
 * After a 300 ms pause and only when isBackSupported is true, refreshes the upload screen for the
 * chosen supported type: toggles the type label's drawables, shows or hides the back upload
 * section by whether that type needs a back side, keeps isBackSide in step, and refreshes the
 * button, side labels and file instructions, without logging or reopening the instruction bottom
 * sheet.
 */
package com.sp.shuftipro_sdk.views.fragment

import android.view.View
import com.sp.shuftipro_sdk.utilities.SPUtils
import kotlinx.coroutines.delay

/**
 * Updates the upload layout for the selected supported type after a short delay.
 */
suspend fun updateSidesForSupportedType(isBackSupported: Boolean, fragment: UploadFragment) {
    delay(300)

    if (isBackSupported) {

        // Update icons and const labels
        SPUtils.showHideDrawables(
            fragment.uploadBinding.tvSupportedType,
            !fragment.mainViewModel.hideTypeSelection
        )

        // Visibility and isBackSide change together, so later upload steps see the same back-side
        // state the user sees.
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
        fragment.uploadBinding.invalidateAll()

    }
}
