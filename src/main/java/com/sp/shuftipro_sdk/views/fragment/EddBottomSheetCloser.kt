/*
 * Click handler, usable as a (View) -> Unit lambda, that dismisses the bottom sheet dialog it was
 * built with.
 */
package com.sp.shuftipro_sdk.views.fragment

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

internal class EddBottomSheetCloser(private val bottomSheetDialog: BottomSheetDialog) :
    (View) -> Unit {
    override fun invoke(view: View) {
        bottomSheetDialog.dismiss()

    }

}
