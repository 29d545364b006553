/*
 * After a half-second wait, marks the next screen as loaded and turns test IDs off.
 */
package com.sp.shuftipro_sdk.views

import com.sp.shuftipro_sdk.utilities.SPUtils
import kotlinx.coroutines.delay

class NextScreenTestIdDisable(
    private val activity: ShuftiProMainActivity
) {
    suspend fun run() {
        delay(500)
        activity.viewModel.nextScreenLoaded.value = true
        SPUtils.setTestIdEnable(activity.viewModel, false)
    }
}
