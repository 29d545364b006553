package com.sp.shuftipro_sdk.views.fragment

import com.sp.shuftipro_sdk.utilities.SPUtils
import app.support.EmojiFlags

/**
 * Listener to toggle the visibility of drawables associated with the supported document types,
 * update the flag text and refresh the video layout.
 *
 * @param fragment The VideoRecordFragment instance that will use this listener.
 */
internal class SupportedTypeToggleListener(
    private val fragment: VideoRecordFragment,
) : (Boolean) -> Unit {

    override fun invoke(isChecked: Boolean) {
        // A false value does nothing, and hidden drawables are not restored here.
        if (isChecked) {
            val type = fragment.autoCaptureBinding.tvSupportedType
            // Drawables are shown when supportedTypeHidden is false and hidden when it is true.
            SPUtils.showHideDrawables(type, !fragment.mainViewModel.hideTypeSelection)
            fragment.autoCaptureBinding.tvFlag.text =
                EmojiFlags.countryCodeToFlag(fragment.mainViewModel.selectedCountry)
            fragment.changesVideoLayout()
            // Bindings are invalidated after the layout change and flag update so they
            // re-evaluate.
            fragment.autoCaptureBinding.invalidateAll()
        }
    }
}
