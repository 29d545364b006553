/*
 * Shows the timer text and hides the flip animation; hiding uses INVISIBLE, so layout space
 * remains.
 */
package com.sp.shuftipro_sdk.views.fragment

import android.view.View

internal suspend fun AutoCaptureFragment.applyHoldStillText(isShow: Boolean) {
    if (isShow) {
        tvAutoCaptureTimer.visibility = View.VISIBLE
        hideFlipAnimation()
    } else {
        tvAutoCaptureTimer.visibility = View.INVISIBLE
    }
}
