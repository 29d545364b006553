/*
 * Click handler for the OTP instruction dialog that cancels it on tap.
 */
package com.sp.shuftipro_sdk.views.fragment

import android.app.Dialog
import android.view.View

class CancelOtpInstructionDialogClick(private val dialog: Dialog): (View)-> Unit {
    override fun invoke(view: View) {
        dialog.cancel()
    }

}
