/*
 * Watches one OTP box, moves focus to the previous box when it is emptied or to the next box after
 * one character, then asks the fragment to check for completion after a short delay.
 */
package com.sp.shuftipro_sdk.views.fragment

import android.text.Editable
import android.text.TextWatcher

import androidx.lifecycle.lifecycleScope

import com.sp.shuftipro_sdk.utilities.SPUtils

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

private const val TAG = "Phone/EmailFragment"

class OtpTextWatcher (private val index: Int,private val fragment: PhoneFragment): TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        SPUtils.printLog(TAG,"afterTextChanged $s")
        // Move focus back on delete, forward once a digit is entered
        if (s.isNullOrEmpty()) {
            if ((index - 1) >= 0) {
                fragment.binding.flexLayout.getChildAt((index - 1)).requestFocus()
            }
        } else if (s.length == 1) {
            // The last box has no next sibling, so focus stays on it.
            if ((index + 1) < fragment.numberOfItemsToAdd) {
                fragment.binding.flexLayout.getChildAt((index + 1)).requestFocus()
            }
        }

        // Runs on every edit, including ones that empty the box, so the completion check follows
        // each change after a 300 ms pause.
        fragment.lifecycleScope.launch {
            delay(300)
            fragment.onOtpBoxCompleteListener()
        }
    }
}
