/*
 * Waits half a second, resets the loader, marks data ready, then requests the next screen.
 */
package com.sp.shuftipro_sdk.views

import kotlinx.coroutines.delay

suspend fun prepareVerificationAfterDelay(activity: ShuftiProMainActivity) {
    delay(500)
    activity.viewModel.resetLoaderState()
    activity.viewModel.verificationDataReady = true
    activity.viewModel.nextScreenService(false, false)
}
