/*
 * Drives a change-password form: it checks the new password and its confirmation as the user edits
 * them, shows tick or cross icons and a colored hint, and sets the save button from each
 * confirmation check. Tapping save disables the button, shows a progress bar and sends the
 * username, current, new and confirmation passwords through ChangePasswordRequest. The callback
 * stores the new password on success, then either swaps in PasswordChangedSuccessfullyFragment or
 * shows the error in a dialog. The fragment is itself the listener for clicks, focus, editor
 * actions, text changes and keys, and these paths lead into checkCreatePasswordEditText and
 * checkConfirmPassEditText.
 */
package beltanix.easymarkets.com.screens.authentication.changepassword.ui.fragments

import android.content.Intent
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import android.view.View.OnFocusChangeListener
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import android.widget.TextView.OnEditorActionListener

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment

import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.data.UserActionsHandler
import beltanix.easymarkets.com.data.datamanagers.SharedPreferencesManager
import beltanix.easymarkets.com.data.datamanagers.UserManager
import beltanix.easymarkets.com.databinding.FragmentChangePasswordBinding
import beltanix.easymarkets.com.network.calls_em.ChangePasswordRequest
import beltanix.easymarkets.com.screens.authentication.forgotpassword.ui.activities.ResetPasswordActivity
import beltanix.easymarkets.com.screens.dialogs.DialogHelper
import beltanix.easymarkets.com.utilityclasses.FragmentHelper
import beltanix.easymarkets.com.utilityclasses.GlobalValidationHelper
import beltanix.easymarkets.com.utilityclasses.other.Utils

class ChangePasswordFragment : Fragment(), OnClickListener, OnFocusChangeListener, OnEditorActionListener, TextWatcher, View.OnKeyListener {

    private  var _binding: FragmentChangePasswordBinding? = null
    /**
     * Only usable after onCreateView has assigned _binding; reading it earlier throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentChangePasswordBinding.inflate(inflater, container, false)

        // OR-ing the underline flag into the current paint flags keeps any flags already set on
        // the link.
        binding.fragmentChangePasswordForgotPassword.paintFlags = binding.fragmentChangePasswordForgotPassword.paintFlags or Paint.UNDERLINE_TEXT_FLAG

        // Only click and focus listeners are set here; the text, key and editor listeners are
        // attached in onFocusChange, so live checks begin after a password field first gains or
        // loses focus.
        setListeners()

        return binding.root
    }

    private fun setListeners() {
        binding.fragmentChangePasswordForgotPassword.setOnClickListener(this)

        binding.fragmentChangePasswordNewPasswordEditText.onFocusChangeListener = this
        binding.fragmentChangePasswordConfirmPasswordEditText.onFocusChangeListener = this
        binding.fragmentChangePasswordSaveChangesButton.setOnClickListener(this)
    }

    /**
     * Each read loads the drawable from resources again, so it needs the fragment to be attached.
     */
    private val registrationXDrawable: Drawable?
        get() = ResourcesCompat.getDrawable(
            resources,
            R.drawable.registration_x, null
        )

    private val registrationVDrawable: Drawable?
        get() = ResourcesCompat.getDrawable(
            resources,
            R.drawable.registration_v, null
        )

    /**
     * Validates the new password, updates its icon and hint color, and can move focus back on
     * failure; every call shown passes false, so focus is never moved.
     */
    private fun checkCreatePasswordEditText(focusOnError: Boolean): Boolean {

        val isPasswordValid = GlobalValidationHelper.validatePassword(binding.fragmentChangePasswordNewPasswordEditText.text.toString())

        if (!isPasswordValid && focusOnError) {
            binding.fragmentChangePasswordNewPasswordEditText.requestFocus()
        }

        setPasswordImages(isPasswordValid)
        changePasswordErrorText(isPasswordValid)

        return isPasswordValid
    }

    /**
     * Returns true only when the confirmation is non-empty, equals the new password, and the new
     * password passes validatePassword. An empty confirmation returns false yet shows the tick and
     * hides the error. Example: new "abc" and confirm "abd" differ, giving a cross, a visible
     * error and a disabled save button.
     */
    private fun checkConfirmPassEditText(focusOnError: Boolean): Boolean {

        var isPasswordValid = false

        if (binding.fragmentChangePasswordConfirmPasswordEditText.text.toString().isEmpty()) {
            binding.fragmentChangePasswordConfirmPasswordError.visibility = View.INVISIBLE
            binding.fragmentChangePasswordConfirmPasswordImageView.setImageDrawable(registrationVDrawable)
        } else {

            isPasswordValid = GlobalValidationHelper.validatePassword(binding.fragmentChangePasswordNewPasswordEditText.text.toString())

            if (binding.fragmentChangePasswordConfirmPasswordEditText.text.toString() != binding.fragmentChangePasswordNewPasswordEditText.text.toString()) {

                binding.fragmentChangePasswordConfirmPasswordError.visibility = View.VISIBLE
                binding.fragmentChangePasswordConfirmPasswordImageView.setImageDrawable(registrationXDrawable)

                isPasswordValid = false
            } else {
                binding.fragmentChangePasswordConfirmPasswordError.visibility = View.INVISIBLE
                binding.fragmentChangePasswordConfirmPasswordImageView.setImageDrawable(registrationVDrawable)
            }
        }

        // The save button follows this result, so it is disabled whenever the confirmation is
        // empty or mismatched.
        shouldEnableSaveChangesButton(isPasswordValid)

        if (!isPasswordValid && focusOnError) {
            binding.fragmentChangePasswordConfirmPasswordEditText.requestFocus()
        }

        return isPasswordValid
    }

