/*
 * Sets up a social error dialog with a fixed title from R.string.social_error_68 and buttons
 * labelled OK and Contact Us. The listener is built before the labels are set, and that order has
 * no effect because it reads the clicked view's id only when a click happens. The second button
 * opens ActivityContactUs from the current activity, and both buttons dismiss the dialog.
 */
package beltanix.easymarkets.com.screens.authentication.social_helper_classes

import android.app.Activity
import android.content.Intent
import android.view.View
import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.application.EasyMarketsApplication
import beltanix.easymarkets.com.baseclasses.models.ErrorObject
import beltanix.easymarkets.com.screens.contactus.ActivityContactUs

class LoginDialogError68(
    activity: Activity?,
    errorObject: ErrorObject
) : SocialErrorDialog(activity, errorObject) {

    init {
        val text = EasyMarketsApplication.getInstance().getString(R.string.social_error_68)
        titleTv?.text = text
        val listener: View.OnClickListener = View.OnClickListener {
            if (it.id == R.id.dialog_button2) {
                EasyMarketsApplication.getInstance().getCurrentActivity().startActivity(
                    Intent(
                        EasyMarketsApplication.getInstance().getCurrentActivity(),
                        ActivityContactUs::class.java
                    )
                )
            }
            // Runs for either button, after any navigation has been started.
            dialog?.dismiss()
        }
        buttonOne?.text =
            EasyMarketsApplication.getInstance().getString(R.string.ok)
        buttonOne?.setOnClickListener(listener)
        buttonTwo?.text = EasyMarketsApplication.getInstance().getString(R.string.contact_us)
        buttonTwo?.setOnClickListener(listener)
    }
}
