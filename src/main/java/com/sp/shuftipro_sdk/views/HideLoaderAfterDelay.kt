/*
 * Suspends one second, then hides the loader through the view model.
 */
package com.sp.shuftipro_sdk.views

import kotlinx.coroutines.delay

suspend fun hideLoaderAfterDelay(activity: ShuftiProMainActivity) {
    delay(1000)
    activity.viewModel.setLoaderVisible(false)
}
