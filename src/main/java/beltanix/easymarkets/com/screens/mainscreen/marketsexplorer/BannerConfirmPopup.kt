/*
 * Shows a non-cancelable confirmation dialog on the general dialog layout that offers a switch
 * between demo and live mode, or a cooling-off notice. All texts are chosen once in onCreate from
 * UserManager state and the constructor flags. The cooling-off case takes priority: it shows the
 * retake date and sends no analytics event. Otherwise switchToDemo picks the explanation text and
 * the event sent under analyticsCategory. The second button starts
 * SwitchDemoRequest.switchDemoRetrofit with progressBar, except for demo users during cooling-off.
 * The first button only dismisses.
 */
package beltanix.easymarkets.com.screens.mainscreen.marketsexplorer

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.data.datamanagers.UserManager
import beltanix.easymarkets.com.databinding.DialogGeneralBinding
import beltanix.easymarkets.com.network.calls_em.SwitchDemoRequest
import beltanix.easymarkets.com.screens.mainscreen.mainscreen.MainActivity
import beltanix.easymarkets.com.sdkintegrations.analytics.AnalyticsManager

class BannerConfirmPopup(
    context: Context,
    val switchToDemo: Boolean,
    val progressBar: View?,
    val analyticsCategory: String,
    private val isCoolingOffPeriod: Boolean
) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before any content is set, so this comes before
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        val binding = DialogGeneralBinding.inflate(
            layoutInflater
        )

        setCancelable(false)
        setTitle(null)
        // A transparent window background leaves only the inflated layout's own background
        // visible.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // With no retake date stored, an empty string is passed to the formatted title so
        // getString still has its argument.
        val date = UserManager.getInstance().appropriatenessTestRetakeDate ?: ""

        setContentView(binding.root)

        binding.dialogButton2.text =
            context.getString(if (UserManager.getInstance().isDemoUser) R.string.continue_text else R.string.switch_to_demo)
        binding.dialogButton2.setOnClickListener {
            //Cooling off period
            if (UserManager.getInstance().isDemoUser && isCoolingOffPeriod) {
                dismiss()
                return@setOnClickListener
            }

            (context as? MainActivity)?.allowClicks(false)
            SwitchDemoRequest.switchDemoRetrofit(progressBar, context)
            dismiss()
        }

        binding.dialogButton1.text =
            context.getString(if (UserManager.getInstance().isDemoUser) R.string.dialog_cancel else R.string.dialog_ok)
        binding.dialogButton1.setOnClickListener {
            dismiss()

        }

        // This check comes before the switchToDemo branch, and the return skips both the switch
        // explanation and its analytics event.
        if (isCoolingOffPeriod) {
            binding.dialogErrornumber.text = context.getString(R.string.demo_trading_mode_activated)
            binding.dialogTitle.text =
                context.getString(R.string.study_practice_and_retake_your_knowledge_test, date)
            return
        }

        if (switchToDemo) {
            AnalyticsManager.getInstance()
                .sendEvent(analyticsCategory, "Switch to demo")
            binding.dialogTitle.text = context.getString(R.string.switch_to_demo_explanation)
        } else {
            AnalyticsManager.getInstance()
                .sendEvent(analyticsCategory, "Switch to live")
            binding.dialogTitle.text = context.getString(R.string.switch_to_live_explanation)
        }

    }
}
