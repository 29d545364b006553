/*
 * Waits 1.5 seconds, then enlarges the face oval beyond its default size and switches the main
 * view's background to the yellow oval.
 */
package com.sp.shuftipro_sdk.views.fragment

import com.sp.shuftipro_sdk.R

import kotlinx.coroutines.delay

suspend fun showFaceOvalAfterDelay(fragment: AutoCaptureFragment) {
    delay(1500)
    fragment.animateFaceOval(
        fragment.defalutFaceOvalWidth + 150,
        fragment.defalutFaceOvalHeight + 250
    )
    fragment.mainView.setBackgroundResource(R.drawable.sp_yellow_oval)
}
