/*
 * Shows a single-button form of the social error dialog: the given title, the divider and second
 * button hidden, and the first button labelled OK. Its listener only dismisses the dialog.
 */
package beltanix.easymarkets.com.screens.authentication.social_helper_classes

import android.app.Activity
import android.view.View
import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.application.EasyMarketsApplication
import beltanix.easymarkets.com.baseclasses.models.ErrorObject

class FacebookErrorDialogGeneral(
    activity: Activity,
    errorObject: ErrorObject,
    titleText: String
) : SocialErrorDialog(activity, errorObject) {

    init {
        titleTv?.text = titleText
        divider?.visibility = View.GONE
        buttonTwo?.visibility = View.GONE
        buttonOne?.text =
            EasyMarketsApplication.getInstance().getString(R.string.ok)
        val listener: View.OnClickListener = View.OnClickListener {
            when (it.id) {

            }
            dialog?.dismiss()
        }
        // Only buttonOne gets the listener, since buttonTwo is hidden.
        buttonOne?.setOnClickListener(listener)
    }
}
