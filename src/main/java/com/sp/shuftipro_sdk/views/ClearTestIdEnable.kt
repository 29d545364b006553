/*
 * Turns off the test-ID flag held in the activity's view model.
 */
package com.sp.shuftipro_sdk.views

import com.sp.shuftipro_sdk.utilities.SPUtils

fun clearTestIdEnable(activity: ShuftiProMainActivity) {
    SPUtils.setTestIdEnable(activity.viewModel, false)
}
