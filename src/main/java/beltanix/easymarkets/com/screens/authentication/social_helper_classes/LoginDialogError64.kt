/*
 * Sets up a social error dialog with a fixed title from R.string.social_error_64 and buttons
 * labelled Cancel and Login. A shared listener opens SocialLoginActivity from the current activity
 * when the second button is pressed, and it dismisses the dialog for either button.
 */
package beltanix.easymarkets.com.screens.authentication.social_helper_classes

import android.app.Activity
import android.content.Intent
import android.view.View
import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.application.EasyMarketsApplication
import beltanix.easymarkets.com.baseclasses.models.ErrorObject
import beltanix.easymarkets.com.screens.authentication.social_login.SocialLoginActivity

class LoginDialogError64(
    activity: Activity?,
    errorObject: ErrorObject
) : SocialErrorDialog(activity, errorObject) {

    init {
        // Any exception during setup is printed and swallowed, so the dialog object is still
        // created, possibly with some labels or listeners unset.
        try {
            val text = EasyMarketsApplication.getInstance().getString(R.string.social_error_64)
            titleTv?.text = text
            buttonOne?.text =
                EasyMarketsApplication.getInstance().getString(R.string.dialog_cancel)
            buttonTwo?.text = EasyMarketsApplication.getInstance().getString(R.string.login)
            val listener: View.OnClickListener = View.OnClickListener {
                // Unlike FacebookErrorDialog, the login screen opens here without checking whether
                // the user is already logged in.
                if (it.id == R.id.dialog_button2) {
                    val intent = Intent(
                        EasyMarketsApplication.getInstance().getCurrentActivity(),
                        SocialLoginActivity::class.java
                    )
                    EasyMarketsApplication.getInstance()
                        .getCurrentActivity().startActivity(intent)
                }
                dialog?.dismiss()
            }
            buttonOne?.setOnClickListener(listener)
            buttonTwo?.setOnClickListener(listener)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
