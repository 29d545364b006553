/*
 * Maps a Facebook sign-in error code to a message string, then builds a FacebookErrorDialog from
 * the activity, the error details and that message, and shows it.
 */
package beltanix.easymarkets.com.screens.authentication.social_manager

import android.app.Activity
import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.baseclasses.models.ErrorObject
import beltanix.easymarkets.com.constants.Constants
import beltanix.easymarkets.com.screens.authentication.social_helper_classes.FacebookErrorDialog

class SocialErrorManagerImpl(private val activity: Activity): SocialErrorManager {
    override fun handleFacebookError(error: Int, errorObject: ErrorObject?) {
        // Only FACEBOOK_EMAIL_EMPTY gets the missing-email message. Every other code, including
        // unknown ones, falls back to the permission-not-granted message.
        val dialog = when (error) {
            // permission granted, but without the email
            Constants.SocialErrors.FACEBOOK_EMAIL_EMPTY -> {
                FacebookErrorDialog(activity,
                        errorObject,
                        activity.getString(R.string.social_error_permission_granted_no_email))
            }
            else -> {
                FacebookErrorDialog(activity,
                        errorObject,
                        activity.getString(R.string.social_error_permission_not_granted))
            }
        }
        dialog.show()
    }
}
