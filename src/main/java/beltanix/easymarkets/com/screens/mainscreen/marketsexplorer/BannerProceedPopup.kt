/*
 * Shows a non-cancelable dialog on the general dialog layout that asks the user to confirm before
 * proceeding. Continue starts SwitchDemoRequest.switchDemoRetrofit with the given progress view
 * and then dismisses; Cancel only dismisses. Unlike BannerConfirmPopup, it sends no analytics
 * event, never checks the user's mode and does not block clicks on the host activity.
 */
package beltanix.easymarkets.com.screens.mainscreen.marketsexplorer

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.databinding.DialogGeneralBinding
import beltanix.easymarkets.com.network.calls_em.SwitchDemoRequest

class BannerProceedPopup(context: Context, val progress: View?) : Dialog(context) {
    override fun onCreate(savedInstanceState: Bundle?) {
        // This must run before super.onCreate and setContentView, because window features can't be
        // requested once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        val binding = DialogGeneralBinding.inflate(LayoutInflater.from(context))

        setCancelable(false)
        setTitle(null)

        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setContentView(binding.root)

        binding.dialogButton2.text = context.getString(R.string.continue_text)
        binding.dialogButton2.setOnClickListener {
            SwitchDemoRequest.switchDemoRetrofit(progress, context)
            dismiss()
        }

        binding.dialogButton1.text = context.getString(R.string.dialog_cancel)
        binding.dialogButton1.setOnClickListener {
            dismiss()
        }
        binding.dialogTitle .text =
            context.getString(R.string.to_proceed)
    }
}
