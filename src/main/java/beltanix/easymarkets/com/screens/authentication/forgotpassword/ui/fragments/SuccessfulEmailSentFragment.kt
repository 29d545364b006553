/*
 * Shows the confirmation after a reset email is sent. It has an OK button that closes the whole
 * reset activity and a resend link. A resend uses the email that SendEmailFragment saved on
 * ResetPasswordActivity and calls ResetPasswordRequest again. Its listener then either confirms
 * with a dialog, swaps in the failure fragment on a server error, or shows the returned error in a
 * dialog.
 */
package beltanix.easymarkets.com.screens.authentication.forgotpassword.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.application.EasyMarketsApplication
import beltanix.easymarkets.com.baseclasses.models.ErrorObject
import beltanix.easymarkets.com.custom.customviews.CustomButtonBolder
import beltanix.easymarkets.com.network.calls_em.ResetPasswordRequest
import beltanix.easymarkets.com.screens.authentication.forgotpassword.interfaces.ResetPasswordListener
import beltanix.easymarkets.com.screens.authentication.forgotpassword.ui.activities.ResetPasswordActivity
import beltanix.easymarkets.com.screens.dialogs.DialogHelper
import beltanix.easymarkets.com.utilityclasses.FragmentHelper

class SuccessfulEmailSentFragment : Fragment(), View.OnClickListener {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_successful_email_sent, container, false)
        val resendEmailButton = view
            .findViewById<TextView>(R.id.fragment_successful_sent_email_resend_textview)
        val okButton = view.findViewById<CustomButtonBolder>(R.id.fragment_successful_sent_email_button)
        // Both views share this fragment as their listener; onClick tells them apart by view id.
        resendEmailButton.setOnClickListener(this)
        okButton.setOnClickListener(this)
        return view
    }

    override fun onClick(view: View) {
        when (view.id) {
            // finish ends ResetPasswordActivity itself, leaving the whole reset flow rather than
            // going back to email entry.
            R.id.fragment_successful_sent_email_button -> requireActivity().finish()
            R.id.fragment_successful_sent_email_resend_textview -> {
                // Needs the host to be ResetPasswordActivity; SendEmailFragment stores the email
                // there before the first request reaches this screen.
                val email: String? =
                    (activity as ResetPasswordActivity?)!!.email
                // If the stored email is null, an empty string is passed to the request instead.
                ResetPasswordRequest.resetPasswordRetrofit(
                    email ?: "",
                    object : ResetPasswordListener {
                        override fun onReceived(
                            isServerError: Boolean,
                            errorObject: ErrorObject?
                        ) {
                            // On success this screen stays in place and only confirms with a
                            // dialog, whereas the first send switched fragments.
                            if (errorObject == null) {
                                // The dialog goes to the application's current activity, and the
                                // success text is passed as an ErrorObject, the same type the
                                // error branch passes.
                                DialogHelper.showCustomOkDialog(
                                    EasyMarketsApplication
                                        .getInstance()
                                        .currentActivity,
                                    ErrorObject(
                                        EasyMarketsApplication
                                            .getInstance()
                                            .getString(R.string.mail_has_been_sent)
                                    )
                                )
                            } else if (isServerError) {
                                // A server error replaces this screen with the failure fragment in
                                // the shared container.
                                val fragment: Fragment =
                                    FailedSendEmailFragment()
                                FragmentHelper.switchFragment(
                                    fragment,
                                    parentFragmentManager,
                                    "",
                                    R.id.activity_reset_password_fragment_container
                                )
                            } else {
                                // Any other error leaves this screen in place and shows the
                                // returned error object in a dialog.
                                DialogHelper.showCustomOkDialog(activity, errorObject)
                            }
                        }
                    })
            }
        }
    }
}
