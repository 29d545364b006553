/*
 * Closing the exit dialog resumes verification when no exception is flagged and the device is
 * online, unpausing local face verification if it is enabled; otherwise the no-internet handler
 * runs.
 */
package com.sp.shuftipro_sdk.views

import com.sp.shuftipro_sdk.models.DataClass
import com.sp.shuftipro_sdk.utilities.SPUtils

fun onExitDialogDismissed(activity: ShuftiProMainActivity) {
    SPUtils.logWebViewEvent(TAG, "Exit dialog closed via cross, user continuing verification")
    if (!activity.viewModel.exceptionModel.status && SPUtils.checkInternetConnection(activity)) {
        if (DataClass.enableLocalFaceVerification) {
            activity.viewModel.faceVerificationPaused.postValue(false)
        }
        return
    }
    activity.handleNOInternetCase()
}
