package com.sp.shuftipro_sdk.views.fragment

import android.view.View

class BackPressVisibilityAction(private val fragment: PhoneFragment) {
     // Shows the channel selection on the phone form; otherwise reports the back press to the main view model
     fun run() {
        // Any one condition hands the press to the main view model; a null isPhoneForm or isEmail
        // also counts as unmet.
        if (fragment.binding.clSupportedChannels.visibility == View.VISIBLE
            || !fragment.isSupportedChannelScreen
            || fragment.binding.isPhoneForm != true
            || fragment.binding.isEmail != false
        ) {
            fragment.mainViewModel.showExitDialog.value = true
        } else {
            fragment.binding.clSupportedChannels.visibility = View.VISIBLE
        }
    }
}
