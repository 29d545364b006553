/*
 * Rejecting the exit dialog ends a resumed verification as pending, but only when local face
 * verification is off. In every other case it acts like dismissing the dialog: it resumes when
 * online with no exception, or falls to the no-internet handler.
 */
package com.sp.shuftipro_sdk.views

import androidx.lifecycle.viewModelScope

import com.sp.shuftipro_sdk.models.DataClass
import com.sp.shuftipro_sdk.utilities.SPUtils

import app.support.LocalKitReflectHelper

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun onExitDialogRejected(activity: ShuftiProMainActivity) {
    SPUtils.logWebViewEvent(TAG, "Exit dialog rejected, user continuing verification")
    // The result callback receives the request id with a pending event, and the SDK-process and
    // completed flags are then set so the run stops.
    if (!DataClass.enableLocalFaceVerification && DataClass.isVerificationResume) {
        val map = hashMapOf(
            "event" to "request.pending",
            "encrypted_id" to activity.viewModel.requestId
        )
        val viewModel = activity.viewModel
        if (SPUtils.checkLocalVerificationEnable(viewModel)) {
            LocalKitReflectHelper.kitInstance = null
            LocalKitReflectHelper.kitClass = null
        }
        if (SPUtils.checkLocalVerificationEnable(viewModel)) {
            // The clear runs on the IO dispatcher, so it may finish after completion is posted.
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                viewModel.clearLocalVerificationData()
            }
        }
        viewModel.resultCallBack.verificationStatus(map)
        DataClass.sdkProcess = false
        viewModel.isSdkProcess = false
        DataClass.isVerificationCompleted = true
        viewModel.completedLive.postValue(true)
        return
    }
    if (!activity.viewModel.exceptionModel.status && SPUtils.checkInternetConnection(activity)) {
        if (DataClass.enableLocalFaceVerification) {
            activity.viewModel.faceVerificationPaused.postValue(false)
        }
        return
    }
    activity.handleNOInternetCase()
}