    /**
     * The span runs from 0 to the full length, so the whole hint is either gray or red.
     */
    private fun changePasswordErrorText(shouldNotBeRed: Boolean) {

        val spannable = SpannableString(getString(R.string.create_a_password_structure_hint))

        val general_error: ForegroundColorSpan

        if (shouldNotBeRed) {
            general_error = ForegroundColorSpan(ContextCompat.getColor(requireContext(),R.color.gray))
        } else {
            general_error = ForegroundColorSpan(ContextCompat.getColor(requireContext(),R.color.red))
        }

        spannable.setSpan(general_error, 0, spannable.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        binding.fragmentChangePasswordNewPasswordError.text = spannable
    }

    /**
     * A valid password unlocks the confirmation field; the invalid branch changes only the icon
     * and the text color.
     */
    private fun setPasswordImages(shouldShowCorrectPassImage: Boolean) {
        if (shouldShowCorrectPassImage) {
            binding.fragmentChangePasswordNewPasswordError.setTextColor(resources.getColor(R.color.black, null))
            binding.fragmentChangePasswordNewPasswordImageView.setImageDrawable(registrationVDrawable)
            binding.fragmentChangePasswordConfirmPasswordEditText.isEnabled = true
            binding.fragmentChangePasswordConfirmPasswordEditText.isClickable = true
        } else {
            binding.fragmentChangePasswordNewPasswordError.setTextColor(resources.getColor(R.color.red))
            binding.fragmentChangePasswordNewPasswordImageView.setImageDrawable(registrationXDrawable)
        }
    }

    private fun shouldEnableSaveChangesButton(shouldEnable: Boolean) {
        binding.fragmentChangePasswordSaveChangesButton.isEnabled = shouldEnable
    }

    /**
     * Reads the new password before the request so that the same value is sent and, on success,
     * saved.
     */
    private fun requestChangePassword() {
        val newPassword = binding.fragmentChangePasswordNewPasswordEditText.text.toString()
        ChangePasswordRequest.changePasswordRetrofit(UserManager.getInstance().userName,binding.fragmentChangePasswordCurrentPasswordEditText.text.toString(), newPassword,
            binding.fragmentChangePasswordConfirmPasswordEditText.text.toString()) { result, errorObject ->
            if (errorObject == null) SharedPreferencesManager.getInstance().savePassword(newPassword)
            // Stops here when the fragment is detached or its view is gone, because binding would
            // then throw.
            if (!isAdded || view == null) return@changePasswordRetrofit
            binding.progressBar.visibility = View.GONE
            binding.fragmentChangePasswordSaveChangesButton.isEnabled = true
            binding.fragmentChangePasswordSaveChangesButton.isClickable = true

            if (errorObject == null) {
                FragmentHelper.switchFragment(
                    PasswordChangedSuccessfullyFragment(),
                    parentFragmentManager,
                    "",
                    R.id.activity_change_password_fragment_container)
                // Hides the keyboard after the swap so that it does not stay over the success
                // screen.
                Utils.hideSoftKeyboard(activity)
            } else {
                DialogHelper.showCustomOkDialog(
                    activity,
                    errorObject
                )
            }
        }
    }

    /**
     * Runs on both gaining and losing focus; it attaches the editor, text and key listeners and
     * then checks the field whose focus changed, without moving focus, when its text passes
     * Utils.isStringValid.
     */
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        binding.fragmentChangePasswordNewPasswordEditText.setOnEditorActionListener(this)
        binding.fragmentChangePasswordNewPasswordEditText.addTextChangedListener(this)
        binding.fragmentChangePasswordConfirmPasswordEditText.addTextChangedListener(this)
        binding.fragmentChangePasswordNewPasswordEditText.setOnKeyListener(this)
        binding.fragmentChangePasswordConfirmPasswordEditText.setOnKeyListener(this)
        when (view.id) {
            R.id.fragment_change_password_new_password_edit_text -> if (Utils.isStringValid(
                    binding.fragmentChangePasswordNewPasswordEditText.text.toString()
                )
            ) {
                checkCreatePasswordEditText(false)
            }
            R.id.fragment_change_password_confirm_password_edit_text -> if (Utils.isStringValid(
                    binding.fragmentChangePasswordConfirmPasswordEditText.text.toString()
                )
            ) {
                checkConfirmPassEditText(false)
            }
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            // With no userActionsHandler nothing happens. Otherwise ResetPasswordActivity opens
            // only when handleActionIfNeeded returns false.
            R.id.fragment_change_password_forgot_password ->
                if (UserManager.getInstance().userActionsHandler != null) {
                    if (!UserManager.getInstance().userActionsHandler
                            .handleActionIfNeeded(UserActionsHandler.RESET_PASSWORD)
                    ) {
                        val intent = Intent(activity, ResetPasswordActivity::class.java)
                        startActivity(intent)
                    }
                }
            R.id.fragment_change_password_save_changes_button -> {
                // The button stays disabled and the progress bar visible until the request
                // callback resets them.
                binding.fragmentChangePasswordSaveChangesButton.isEnabled = false
                binding.fragmentChangePasswordSaveChangesButton.isClickable=false
                binding.progressBar.visibility = View.VISIBLE
                requestChangePassword()
            }
        }
    }

