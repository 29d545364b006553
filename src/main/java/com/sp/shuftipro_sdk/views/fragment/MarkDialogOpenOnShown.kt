package com.sp.shuftipro_sdk.views.fragment

/** Marks the dialog as open. */
internal class MarkDialogOpenOnShown(private val fragment: AutoCaptureFragment) : () -> Unit {
    override fun invoke() {
        // The dismiss handlers set this back to false.
        fragment.isDialogOpen = true
    }
}
