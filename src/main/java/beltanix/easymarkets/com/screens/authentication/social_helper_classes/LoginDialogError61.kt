/*
 * Fills a two-button social error dialog, taking its title from the error object's text parsed as
 * HTML. The buttons read OK and Contact Us. A shared listener opens ActivityContactUs from the
 * current activity only for the second button, and it dismisses the dialog for both buttons.
 */
package beltanix.easymarkets.com.screens.authentication.social_helper_classes

import android.app.Activity
import android.content.Intent
import android.text.Html
import android.view.View
import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.application.EasyMarketsApplication
import beltanix.easymarkets.com.baseclasses.models.ErrorObject
import beltanix.easymarkets.com.screens.contactus.ActivityContactUs

class LoginDialogError61(
    activity: Activity?,
    errorObject: ErrorObject
) : SocialErrorDialog(activity, errorObject) {

    init {
        val text = EasyMarketsApplication.getInstance().getString(R.string.social_error_61)
        // Html.fromHtml turns markup in errorText into styled text, so tags are rendered rather
        // than shown literally.
        titleTv?.text = Html.fromHtml(errorObject.errorText)
        buttonOne?.text = EasyMarketsApplication.getInstance().getString(R.string.ok)
        buttonTwo?.text = EasyMarketsApplication.getInstance().getString(R.string.contact_us)
        val listener: View.OnClickListener = View.OnClickListener {
            if (it.id == R.id.dialog_button2) {
                EasyMarketsApplication.getInstance().getCurrentActivity().startActivity(
                    Intent(
                        EasyMarketsApplication.getInstance().getCurrentActivity(),
                        ActivityContactUs::class.java
                    )
                )
            }
            // Dismissal runs for both buttons, after the contact screen has been started when the
            // second button was pressed.
            dialog?.dismiss()
        }
        buttonOne?.setOnClickListener(listener)
        buttonTwo?.setOnClickListener(listener)
    }
}
