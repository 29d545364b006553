/*
 * After half a second, posts true to showFlag, which postValue allows from any thread.
 */
package com.sp.shuftipro_sdk.views

import kotlinx.coroutines.delay

suspend fun ShuftiProMainActivity.showViewModelFlagAfterDelay() {
        delay(500L)
        viewModel.showFlag.postValue(true)
    }
