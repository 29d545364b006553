/*
 * After a 200 millisecond wait, enables test IDs through SPUtils on the activity's view model.
 */
package com.sp.shuftipro_sdk.views

import com.sp.shuftipro_sdk.utilities.SPUtils
import kotlinx.coroutines.delay

class NextScreenTestIdEnableB(
    private val activity: ShuftiProMainActivity
) {
    suspend fun run() {
        delay(200)
        SPUtils.setTestIdEnable(activity.viewModel, true)
    }
}
