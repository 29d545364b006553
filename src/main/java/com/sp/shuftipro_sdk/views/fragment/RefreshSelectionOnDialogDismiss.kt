/*
 * Runs when a dialog closes: after a selection it refreshes the type and flag views and
 * reconfigures the camera service, then always resets the dialog and first-frame flags.
 */
package com.sp.shuftipro_sdk.views.fragment

import app.support.EmojiFlags
import com.sp.shuftipro_sdk.utilities.SPUtils

/** Dialog dismiss handler. */
internal class RefreshSelectionOnDialogDismiss(private val fragment: AutoCaptureFragment) : (Boolean) -> Unit {
    override fun invoke(isSelected: Boolean) {
        if (isSelected) {
            SPUtils.showHideDrawables(fragment.autoCaptureBinding.tvSupportedType, !fragment.mainViewModel.hideTypeSelection)
            fragment.autoCaptureBinding.tvFlag.text = EmojiFlags.countryCodeToFlag(fragment.mainViewModel.selectedCountry)
            fragment.configureCameraServiceByCode()
        }
        fragment.isDialogOpen = false
        fragment.isNsFirstFrameProcess = false
        // frameProcessed is set only when a timer job exists and is not cancelled.
        fragment.timerJob?.let { if (!(it.isCancelled)) fragment.frameProcessed = true }
    }
}
