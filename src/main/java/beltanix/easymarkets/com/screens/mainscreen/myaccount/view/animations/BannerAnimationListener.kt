/*
 * Shows a dialog whenever the animation it listens to ends, and only logs the start, cancel and
 * repeat events. The dialog is built fresh on each end event. It has one visible OK button that
 * dismisses it and a title set from the `press_on_x` string. Because Android also calls
 * `onAnimationEnd` after a cancel, a cancelled animation still shows the dialog. The dialog is
 * cancelable, so back or an outside tap closes it as well.
 */
package beltanix.easymarkets.com.screens.mainscreen.myaccount.view.animations

import android.animation.Animator
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.databinding.DialogGeneralBinding
import timber.log.Timber

class BannerAnimationListener(val context : Context) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {
        Timber.d("Banner Animation start")
    }

    override fun onAnimationEnd(animation: Animator) {

        val dialogGeneral = Dialog(context)
        val dialogBinding =
            DialogGeneralBinding.inflate(LayoutInflater.from(context))
        // The window feature has to be requested before `setContentView`, or Android throws when
        // content is already present.
        dialogGeneral.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogGeneral.setCancelable(true)
        dialogGeneral.setTitle(null)
        // A transparent window background means only the inflated layout draws; `window` can be
        // null, hence the safe call.
        dialogGeneral.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialogGeneral.setContentView(dialogBinding.root)
        // Hiding the left button and the divider leaves the right button as the only action.
        val leftButton = dialogBinding.dialogButton1
        leftButton.visibility = View.GONE
        dialogBinding.dialogButtonsDivider.visibility = View.GONE
        val rightButton = dialogBinding.dialogButton2
        rightButton.text = context.getString(R.string.ok)

        rightButton.setOnClickListener {
            dialogGeneral.dismiss()
        }

        val dialogTitle = dialogBinding.dialogTitle
        dialogTitle.text = context.getString(R.string.press_on_x)
        dialogGeneral.show()
    }

    override fun onAnimationCancel(animation: Animator) {
        Timber.d("Banner Animation cancel")
    }

    override fun onAnimationRepeat(animation: Animator) {
        Timber.d("Banner Animation repeat")
    }
}
