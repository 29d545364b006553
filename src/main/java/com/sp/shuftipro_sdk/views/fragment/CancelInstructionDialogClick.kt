/*
 * Click handler that cancels the given dialog when any view is tapped.
 */
package com.sp.shuftipro_sdk.views.fragment

import android.app.Dialog
import android.view.View

class CancelInstructionDialogClick(private val dialog: Dialog): (View)-> Unit {
    override fun invoke(view: View) {
        dialog.cancel()
    }

}
