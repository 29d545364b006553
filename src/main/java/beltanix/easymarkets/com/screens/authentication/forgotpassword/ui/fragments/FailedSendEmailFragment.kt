package beltanix.easymarkets.com.screens.authentication.forgotpassword.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.databinding.FragmentSendEmailFailureBinding
import beltanix.easymarkets.com.screens.authentication.forgotpassword.ui.activities.ResetPasswordActivity
import beltanix.easymarkets.com.utilityclasses.FragmentHelper

/**
 * Shown when the server failed to send the reset email. It shows the address used, and its button
 * goes back to SendEmailFragment to try again.
 */
class FailedSendEmailFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentSendEmailFailureBinding.inflate(inflater, container, false)
        binding.etEmail.text = (activity as ResetPasswordActivity?)?.email
        binding.fragmentFailedSentEmailButton.setOnClickListener {
            FragmentHelper.switchFragment(
                SendEmailFragment(), parentFragmentManager, "",
                R.id.activity_reset_password_fragment_container
            )
        }
        return binding.root
    }
}
