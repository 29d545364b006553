package com.sp.shuftipro_sdk.views.fragment

/**
 * Listener to handle layout changes and instruction bottom sheet visibility.
 *
 * @param fragment The VideoRecordFragment instance that will use this listener.
 */
internal class ChangesLayoutListener(
    private val fragment: VideoRecordFragment,
) : (Boolean) -> Unit {

    override fun invoke(isChecked: Boolean) {
        // Runs only when the value is true. A false value is ignored.
        if (isChecked) {
            fragment.changesVideoLayout()
            // The bottom sheet is set up after the layout change.
            fragment.initializeInstructionBottomSheet(true)
            fragment.autoCaptureBinding.invalidateAll()
        }
    }
}
