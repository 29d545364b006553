/*
 * Turns test IDs on through SPUtils after a 200 millisecond wait.
 */
package com.sp.shuftipro_sdk.views

import com.sp.shuftipro_sdk.utilities.SPUtils
import kotlinx.coroutines.delay

class NextScreenTestIdEnableA(
    private val activity: ShuftiProMainActivity
) {
    suspend fun run() {
        delay(200)
        SPUtils.setTestIdEnable(activity.viewModel, true)
    }
}
