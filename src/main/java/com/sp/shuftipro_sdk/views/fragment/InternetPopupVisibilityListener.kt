/*
 * Mirrors the internet popup's visibility onto AutoCaptureFragment: shown sets isDialogOpen, and
 * hidden clears it and then calls sendProofToLocalKit.
 */
package com.sp.shuftipro_sdk.views.fragment

import com.sp.shuftipro_sdk.utilities.SPUtils

/** Internet-popup visibility listener. */
internal class InternetPopupVisibilityListener(private val fragment: AutoCaptureFragment) : (Boolean?) -> Unit {
    override fun invoke(displayed: Boolean?) {
        SPUtils.printLog("isInternetPopUpDisplayed", "isInternetPopUpDisplayed $displayed")
        // A null value is logged but changes no flag.
        if (displayed == null) return
        if (displayed) {
            fragment.isDialogOpen = true
            return
        }
        fragment.isDialogOpen = false
        fragment.sendProofToLocalKit()
    }
}
