/*
 * Hides the view model's loader half a second after the call.
 */
package com.sp.shuftipro_sdk.views

import kotlinx.coroutines.delay

suspend fun ShuftiProMainActivity.resetViewModelLoadingAfterDelay() {
        delay(500L)
        viewModel.setLoaderVisible(false)
    }
