/*
 * Makes the timer label invisible while keeping its layout space, but only when active liveness is
 * off.
 */
package com.sp.shuftipro_sdk.views.fragment

import android.view.View

import com.sp.shuftipro_sdk.models.DataClass

fun hideAutoCaptureTimer(fragment: AutoCaptureFragment) {
    if (!DataClass.configObject.active_liveness) {
        fragment.tvAutoCaptureTimer.visibility = View.INVISIBLE
    }
}
