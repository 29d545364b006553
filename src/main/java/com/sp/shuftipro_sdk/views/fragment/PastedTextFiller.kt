/*
 * Spreads pasted OTP text across the fragment's boxes: it clears every box, puts character j into
 * box j, moves focus to the box after the last filled one, and runs the completion check after 300
 * ms.
 */
package com.sp.shuftipro_sdk.views.fragment

import androidx.constraintlayout.widget.ConstraintLayout

import com.sp.shuftipro_sdk.utilities.PasteAwareEditText
import com.sp.shuftipro_sdk.utilities.SPUtils

import kotlinx.coroutines.delay

import kotlin.math.min

private const val TAG = "Phone/EmailFragment"

class PastedTextFiller(
    private val editText: PasteAwareEditText,
    private val fragment: PhoneFragment,
    private val pastedText: String
) {
    // Clears all OTP boxes, then spreads the pasted characters over them one per box
    suspend fun fill() {
        editText.setText("")
        for (j in 0 until fragment.numberOfItemsToAdd) {
            val tempConstraintLayout = (fragment.binding.flexLayout.getChildAt(j) as ConstraintLayout)
            val tempEditText =
                tempConstraintLayout.getChildAt(0) as PasteAwareEditText
            tempEditText.setText("")
        }
        for (j in pastedText.indices) {
            // Characters beyond the box count are ignored, so 8 pasted characters into 6 boxes
            // drop the last two.
            if (j < fragment.numberOfItemsToAdd) {
                val tempConstraintLayout = (fragment.binding.flexLayout.getChildAt(j) as ConstraintLayout)
                val tempEditText =
                    tempConstraintLayout.getChildAt(0) as PasteAwareEditText
                SPUtils.printLog(TAG, "j $j ${pastedText[j]}")
                tempEditText.setText("${pastedText[j]}")
            }
        }
        // The index is clamped to the last box: 3 characters into 6 boxes focus box 3, while 6 or
        // more focus box 5.
        val index = min(pastedText.length, fragment.numberOfItemsToAdd - 1)
        fragment.binding.flexLayout.getChildAt(index).requestFocus()
        delay(300)
        fragment.onOtpBoxCompleteListener()
    }
}
