/*
 * Collects email, first name, last name and password for registration, and enables the Continue
 * button only while all four pass live validation. onCreateView finds the views, routes Continue
 * clicks to the host's ContinueListener and subscribes an Rx combineLatest stream over the email
 * focus and the four text fields. Each emission rechecks every field, restyles its background and
 * enables or disables Continue. While the email field is focused and holds a well-formed address,
 * the server is asked whether the address is already registered; if it is, an error and a login
 * link from LoginLinkSetter are shown. The flags initialFocus and emailAlreadyExists carry state
 * between the focus listener, the stream and that asynchronous callback.
 */
package beltanix.easymarkets.com.screens.authentication.social_registration

import android.content.Context
import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView

import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.custom.customviews.CustomTextViewBold
import beltanix.easymarkets.com.network.calls_em.CheckEmailExistsRequest
import beltanix.easymarkets.com.utilityclasses.CountriesHandler
import beltanix.easymarkets.com.utilityclasses.other.StringFormatUtils

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function5
import io.reactivex.subscribers.DisposableSubscriber

import timber.log.Timber

class EmailRegistrationFragment : Fragment(), EmailViewImpl {
    private var continueListener: ContinueListener? = null
    private var rootView: ViewGroup? = null
    /**
     * Built in setValidation; each emission is true when email and password are valid, and the
     * names do not count toward it.
     */
    private var validationFlowable: Flowable<Boolean>? = null
    private var tvContinue: TextView? = null
    private var flEye: FrameLayout? = null
    private var ivEye: ImageView? = null
    private var tvPasswordInstructions: TextView? = null
    private var countryHandler: CountriesHandler? = null
    /**
     * Receives the validation results; it is disposed in both onDestroyView and onDestroy.
     */
    private var subscriber: DisposableSubscriber<Boolean>? = null
    private var loginLinkSetter: LoginLinkSetter? = null
    /**
     * True while the password is shown as plain text; eyeClicked() flips it after swapping the
     * icon and the transformation.
     */
    private var eyeClicked: Boolean = false
    private var passwordWasValid: Boolean = false
    /**
     * Set by the server callback, so the unfocused branch of emailValidation does not replace the
     * "email exists" styling with the OK background.
     */
    private var emailAlreadyExists = false
    /**
     * While true, a focused but malformed email shows no error message; it is cleared the first
     * time emailValidation takes the unfocused branch with a non-empty email.
     */
    private var initialFocus = false

    private var editTextEmailInput: EditText? = null
    private var editTextFirstNameInput: EditText? = null
    private var editTextLastNameInput: EditText? = null
    private var editTextPasswordInput: EditText? = null
    private var tvLoginLink: TextView? = null
    private var tvErrorMail: CustomTextViewBold? = null


    /**
     * Interface definition for a callback to be invoked when the "Continue" button is clicked
     */
    interface ContinueListener {
        fun continueClicked()
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement ContinueListener or attaching throws; eyeClicked later
        // casts the same object to Context to load drawables.
        if (context !is ContinueListener) {
            throw RuntimeException()
        } else {
            continueListener = context
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.email_registration_fragment, container, false)
        // Must run before arabicModifications and setValidation, which read these views, and
        // setValidation dereferences the EditTexts with !!.
        setViews(view)
        countryHandler = CountriesHandler.getInstance()

        tvContinue?.setOnClickListener {
            continueListener?.continueClicked()
        }
        flEye?.setOnClickListener {
            eyeClicked()
        }
        arabicModifications()
        // RxBinding's textChanges and focusChanges emit the current value on subscribe, so
        // Continue gets its first enabled state here.
        setValidation()
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initialFocus = true
        // emailValidation branches on the EditText's own isFocused, not on its second argument, so
        // after focus is lost it takes the unfocused path that shows the format error or the OK
        // background.
        editTextEmailInput?.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                emailValidation(getEmail(), false)

            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the validation stream bound to this view; onCreateView subscribes a new one.
        subscriber?.dispose()
    }

    /**
     * Disposing again is harmless because disposing an already-disposed DisposableSubscriber does
     * nothing.
     */
    override fun onDestroy() {
        super.onDestroy()
        subscriber?.dispose()
    }

    private fun setViews(view: View) {
        rootView = view.findViewById(R.id.root_email)
        flEye = view.findViewById(R.id.fl_eye)
        ivEye = view.findViewById(R.id.iv_eye)
        editTextPasswordInput = view.findViewById(R.id.et_password)
        editTextEmailInput = view.findViewById(R.id.et_email)
        editTextFirstNameInput = view.findViewById(R.id.et_first_name)
        editTextLastNameInput = view.findViewById(R.id.et_last_name)
        tvLoginLink = view.findViewById(R.id.tv_login_link)
        tvPasswordInstructions = view.findViewById(R.id.tv_password_instructions)
        tvContinue = view.findViewById(R.id.tv_continue)
        tvErrorMail = view.findViewById(R.id.tv_error_email)
        // Throws if the layout has no tv_login_link.
        loginLinkSetter = LoginLinkSetter(tvLoginLink!!)
    }


