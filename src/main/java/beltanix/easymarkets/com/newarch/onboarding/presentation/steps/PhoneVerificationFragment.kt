/*
 * Runs the phone verification step of onboarding. It copies the phone and prefix fields into the
 * shared view model on every edit and sends the entered code to it. Submit is enabled only when
 * the code is exactly 4 characters long. Observers on the view model's timer, success and
 * phone-completed LiveData drive the resend button, its label and the success overlay. The view
 * model comes from newInstance, or from the activity scope when the fragment is recreated without
 * one.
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
import beltanix.easymarkets.com.databinding.FragmentPhoneVerificationBinding
import beltanix.easymarkets.com.newarch.onboarding.presentation.OnboardingViewModel
import java.util.Locale

/**
 * The view model is set through newInstance; a fragment the framework recreates takes the
 * activity's own in onViewCreated.
 */
class PhoneVerificationFragment : Fragment() {

    /**
     * Set to null in onDestroy; every use goes through a safe call, so a late callback with no
     * view model does nothing.
     */
    private var viewModel: OnboardingViewModel? = null
    private var _binding: FragmentPhoneVerificationBinding? = null
    /**
     * Valid only from onCreateView until onDestroyView. Reading it outside that window throws.
     */
    private val binding: FragmentPhoneVerificationBinding
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // No container is passed, so the root is not attached here; the framework adds the
        // returned view itself.
        _binding = FragmentPhoneVerificationBinding.inflate(layoutInflater)
        // Submit starts disabled; only the code listener turns it on.
        binding.submit.isEnabled = false
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // An activity-scoped provider hands every fragment of the same activity one shared
        // instance, so all steps see the same fields.
        if (viewModel == null) viewModel = ViewModelProvider(requireActivity())[OnboardingViewModel::class.java]
        // Fields are filled before the watchers are added, so this setText does not write the same
        // values back into the view model.
        setDataInView()
        setListeners()
    }

    private fun setListeners() {
        binding.phoneEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Clearing the field stores "", not null.
                viewModel?.phone = s.toString()
            }
        })

        binding.phonePrefixEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                viewModel?.phonePrefix = s.toString()
            }
        })

        binding.otpEditText.setOTPListener(object : OtpEditText.OTPListener{
            override fun onChanged(str: String) {
                viewModel?.phoneVerificationCode = str
                // For example "123" keeps submit disabled and "1234" enables it; a fifth character
                // would disable it again.
                binding.submit.isEnabled = str.length == 4
            }

            override fun onOTPCompleted(str: String) {}
        })

        // Tied to viewLifecycleOwner, so the observers are removed with the view and a recreated
        // view does not subscribe twice.
        viewModel?.timer?.observe(viewLifecycleOwner) {
            // While resetTimer is null, ticks are ignored and the button keeps whatever the other
            // observers set.
            if (viewModel?.resetTimer != null) {
                // Both 0 and 10 show the plain label and enable resending. Any other value, for
                // example 7, shows the label followed by "(7)" and disables the button.
                if (it == 0L || it == 10L) {
                    binding.sendVerifyText.text = getString(R.string.resend_code)
                    binding.sendVerifyCode.isEnabled = true
                } else {
                    // Locale.ROOT keeps the digits ASCII, and %.0f prints the float with no
                    // decimals.
                    binding.sendVerifyText.text = String.format(
                        Locale.ROOT, "%s (%.0f)",
                        getString(R.string.resend_code),
                        it.toFloat()
                    )
                    binding.sendVerifyCode.isEnabled = false
                }
            }
        }

        viewModel?.isSuccessfullyVerified?.observe(viewLifecycleOwner) {
            if (it) {
                binding.verificationSuccess.root.visibility = View.VISIBLE
            } else {
                binding.verificationSuccess.root.visibility = View.GONE
            }
        }

        viewModel?.isPhoneCompleted?.observe(viewLifecycleOwner) {
            // This and the timer observer both set the button's enabled state, so the later
            // emission wins.
            binding.sendVerifyCode.isEnabled = it
        }

        binding.sendVerifyCode.setOnClickListener {
            // The countdown starts before the code is requested.
            viewModel?.startCount()
            viewModel?.sendPhoneVerificationCode()
        }

        binding.submit.setOnClickListener {
            viewModel?.submitPhoneVerificationCode()
        }
    }

    private fun setDataInView() {
        binding.phoneEditText.setText(viewModel?.phone)
        binding.phonePrefixEditText.setText(viewModel?.phonePrefix)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view tree; any later read of binding throws.
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel = null
    }

    companion object {
        @JvmStatic
        fun newInstance(viewModel: OnboardingViewModel) =
            PhoneVerificationFragment().apply {
                // Setting the field here keeps onViewCreated from replacing it with the activity's
                // instance.
                this.viewModel = viewModel
            }
    }
}
