/*
 * A confirmed exit logs a socket status, sends consent "0" unless local verification is on, then
 * declines consent.
 */
package com.sp.shuftipro_sdk.views

import com.sp.shuftipro_sdk.utilities.SPUtils
import com.sp.shuftipro_sdk.utilities.SocketIOManager

fun onExitDialogConfirmed(activity: ShuftiProMainActivity) {
    SocketIOManager.sendStatusLog("SPMOB65", "")
    if (!SPUtils.checkLocalVerificationEnable(activity.viewModel)) {
        activity.viewModel.updateConsentApi("0")
    }
    activity.onConsentDeclined()
}
