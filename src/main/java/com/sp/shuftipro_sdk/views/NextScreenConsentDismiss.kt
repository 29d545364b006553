/*
 * After a half-second wait, marks the next screen as loaded, sets the screen inactive and, if a
 * consent dialog is held, dismisses it and posts that consent is no longer displayed.
 */
package com.sp.shuftipro_sdk.views

import kotlinx.coroutines.delay

class NextScreenConsentDismiss(
    private val activity: ShuftiProMainActivity
) {
    suspend fun run() {
        delay(500)
        activity.viewModel.nextScreenLoaded.value = true
        activity.viewModel.setScreenActive(false)
        if (activity.consentDialogFragment != null) {
            activity.consentDialogFragment!!.dismiss()
            activity.viewModel.consentDisplayed.postValue(false)
            activity.viewModel.consentDisplayed.postValue(false)
        }
    }

}
