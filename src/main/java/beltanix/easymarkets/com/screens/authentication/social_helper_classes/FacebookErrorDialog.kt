/*
 * Builds a two-button social error dialog with the given title. The second button reads OK for a
 * logged-in user and Login otherwise. One shared listener serves both buttons. It opens
 * SocialLoginActivity from the current activity only when the second button is pressed by a user
 * who is not logged in, and it always dismisses the dialog.
 */
package beltanix.easymarkets.com.screens.authentication.social_helper_classes

import android.app.Activity
import android.content.Intent
import android.view.View
import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.application.EasyMarketsApplication
import beltanix.easymarkets.com.baseclasses.models.ErrorObject
import beltanix.easymarkets.com.data.datamanagers.UserManager
import beltanix.easymarkets.com.screens.authentication.social_login.SocialLoginActivity

class FacebookErrorDialog(
    activity: Activity,
    errorObject: ErrorObject?,
    titleText: String
) : SocialErrorDialog(activity, errorObject) {

    init {
        titleTv?.text = titleText
        buttonOne?.text =
            EasyMarketsApplication.getInstance().getString(R.string.dialog_cancel)
        if (UserManager.getInstance().isLoggedIn()) {
            buttonTwo?.text = EasyMarketsApplication.getInstance().getString(R.string.ok)
        } else {
            buttonTwo?.text = EasyMarketsApplication.getInstance().getString(R.string.login)
        }
        val listener: View.OnClickListener = View.OnClickListener { view ->
            if (view.id == R.id.dialog_button2) {
                // Login state is checked again at click time, so a user who logged in after the
                // dialog was built is not sent to the login screen, even though the button may
                // still read Login.
                if (!UserManager.getInstance().isLoggedIn()) {
                    val intent = Intent(
                        EasyMarketsApplication.getInstance().getCurrentActivity(),
                        SocialLoginActivity::class.java
                    )
                    EasyMarketsApplication.getInstance()
                        .getCurrentActivity().startActivity(intent)
                }
            }
            // Runs for either button, after any navigation has been started.
            dialog?.dismiss()
        }
        buttonOne?.setOnClickListener(listener)
        buttonTwo?.setOnClickListener(listener)
    }
}
