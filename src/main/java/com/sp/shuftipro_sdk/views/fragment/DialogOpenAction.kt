/*
 * A no-argument callback that marks the fragment's dialog as open each time it is invoked.
 */
package com.sp.shuftipro_sdk.views.fragment

class DialogOpenAction(private val fragment: AutoCaptureFragment) : () -> Unit {
    override fun invoke() {
        fragment.isDialogOpen = true
    }
}
