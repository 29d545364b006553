/*
 * A (View) -> Unit click handler that dismisses the BottomSheetDialog it was given.
 */
package com.sp.shuftipro_sdk.views.fragment

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

class BottomSheetDismissAction(private val bottomSheetDialog: BottomSheetDialog): (View) -> Unit  {
    override fun invoke(view: View) {
        bottomSheetDialog.dismiss()
    }
}
