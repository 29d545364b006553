/*
 * Shows the test ID panel only when test IDs are on, the current service is face or document, and
 * both the button and loader flags are false; otherwise it hides the panel.
 */
package com.sp.shuftipro_sdk.views

import android.view.View
import com.sp.shuftipro_sdk.utilities.SPUtils

class HandleTestIdsAction(
    private val testIdValue: Boolean,
    private val activity: ShuftiProMainActivity
) {
    suspend fun run() {
        val showTestIds: Boolean =
            testIdValue && arrayListOf("face", "document").contains(activity.viewModel.currentService.value)
                    && activity.viewModel.buttonEnabledLive.value == false
                    && activity.viewModel.loaderVisibleLive.value == false
        SPUtils.printLog(
            TAG,
            "testIdValue $testIdValue, showLoader ${activity.viewModel.loaderVisibleLive.value} , continueLoading ${activity.viewModel.buttonEnabledLive.value}, currentService ${activity.viewModel.currentService.value}"
        )
        if (showTestIds) {
            activity.binding.llTestIds.visibility = View.VISIBLE
        } else {
            activity.binding.llTestIds.visibility = View.GONE
        }
    }

}
