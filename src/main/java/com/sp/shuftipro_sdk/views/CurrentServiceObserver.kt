/*
 * Watches the current service name and, when it changes to a non-empty value, re-runs the
 * activity's back side proof setup after a half-second delay on the IO dispatcher. The last seen
 * value lives in a shared Ref, so each call compares against the value stored by the previous one.
 */
package com.sp.shuftipro_sdk.views

import androidx.lifecycle.lifecycleScope
import com.sp.shuftipro_sdk.utilities.SPUtils
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CurrentServiceObserver(
    private val currentServiceValue: Ref.ObjectRef<String>,
    private val activity: ShuftiProMainActivity
) : (String?) -> Unit {
    override fun invoke(service: String?) {
        SPUtils.printLog(
            TAG,
            "current service $service"
        )
        // Repeated values are ignored, so proofs are refreshed only on a real change, and an empty
        // service is stored without a refresh.
        if (currentServiceValue.element != service) {
            currentServiceValue.element = service!!
            if (currentServiceValue.element.isNotEmpty()) {
                // Refresh the back side proofs once the new service is set
                activity.lifecycleScope.launch(Dispatchers.IO) {
                    delay(500)
                    activity.viewModel.isBackSideProofsSet = false
                    activity.setBackSideProofs()
                }
            }

        }
    }
}
