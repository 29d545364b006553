/*
 * Collects an email and a six-digit verification code during onboarding, passing both into the
 * shared OnboardingViewModel and drawing the screen from its LiveData. Typed text goes to
 * setEmail. The email format check and isEmailExists decide whether sending a code is allowed. The
 * timer drives the resend label, and isSuccessfullyVerified shows or hides the success overlay.
 * The binding exists only between onCreateView and onDestroyView, so every observer is tied to
 * viewLifecycleOwner.
 */
package beltanix.easymarkets.com.newarch.onboarding.presentation.steps

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.custom.customviews.OtpEditText
import beltanix.easymarkets.com.databinding.FragmentEmailVerificationBinding
import beltanix.easymarkets.com.newarch.onboarding.presentation.OnboardingViewModel
import beltanix.easymarkets.com.screens.authentication.social_registration.SignInFieldsValidation
import java.util.Locale

/**
 * The view model is assigned through newInstance; a fragment the framework recreates takes the
 * activity's own in onViewCreated.
 */
class EmailVerificationFragment : Fragment() {

    private var _binding: FragmentEmailVerificationBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView, because the backing field is null
     * then.
     */
    private val binding get() = _binding!!

    private var viewModel: OnboardingViewModel? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        _binding = FragmentEmailVerificationBinding.inflate(layoutInflater)
        // Submit stays disabled until the OTP listener reports six characters.
        binding.submit.isEnabled = false
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (viewModel == null) viewModel = ViewModelProvider(requireActivity())[OnboardingViewModel::class.java]
        setListeners()
        viewModel?.email?.observe(viewLifecycleOwner) {
            // Filling the field only when it is empty stops a loop. setText fires
            // afterTextChanged, which calls setEmail again, and the observer then sees a non-empty
            // field and stops. It also keeps what the user has already typed.
            if (it.isNotEmpty() && binding.emailEditText.text.toString().isEmpty()) {
                binding.emailEditText.setText(it)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel = null
    }

    private fun setListeners() {
        binding.emailEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Every edit sends the full text, including the text written by the email
                // observer.
                viewModel?.setEmail(s.toString())
            }

        })
        binding.otpEditText.setOTPListener(object : OtpEditText.OTPListener{
            override fun onChanged(otp: String) {
                viewModel?.emailVerificationCode = otp
                // For example, "12345" keeps submit disabled and "123456" enables it.
                binding.submit.isEnabled = otp.length == 6
            }

            override fun onOTPCompleted(otp: String) {

            }
        })
        // Does nothing while resetTimer is null.
        viewModel?.timer?.observe(viewLifecycleOwner) { timer ->
            if (viewModel?.resetTimer != null) {
                // A value of 0 or 10 shows the plain label and enables the button. Any other
                // value, such as 7, shows the resend_code text followed by "(7)", with "%.0f"
                // giving no decimals.
                if (timer != 0L && timer != 10L) {
                    binding.sendCodeText.text = String.format(
                        Locale.ROOT,
                        "%s (%.0f)",
                        getString(R.string.resend_code),
                        timer.toFloat()
                    )
                    binding.sendCodeButton.isEnabled = false
                } else {
                    binding.sendCodeText.text =
                        getString(R.string.resend_code)
                    binding.sendCodeButton.isEnabled = true
                }
            }
        }
        viewModel?.isEmailExists?.observe(viewLifecycleOwner) {
            // When the email is not already registered, the send button depends on the format
            // check. A null email is checked as an empty string.
            if (!it) {
                (viewModel?.email?.value ?: "")?.let { email ->
                    if (SignInFieldsValidation.validateEmail(email)) {
                        binding.sendCodeButton.isEnabled = true
                        binding.tvErrorEmail.visibility = View.GONE
                    } else {
                        binding.tvErrorEmail.visibility = View.VISIBLE
                        binding.sendCodeButton.isEnabled = false
                    }
                }
            } else {
                // An email that is already registered shows the error and blocks sending.
                binding.tvErrorEmail.visibility = View.VISIBLE
                binding.sendCodeButton.isEnabled = false
            }
        }
        viewModel?.isSuccessfullyVerified?.observe(viewLifecycleOwner) {
            if (it) {
                binding.verificationSuccess.root.visibility = View.VISIBLE
            } else {
                binding.verificationSuccess.root.visibility = View.GONE
            }
        }
        binding.submit.setOnClickListener {
            viewModel?.submitEmailVerificationCode()
        }
        binding.sendCodeButton.setOnClickListener {
            // The countdown starts before the request for a new code is sent.
            viewModel?.startCount()
            viewModel?.sendEmailVerificationCode()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(viewModel: OnboardingViewModel) = EmailVerificationFragment().apply {
            this.viewModel = viewModel
        }
    }
}