    /**
     * Masking with IME_MASK_ACTION strips flag bits so only the action is compared. Returning
     * false leaves the default handling, such as moving to the next field, in place.
     */
    override fun onEditorAction(textView: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Identifier of the action.This will be either the identifier you supplied,
        // or EditorInfo.IME_NULL if being called due to the enter key being pressed.
        if (actionId and EditorInfo.IME_MASK_ACTION == EditorInfo.IME_ACTION_NEXT) {
            checkCreatePasswordEditText(false)
        }
        return false
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    /**
     * One watcher serves both fields, so every edit re-checks both. The new password is checked
     * once it has six or more characters. The confirmation is checked when its length equals,
     * exceeds, or falls short of the new password's length but is over five. Example: new
     * "secret12" (8) with confirm "secr" (4) skips the check; "secret" (6) runs it, shows a cross
     * and disables save.
     */
    override fun afterTextChanged(s: Editable?) {

        if (binding.fragmentChangePasswordNewPasswordEditText.text!!.length > 5) {
            checkCreatePasswordEditText(false)
        }

        if (binding.fragmentChangePasswordConfirmPasswordEditText.text != null) {
            if (binding.fragmentChangePasswordConfirmPasswordEditText.text!!.length == binding.fragmentChangePasswordNewPasswordEditText.text.toString()
                    .length) {
                checkConfirmPassEditText(false)
            }
        }


        if (binding.fragmentChangePasswordConfirmPasswordEditText.text!!.length < binding.fragmentChangePasswordNewPasswordEditText.text.toString()
                .length) {
            if (binding.fragmentChangePasswordConfirmPasswordEditText.text!!.length > 5) {
                checkConfirmPassEditText(false)
            }
        }

        if (binding.fragmentChangePasswordConfirmPasswordEditText.text!!.length > binding.fragmentChangePasswordNewPasswordEditText.text.toString()
                .length) {
            checkConfirmPassEditText(false)
        }

        // Empty fields lose their icon and error, and an empty new password resets the hint to
        // gray, overriding what the checks above just set.
        if (binding.fragmentChangePasswordConfirmPasswordEditText.text.toString().isEmpty()) {
            binding.fragmentChangePasswordConfirmPasswordImageView.setImageResource(android.R.color.transparent)
            binding.fragmentChangePasswordConfirmPasswordError.visibility = View.GONE
        }

        if (binding.fragmentChangePasswordNewPasswordEditText.text.toString().isEmpty()) {
            binding.fragmentChangePasswordNewPasswordImageView.setImageResource(android.R.color.transparent)
            binding.fragmentChangePasswordConfirmPasswordError.visibility = View.GONE
            changePasswordErrorText(true)
        }
    }

    /**
     * Treats the delete key like an edit by re-running both checks and then clearing icons for
     * empty fields; returning false lets the key still delete text.
     */
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {

        if (keyCode == KeyEvent.KEYCODE_DEL) {
            checkCreatePasswordEditText(false)
            checkConfirmPassEditText(false)

            if (binding.fragmentChangePasswordConfirmPasswordEditText.text.toString().isEmpty()) {
                binding.fragmentChangePasswordConfirmPasswordImageView.setImageResource(android.R.color.transparent)
                binding.fragmentChangePasswordConfirmPasswordError.visibility = View.GONE
            }

            if (binding.fragmentChangePasswordNewPasswordEditText.text.toString().isEmpty()) {
                binding.fragmentChangePasswordNewPasswordImageView.setImageResource(android.R.color.transparent)
                binding.fragmentChangePasswordConfirmPasswordError.visibility = View.GONE
                changePasswordErrorText(true)
            }
        }

        return false
    }
}