    private fun arabicModifications() {
        if (activity != null && StringFormatUtils.getLanguage(activity!!).equals("ar", true)) {
            tvPasswordInstructions?.gravity = Gravity.START
        }
    }

    /**
     * Enabled, clickable and focusable are cleared together so the click listener from
     * onCreateView cannot fire.
     */
    override fun disableContinue() {
        tvContinue?.isEnabled = false
        tvContinue?.isClickable = false
        tvContinue?.isFocusable = false
    }


    override fun enableContinue() {
        tvContinue?.isEnabled = true
        tvContinue?.isClickable = true
        tvContinue?.isFocusable = true
    }


    override fun getEmail(): String {
        return editTextEmailInput?.text.toString()
            .trim { it <= ' ' }.replace("..", ".")
    }

    override fun getFirstName(): String {
        return editTextFirstNameInput?.text.toString().trim { it <= ' ' }
    }

    override fun getLastName(): String {
        return editTextLastNameInput?.text.toString().trim { it <= ' ' }
    }

    /**
     * The password is not trimmed, so leading or trailing spaces count toward its validation.
     */
    override fun getPassword(): String {
        return editTextPasswordInput?.text.toString()
    }


    /**
     * setText fires the textChanges streams, so the sample values are validated like typed input.
     */
    override fun fillDetails() {
        editTextEmailInput?.setText("test.user@mail.example")
        editTextPasswordInput?.setText("111111")
    }


    /**
     * When hidden, the password is shown with HideReturnsTransformationMethod and the "invisible"
     * icon. When shown, it is masked again with PasswordTransformationMethod.
     */
    private fun eyeClicked() {
        if (eyeClicked) {
            ivEye?.setImageDrawable(
                ContextCompat.getDrawable(
                    continueListener as Context,
                    R.drawable.icn_visibile
                )
            )
            editTextPasswordInput?.transformationMethod =
                PasswordTransformationMethod.getInstance()
        } else {
            ivEye?.setImageDrawable(
                ContextCompat.getDrawable(
                    continueListener as Context,
                    R.drawable.icn_invisibile
                )
            )
            editTextPasswordInput?.transformationMethod =
                HideReturnsTransformationMethod.getInstance()

        }
        // Puts the cursor back at the end of the text after the transformation is swapped.
        editTextPasswordInput?.let { edit ->
            edit.setSelection(edit.text!!.length)
        }
        eyeClicked = !eyeClicked
    }


    private fun setValidation() {

        // All UI updates happen inside the combiner; this subscriber only ends the chain and logs
        // errors and completion.
        subscriber = object : DisposableSubscriber<Boolean>() {
            override fun onNext(value: Boolean?) {
                value?.let {
                }
            }

            override fun onError(t: Throwable) {
                Timber.e("onError from RX")
                Timber.e(t)
            }

            override fun onComplete() {
                Timber.d("onComplete from RX")
            }
        }

        // Including focus changes reruns the full validation when the user enters or leaves the
        // email field, even if no text changed. LATEST keeps only the newest event when downstream
        // lags.
        val emailInputFocus = RxView.focusChanges(editTextEmailInput!!).toFlowable(BackpressureStrategy.LATEST)

        val email = RxTextView.textChanges(editTextEmailInput!!)
            .toFlowable(BackpressureStrategy.LATEST)

        val password = RxTextView.textChanges(editTextPasswordInput!!)
            .toFlowable(BackpressureStrategy.LATEST)

        val firstName = RxTextView.textChanges(editTextFirstNameInput!!)
            .toFlowable(BackpressureStrategy.LATEST)

        val lastName = RxTextView.textChanges(editTextLastNameInput!!)
            .toFlowable(BackpressureStrategy.LATEST)


        // combineLatest emits only after every source has emitted once; after that, a change in
        // any one of them recomputes all four checks from the latest values.
        validationFlowable = Flowable.combineLatest(
                emailInputFocus,
                email,
                password,
                firstName,
                lastName,
                Function5 { hasFocus, emailInput, editTextPasswordInput, firstNameInput, lastNameInput ->
                    val emailValid = emailValidation(emailInput ?: "", hasFocus ?: false)
                    val passwordValid = passwordValidation(editTextPasswordInput ?: "")
                    val firstNameValid = isNameValid(firstNameInput ?: "")
                    val lastNameValid = isNameValid(lastNameInput ?: "")
                    // Example: a valid email and password with the first name "123" disable
                    // Continue, but the stream still emits true.
                    if (emailValid && passwordValid && firstNameValid && lastNameValid)
                        enableContinue()
                    else
                        disableContinue()
                    emailValid && passwordValid
                })

        // observeOn moves only the subscriber's callbacks to the main thread; the combiner, which
        // touches views, runs on the thread where the view events are emitted.
        validationFlowable?.observeOn(AndroidSchedulers.mainThread())?.subscribe(subscriber!!)
    }

