package com.sp.shuftipro_sdk.views

import androidx.activity.OnBackPressedCallback

import com.sp.shuftipro_sdk.utilities.SPUtils

/**
 * Enabled at construction, so it intercepts back presses while registered.
 */
class BackPressLogger : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        // Consumes the back press and only logs it.
        SPUtils.printLog(TAG, "handleOnBackPressed")
    }
}
