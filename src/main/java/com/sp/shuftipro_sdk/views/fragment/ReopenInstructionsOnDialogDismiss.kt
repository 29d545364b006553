/*
 * On a dismiss with a selection, reconfigures the camera service and reopens the instruction
 * bottom sheet, then resets the dialog and frame flags every time.
 */
package com.sp.shuftipro_sdk.views.fragment

/** Dialog dismiss handler that can reopen the instruction bottom sheet. */
internal class ReopenInstructionsOnDialogDismiss(private val fragment: AutoCaptureFragment) : (Boolean) -> Unit {
    override fun invoke(isSelected: Boolean) {
        if (isSelected) {
            // The camera service is configured before the sheet is opened.
            fragment.configureCameraServiceByCode()
            fragment.initializeInstructionBottomSheet(true)
        }
        fragment.isDialogOpen = false
        fragment.isNsFirstFrameProcess = false
        fragment.timerJob?.let { if (!(it.isCancelled)) fragment.frameProcessed = true }
    }
}