    /**
     * An empty email returns false with neutral styling. A focused, well-formed email starts the
     * server check. A focused, malformed email shows an error unless initialFocus is set. An
     * unfocused email shows either the error or the OK styling.
     */
    private fun emailValidation(email: CharSequence, emailFieldIsFocused: Boolean): Boolean {
        val inputString = email.toString().trim { it <= ' ' }
        if (inputString.isEmpty()) {
            setViewGone(tvLoginLink)
            setViewGone(tvErrorMail)
            editTextEmailInput?.setBackgroundResource(R.drawable.gradiant_rounded_view)
            return false
        }
        // Shadows the parameter with the Boolean result of the format check.
        val email = SignInFieldsValidation.validateEmail(inputString)
        if (editTextEmailInput != null && editTextEmailInput!!.isFocused) {
            if (email) {
                setViewGone(tvErrorMail)
                // A request is sent on every emission where the focused email is well formed, so
                // each keystroke that keeps the address valid triggers another check. The callback
                // touches views only if the fragment is still added.
                CheckEmailExistsRequest.checkEmailExistsRetrofit(inputString) { emailExists, errorCode ->
                    if (isAdded) {
                        // A null result, which can come with an error code, counts as not
                        // existing.
                        emailAlreadyExists = emailExists == true
                            if (emailExists == true) {
                                editTextEmailInput?.setBackgroundResource(R.drawable.gradiant_rounded_view)
                                setViewVisible(tvErrorMail)
                                tvErrorMail?.setText(R.string.email_exists)
                                setViewVisible(tvLoginLink)
                                loginLinkSetter?.addEmailToSpan(email = inputString)
                            } else {
                                editTextEmailInput?.setBackgroundResource(R.drawable.gradiant_rounded_view_ok)
                                setViewGone(tvLoginLink)
                                setViewGone(tvErrorMail)
                            }
                    } else {
                        Timber.e("fragment is not attached")
                    }
                }
                // Returns format validity before the server answers; the existence result affects
                // only the views and emailAlreadyExists.
                return email
            }
            // While initialFocus is still set, a malformed focused email falls through to return
            // false without showing a message.
            if (!initialFocus) {
                setViewGone(tvLoginLink)
                tvErrorMail?.setText(R.string.error_email_not_valid)
                editTextEmailInput?.setBackgroundResource(R.drawable.gradiant_rounded_view)
                setViewVisible(tvErrorMail)
                return email
            }
        } else {
            // The first unfocused validation of a non-empty email ends the initial grace period
            // for later focused checks.
            initialFocus = false
            if (!email) {
                editTextEmailInput?.setBackgroundResource(R.drawable.gradiant_rounded_view)
                setViewVisible(tvErrorMail)
                tvErrorMail?.setText(R.string.error_email_not_valid)
            } else if (!emailAlreadyExists) {
                editTextEmailInput?.setBackgroundResource(R.drawable.gradiant_rounded_view_ok)
                setViewGone(tvErrorMail)
            }
        }
        return email
    }

    private fun setViewVisible(view: View?) {
        if (view != null) {
            view.visibility = View.VISIBLE
        } else {
            Timber.e("view is null setViewVisible")
        }
    }

    private fun setViewGone(view: View?) {
        if (view != null) {
            view.visibility = View.GONE
        } else {
            Timber.e("view is null setViewGone")
        }
    }


    private fun passwordValidation(editTextPasswordInput: CharSequence): Boolean {
        // The background is reset to neutral first, so an empty password stays neutral.
        this.editTextPasswordInput?.setBackgroundResource(R.drawable.gradiant_rounded_view)
        if (editTextPasswordInput.toString().isEmpty()) return false

        val pass = SignInFieldsValidation.validatePassword(editTextPasswordInput.toString())
        val passLength = editTextPasswordInput.toString().count()
        if (pass) {
            passwordWasValid = true
            this.editTextPasswordInput?.setBackgroundResource(R.drawable.gradiant_rounded_view_ok)
        } else {
            passwordWasValid = false
            // Example: a 25-character password that fails validation gets the error background,
            // while a 4-character one stays neutral.
            if (passLength > 20) {
                this.editTextPasswordInput?.setBackgroundResource(R.drawable.gradiant_rounded_view_error)
            } else if (passwordWasValid && passLength < 6 && passLength > 0) {
                this.editTextPasswordInput?.setBackgroundResource(R.drawable.gradiant_rounded_view_error)
            } else {
                passwordWasValid = false
            }
        }
        return pass
    }


    /**
     * Needs at least one ASCII letter somewhere: "Jo3" passes, while "123" and "Иван" fail.
     */
    private fun isNameValid(firstName: CharSequence): Boolean {
        return if (firstName.toString().isEmpty()) false else firstName.toString()
            .matches(".*[a-zA-Z]+.*".toRegex())
    }


}
