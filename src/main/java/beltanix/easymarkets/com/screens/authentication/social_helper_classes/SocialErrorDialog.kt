/*
 * Builds a non-cancellable, untitled dialog from the general dialog layout and keeps references to
 * its divider, error number, title and two button views for subclasses to fill in. If the activity
 * is null or finishing, no dialog is created, every view field stays null, and show() does
 * nothing.
 */
package beltanix.easymarkets.com.screens.authentication.social_helper_classes

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window
import android.widget.TextView
import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.baseclasses.models.ErrorObject
import beltanix.easymarkets.com.utilityclasses.other.Utils
import timber.log.Timber

abstract class SocialErrorDialog(activity: Activity?, errorObject: ErrorObject?) {
    protected var dialog: Dialog? = null
    protected var divider: View? = null
    protected var errorNumber: TextView? = null
    protected var titleTv: TextView? = null
    protected var buttonOne: TextView? = null
    protected var buttonTwo: TextView? = null

    init {
        // A finishing activity cannot host a new window, so creation is skipped; subclasses must
        // use safe calls on the view fields.
        if (activity != null && !activity.isFinishing) {
            dialog = Dialog(activity)
            dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog?.setContentView(R.layout.dialog_general)
            // A transparent window background leaves only the layout's own background visible.
            dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Back presses and outside taps do not dismiss this dialog.
            dialog?.setCancelable(false)
            dialog?.setTitle(null)
            divider = dialog?.findViewById(R.id.dialog_buttons_divider) as View?
            errorNumber = dialog?.findViewById(R.id.dialog_errornumber) as TextView?
            titleTv = dialog?.findViewById(R.id.dialog_title) as TextView?
            buttonOne = dialog?.findViewById(R.id.dialog_button1) as TextView?
            buttonTwo = dialog?.findViewById(R.id.dialog_button2) as TextView?
        } else {
            dialog = null
            Timber.e("context is finishing")
        }

    }

    private fun setTitleTv(errorObject: ErrorObject?) {
        if (errorObject != null) {
            if (Utils.isStringValid(errorObject.errorID) || Utils.isStringValid(errorObject.errorText)) {
                titleTv?.text = errorObject.errorText
            }
        }
    }


    /**
     * Any exception thrown while showing, such as a window token that is no longer valid, is
     * logged instead of crashing the caller.
     */
    fun show() {
        try {
            dialog?.show()
        } catch (e: Exception) {
            Timber.e(e)
        }
    }
}
