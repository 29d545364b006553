/*
 * Runs a five-second CountDownTimer that ticks once a second and writes a "00:0N" label into
 * countText and the fragment's tvCountDown. It disables the capture button during the last second.
 * When it finishes, it finalizes the fragment's recording with isExit false.
 */
package com.sp.shuftipro_sdk.views.fragment

import android.os.CountDownTimer

import com.sp.shuftipro_sdk.utilities.SPUtils

import kotlin.jvm.internal.Ref

private const val TAG = "VideoRecordFragment"

class VideoRecordCountDownTimer(private val countText: Ref.ObjectRef<String>, private val fragment: VideoRecordFragment) :
    CountDownTimer(5000, 1000) {
    override fun onFinish() {
        fragment.onVideoFinalized(false)
    }

    override fun onTick(millisUntilFinished: Long) {
        // The division rounds down, so the +1 rounds up: about 4990 ms left gives 4 + 1 = 5, shown
        // as 00:05. Under 1000 ms left gives 1, which also disables capture.
        val secondsLeft = millisUntilFinished / 1000 + 1
        if (secondsLeft < 10) {
            countText.element = "00:0$secondsLeft"
            fragment.autoCaptureBinding.tvCountDown.text = countText.element
        }else{
            countText.element = "00:$secondsLeft"
            fragment.autoCaptureBinding.tvCountDown.text = countText.element
        }
        if (secondsLeft < 2){
            fragment.autoCaptureBinding.ivButtonCapture.isEnabled = false
        }
        SPUtils.printLog(TAG, secondsLeft.toString())
    }
}
