/*
 * Grows or shrinks the face oval and updates the timer label to match the chosen direction.
 */
package com.sp.shuftipro_sdk.views.fragment

import android.view.View

import com.sp.shuftipro_sdk.models.DataClass

suspend fun increaseOrDecreaseFaceOval(increase: Boolean, fragment: AutoCaptureFragment) {
    if (increase) {
        fragment.tvAutoCaptureTimer.text = fragment.holdStillText
        // The label's text grows only when textIncreased is false and active liveness is on; the
        // shrink path clears textIncreased so a later grow can animate again.
        if (!fragment.textIncreased && DataClass.configObject.active_liveness) {
            fragment.animateTextSizeIncrease(30f)
        }
        fragment.increaseFaceOvalSize()
    } else {
        fragment.tvAutoCaptureTimer.visibility = View.GONE
        fragment.textIncreased = false
        // Resets the label size after hiding it: 2 with active liveness, 30 without.
        fragment.tvAutoCaptureTimer.textSize = if (DataClass.configObject.active_liveness) 2f else 30f
        fragment.decreaseFaceOvalSize()
    }
}
