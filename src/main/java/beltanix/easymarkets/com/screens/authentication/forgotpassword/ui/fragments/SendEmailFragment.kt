/*
 * Collects the email for a password reset and sends the request. Every text change re-validates
 * the address and enables the send button, with a green background, only while the address is
 * valid. An email passed in the activity's intent is prefilled through the same path. On send, the
 * email is stored on ResetPasswordActivity and passed to ResetPasswordRequest. Its listener then
 * swaps in the success or failure fragment or shows an error dialog.
 */
package beltanix.easymarkets.com.screens.authentication.forgotpassword.ui.fragments

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.application.EasyMarketsApplication
import beltanix.easymarkets.com.baseclasses.models.ErrorObject
import beltanix.easymarkets.com.custom.customviews.CustomButtonBolder
import beltanix.easymarkets.com.custom.customviews.CustomEditText
import beltanix.easymarkets.com.network.calls_em.ResetPasswordRequest
import beltanix.easymarkets.com.screens.authentication.forgotpassword.interfaces.ResetPasswordListener
import beltanix.easymarkets.com.screens.authentication.forgotpassword.ui.activities.ResetPasswordActivity
import beltanix.easymarkets.com.screens.dialogs.DialogHelper
import beltanix.easymarkets.com.utilityclasses.FragmentHelper
import beltanix.easymarkets.com.utilityclasses.GlobalValidationHelper
import beltanix.easymarkets.com.utilityclasses.other.Utils

class SendEmailFragment : Fragment(), View.OnClickListener, TextWatcher {
    /**
     * Both views are assigned in onCreateView and used with !! afterwards, so they must not be
     * touched before the view exists.
     */
    private var sendEmailButton: CustomButtonBolder? = null
    private var emailEditText: CustomEditText? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_send_email, container, false)
        emailEditText = view.findViewById(R.id.etEmail)
        // The watcher is attached before the intent email is set below, so a prefilled address
        // triggers afterTextChanged and the button state matches it on first display.
        emailEditText!!.addTextChangedListener(this)
        sendEmailButton = view.findViewById(R.id.fragment_send_email_button)
        sendEmailButton!!.setOnClickListener(this)
        requireActivity().intent.apply {
            getStringExtra("email")?.let { it ->
                emailEditText!!.setText(it)
            }
        }
        return view
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.fragment_send_email_button -> {
                // Only the empty string is rejected here; the format check lives in
                // afterTextChanged, which keeps the button disabled while validateEmail returns
                // false.
                if (emailEditText!!.text.toString() != "") {
                    (activity as ResetPasswordActivity?)!!.email =
                        emailEditText!!.text.toString()
                    ResetPasswordRequest.resetPasswordRetrofit(
                        emailEditText!!.text.toString(),
                        object : ResetPasswordListener {
                            override fun onReceived(
                                isServerError: Boolean, errorObject: ErrorObject?
                            ) {
                                // The keyboard is hidden in every outcome, before the screen
                                // changes or a dialog opens.
                                Utils.hideSoftKeyboard(activity)
                                // Three outcomes: no errorObject means the mail was sent and the
                                // success screen replaces this one; an error flagged isServerError
                                // shows the failure screen; any other error is shown in a dialog
                                // and this screen stays for another try.
                                if (errorObject == null) {
                                    val fragment: Fragment = SuccessfulEmailSentFragment()
                                    FragmentHelper.switchFragment(
                                        fragment, parentFragmentManager, "",
                                        R.id.activity_reset_password_fragment_container
                                    )
                                } else if (isServerError) {
                                    val fragment: Fragment =
                                        FailedSendEmailFragment()
                                    FragmentHelper.switchFragment(
                                        fragment, parentFragmentManager, "",
                                        R.id.activity_reset_password_fragment_container
                                    )
                                } else {
                                    DialogHelper.showCustomOkDialog(activity, errorObject)
                                }
                            }
                        })
                }
            }
        }
    }


    /**
     * Only afterTextChanged does any work; this method and onTextChanged are required by
     * TextWatcher and left empty.
     */
    override fun beforeTextChanged(
        s: CharSequence?, start: Int,
        count: Int, after: Int
    ) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        // Each keystroke re-runs validateEmail on the whole field text; false disables the button
        // and turns it gray, true enables it and turns it green.
        val isAllFilled =
            GlobalValidationHelper.validateEmail(emailEditText!!.text.toString())
        sendEmailButton!!.isEnabled = isAllFilled
        sendEmailButton!!.setBackgroundColor(
            ContextCompat.getColor(
                EasyMarketsApplication.getInstance(),
                if (isAllFilled) R.color.cl_green else R.color.gray
            )
        )
    }
}
