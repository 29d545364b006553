/*
 * Runs a phone or email one-time-code step, switching between an entry form and a row of code
 * boxes. Observers registered in onCreateView wait for consentDisplayed. A false value lets
 * observeIsEmail choose email or phone from closeLive, build the boxes and wire the listeners. The
 * entered value goes out through sendCode to PhoneViewModel, and the ocrResult reply opens the
 * code form, while sendCodeResult starts the resend countdown and records attempts. Filling every
 * box calls verifyCode, and a successful verifyResult hands control to
 * MainViewModel.nextScreenService, with selectedNumber, isNumberChanged, attemptsTried and
 * isApiRunning carrying state between these callbacks.
 */
package com.sp.shuftipro_sdk.views.fragment

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.telephony.TelephonyManager
import android.text.Editable
import android.text.Html
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.sp.shuftipro_sdk.R
import com.sp.shuftipro_sdk.adapters.ExceptionLogger
import com.sp.shuftipro_sdk.adapters.PhoneNumberAdapter
import com.sp.shuftipro_sdk.databinding.FragmentBottomSheetDialogCountryBinding
import com.sp.shuftipro_sdk.databinding.FragmentPhoneBinding
import com.sp.shuftipro_sdk.databinding.SpDialogOtpInstructionBinding
import com.sp.shuftipro_sdk.databinding.SpDialogPhoneEmailInstructionBinding
import com.sp.shuftipro_sdk.models.AppColors
import com.sp.shuftipro_sdk.models.DataClass
import com.sp.shuftipro_sdk.models.PhoneCountryModel
import com.sp.shuftipro_sdk.models.ShuftiResult
import com.sp.shuftipro_sdk.models.VerifyOtpResponse
import com.sp.shuftipro_sdk.utilities.PasteAwareEditText
import com.sp.shuftipro_sdk.utilities.SPUtils
import com.sp.shuftipro_sdk.utilities.SocketIOManager
import com.sp.shuftipro_sdk.views.ExceptionSerializer
import app.base.BaseFragment
import app.support.EmojiFlags
import app.support.setDebouncedClickListener
import app.viewmodel.JsonEventSender
import com.sp.shuftipro_sdk.viewModels.MainViewModel
import com.sp.shuftipro_sdk.viewModels.PhoneViewModel
import kotlin.jvm.internal.Ref
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Log tag for the printLog and logWebViewEvent calls in this fragment; the same value is used
 * whether the screen handles phone or email.
 */
private const val TAG = "Phone/EmailFragment"

/**
 * One fragment serves both the phone and the email service. binding.isEmail decides which branch
 * each handler takes, so defalutValue or observeIsEmail must set it before those handlers run.
 */
class PhoneFragment : BaseFragment() {
    /**
     * Scoped to the activity, so requestId, phrases, currentService and the pending-step data are
     * shared with whatever else uses this activity's view model.
     */
    internal val mainViewModel: MainViewModel by lazy {
        ViewModelProvider(requireActivity())[MainViewModel::class.java]
    }
    /**
     * Scoped to this fragment; the send, verify, save and decline requests go through it and
     * report back on its LiveData fields.
     */
    internal val viewModel: PhoneViewModel by lazy {
        ViewModelProvider(this)[PhoneViewModel::class.java]
    }
    /**
     * Inflated once and lazily, with no parent, so every onCreateView of this fragment instance
     * returns the same view tree, and the tree keeps its state when the view is recreated.
     */
    internal val binding: FragmentPhoneBinding by lazy {
        DataBindingUtil.inflate<FragmentPhoneBinding>(
            layoutInflater,
            R.layout.fragment_phone, null, false
        )
    }
    /**
     * Only one resend countdown is kept. autoCaptureTimer cancels the old one before replacing it,
     * and onDestroyView and onDestroy cancel it so it stops writing to the binding.
     */
    private var cTimer: CountDownTimer? = null
    private lateinit var dialogBinding: FragmentBottomSheetDialogCountryBinding
    private var phoneNumberAdapter: PhoneNumberAdapter? = null
    private lateinit var bottomSheetDialog: BottomSheetDialog
    private var searchBar: EditText? = null
    /**
     * Number of code boxes to build: 6 for email, phoneView.length for phone.
     * onOtpBoxCompleteListener treats the code as complete when the joined box text reaches this
     * length.
     */
    var numberOfItemsToAdd = 0
    /**
     * True once the SMS-or-WhatsApp choice panel has been shown. It makes btnRetake reopen that
     * panel, and in observeIsEmail it stops an SMS code from being sent right away.
     */
    var isSupportedChannelScreen = false
    var isWhatsapp = false
    /**
     * Set while a verify request is Loading and reset on its success or error, so filling the
     * boxes again meanwhile does not send another verify call.
     */
    var isApiRunning = false
    /**
     * Attempt count taken from the last send-code reply. The resend link compares it with the
     * decline limits before asking for another code.
     */
    var attemptsTried = 0

    /**
     * Hides the resend link, then counts down 60000 ms in 1000 ms steps, writing the remaining
     * whole seconds into tvDidNotGetCode. With 45300 ms left, number is 45, and the line reads
     * requestCodeAgainString, a space, 45, two spaces and secondString, with 45 and secondString
     * in the theme color. onFinish brings the resend link back.
     */
    private fun autoCaptureTimer() {
        setResendCodeConfiguration(false)
        cTimer?.cancel()
        cTimer = object : CountDownTimer((60 * 1000).toLong(), 1000) {
            override fun onTick(millisUntilFinished: Long) {
                val number: Int = (millisUntilFinished / 1000).toInt()
                val first = number.toString()
                val firstStringColor: Int = AppColors.themeColor
                val secondString: String = this@PhoneFragment.secondString
                val thirdStringColor: Int = AppColors.themeColor
                val coloredSpannable = buildColoredText(
                    requestCodeAgainString,
                    first,
                    firstStringColor,
                    secondString,
                    thirdStringColor
                )
                binding.tvDidNotGetCode.text = coloredSpannable
            }

            override fun onFinish() {
                setResendCodeConfiguration(true)
            }

        }.apply {
            // This cancel() runs before the start() call below, so the countdown still begins.
            cancel()
        }
        cTimer?.start()
    }

    /**
     * Empties and unfocuses every box, then focuses the first one and opens the keyboard, so a new
     * code is typed from the start. Each flexLayout child must be a ConstraintLayout whose first
     * child is an EditText, as createDynamicOtpBox builds them; any other child makes the casts
     * throw.
     */
    private fun clearOtpBox() {
        for (i in 0 until binding.flexLayout.childCount) {
            val childAt: View = binding.flexLayout.getChildAt(i)
            val childEdit: EditText = (childAt as ConstraintLayout)
                .getChildAt(0) as EditText
            childEdit.text?.clear()
            childEdit.clearFocus()
        }
        binding.flexLayout.getChildAt(0)?.let {
            it.requestFocus()
            SPUtils.showKeyboard(requireActivity(), it)
        }
    }

    /**
     * Wires the country picker, resend, proceed and back-to-form buttons, then adds a text watcher
     * to either the email field or the phone field, depending on binding.isEmail at call time.
     * Each call adds new listeners, and observeIsEmail is the caller.
     */
    private fun clickListeners() {
        binding.codeSelection.setDebouncedClickListener(1000) {
            dialogBinding.etSearchBarSheet.setTextColor((AppColors.bodySubTitleTextColor))
            dialogBinding.etSearchBarSheet.setHintTextColor((AppColors.bodySubTitleTextColor))
            // The search colors are reapplied before each show; the sheet's own show listener
            // empties the query.
            bottomSheetDialog.show()
        }
        binding.tvResend.setDebouncedClickListener(1000) {
            clearOtpBox()
            // Once the attempt limit is reached, the request is declined instead of resent. For
            // example, phone with attemptsTried 2 calls declineRequest with "phone_decline" and
            // sends no new code; email needs 3.
            if (!handleDeclineCasewithResend(attemptsTried)) {
                if (binding.isEmail == true) {
                    viewModel.sendCode("email", mainViewModel.requestId)
                } else {
                    viewModel.sendCode("sms", mainViewModel.requestId)
                }
            }

        }
        binding.processedBtn.setDebouncedClickListener(1000) {
            proceedWithSendCodeApi()
        }

        // Returns from the code form to the entry form. For phone on the channel-choice screen it
        // also reopens the SMS/WhatsApp panel, empties the number and restores the normal border.
        // Raising isNumberChanged makes proceedWithSendCodeApi compare the next entry with
        // selectedNumber.
        binding.btnRetake.setDebouncedClickListener(1000) {
            if (isSupportedChannelScreen) {
                if (binding.isEmail == false) {
                    binding.clSupportedChannels.visibility = View.VISIBLE
                    binding.etPhoneNumber.setText("")
                    binding.errorText.visibility = View.GONE
                    binding.llCodeContainer.background =
                        AppColors.createRoundedRectangleDrawable(
                            strokeColor = AppColors.strokeColor,
                            fillColor = AppColors.backGroundColor,
                            10f
                        )
                }
            }
            binding.isPhoneForm = true
            binding.isWrongOtp = false
            binding.tvDidNotGetCode.visibility = View.GONE
            cTimer?.cancel()
            isNumberChanged++
        }
        if (binding.isEmail == true) {
            binding.etEmail.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    // A valid address enables proceed and restores the normal border; anything
                    // else disables the button, shows errorText and turns the border red.
                    if (SPUtils.isValidEmail(s.toString())) {
                        binding.processedBtn.isEnabled = true
                        SPUtils.setBackgroundGradient(
                            true,
                            binding.processedBtn,
                            this@PhoneFragment.requireActivity()
                        )
                        binding.errorText.visibility = View.GONE
                        binding.llEmailInput.background =
                            AppColors.createRoundedRectangleDrawable(
                                strokeColor = AppColors.strokeColor,
                                fillColor = AppColors.backGroundColor
                            )

                    } else {
                        binding.processedBtn.isEnabled = false
                        SPUtils.setBackgroundGradient(
                            false,
                            binding.processedBtn,
                            this@PhoneFragment.requireActivity()
                        )
                        binding.errorText.visibility = View.VISIBLE
                        binding.llEmailInput.background =
                            AppColors.createRoundedRectangleDrawable(
                                strokeColor = Color.parseColor("#EF5350"),
                                fillColor = AppColors.backGroundColor
                            )

                    }
                }

            })
        } else {
            binding.etPhoneNumber.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    // A number counts as long enough with more than five characters: "123456"
                    // enables proceed, while "12345" disables it and shows the red border. Only
                    // the length is checked here.
                    if (s.toString().isNotEmpty() && s.toString().length > 5) {
                        binding.processedBtn.isEnabled = true
                        SPUtils.setBackgroundGradient(
                            true,
                            binding.processedBtn,
                            this@PhoneFragment.requireActivity()
                        )
                        binding.errorText.visibility = View.GONE
                        binding.llCodeContainer.background =
                            AppColors.createRoundedRectangleDrawable(
                                strokeColor = AppColors.strokeColor,
                                fillColor = AppColors.backGroundColor,
                                10f
                            )

                    } else {
                        binding.processedBtn.isEnabled = false
                        SPUtils.setBackgroundGradient(
                            false,
                            binding.processedBtn,
                            this@PhoneFragment.requireActivity()
                        )
                        binding.errorText.visibility = View.VISIBLE
                        binding.llCodeContainer.background =
                            AppColors.createRoundedRectangleDrawable(
                                strokeColor = Color.parseColor("#EF5350"),
                                fillColor = AppColors.backGroundColor
                            )
                    }
                }

            })
        }
    }


    /**
     * Replaces the flexLayout children with numberOfItemsToAdd boxes inflated from item_otp, each
     * a ConstraintLayout whose first child is a PasteAwareEditText. Each box gets paste handling,
     * an OtpTextWatcher bound to its index, key handling and a border that changes with focus.
     * Focus moves to the first box at the end, so numberOfItemsToAdd must be at least 1, or
     * getChildAt(0) returns null.
     */
    private fun createDynamicOtpBox() {
        binding.flexLayout.removeAllViews()
        for (i in 0 until this.numberOfItemsToAdd) {
            val childView: View =
                requireActivity().layoutInflater.inflate(R.layout.item_otp, null)
            val childEdit: PasteAwareEditText =
                (childView as ConstraintLayout).getChildAt(0) as PasteAwareEditText
            val childEditParam: ViewGroup.LayoutParams = childEdit.layoutParams
            var contentParams: ViewGroup.MarginLayoutParams? = null
            // Margins are applied only when the box already uses ConstraintLayout params; other
            // param types leave its layout unchanged.
            if (childEditParam is ConstraintLayout.LayoutParams) {
                contentParams = childEditParam
            }
            contentParams?.let {
                // Set your desired margin values (in pixels)
                it.setMargins(20, 20, 20, 20) // left, top, right, bottom
                childEdit.layoutParams = it
            }
            binding.flexLayout.addView(childView)
            childEdit.background =
                AppColors.createRoundedRectangleDrawable(
                    strokeColor = AppColors.strokeColor,
                    fillColor = AppColors.backGroundColor,
                    10f
                )
            childEdit.setTextColor(AppColors.bodySubTitleTextColor)
            handlePasteEvent(childEdit)
            childEdit.addTextChangedListener(OtpTextWatcher(i, this))
            childEdit.setOnKeyListener { _, keyCode, event ->
                when (keyCode) {
                    // Enter closes the keyboard and consumes the key instead of moving focus.
                    KeyEvent.KEYCODE_ENTER -> {
                        SPUtils.hideKeyboard(requireActivity(), childEdit)
                        true
                    }

                    // Backspace on an empty box moves focus to the previous box; pressing delete
                    // in empty box 3 focuses box 2. The key is consumed only in that case, so a
                    // box that holds a digit deletes it normally, and the first box never moves
                    // back.
                    KeyEvent.KEYCODE_DEL -> {
                        if (event.action == KeyEvent.ACTION_DOWN) {
                            if (childEdit.text.isNullOrEmpty() && i > 0) {
                                binding.flexLayout.getChildAt(i - 1).requestFocus()
                                return@setOnKeyListener true
                            }
                        }
                        false
                    }
                    else -> false
                }
            }
            // On focus the cursor goes after any existing digit and the border takes the theme
            // color; losing focus restores the plain stroke.
            childEdit.onFocusChangeListener =
                View.OnFocusChangeListener { _, hasFocus ->
                    if (hasFocus) {
                        childEdit.setSelection(childEdit.length())
                        childEdit.background =
                            AppColors.createRoundedRectangleDrawable(
                                strokeColor = AppColors.themeColor,
                                fillColor = AppColors.backGroundColor,
                                10f
                            )

                    } else {
                        childEdit.background =
                            AppColors.createRoundedRectangleDrawable(
                                strokeColor = AppColors.strokeColor,
                                fillColor = AppColors.backGroundColor,
                                10f
                            )
                    }
                }
        }
        binding.flexLayout.getChildAt(0).requestFocus()
    }


    /**
     * Reports the decline reply under SPMOB84 for email or SPMOB83 for phone. On success it moves
     * to the next service, setting a 2000 ms delay first when the reply's error is false. On Error
     * it sends the serialized exception and logs the message.
     */
    private fun declineRequestResponseObserver() {
        viewModel.declineResult.observe(viewLifecycleOwner) { errorResult ->
            SPUtils.printLog(TAG, errorResult.toString())
            when (errorResult) {
                is ShuftiResult.Loading -> {
                    mainViewModel.loadingMessageLive.postValue("SHOW_VERIFICATION_LOADING")
                    mainViewModel.setLoaderVisible(true)
                }

                is ShuftiResult.Success -> {
                    if (binding.isEmail == true) {
                        JsonEventSender.sendEvent(
                            JSONObject(
                                Gson().toJson(
                                    errorResult.data
                                )
                            ), SocketIOManager.Companion, "SPMOB84"
                        )
                    } else {
                        JsonEventSender.sendEvent(
                            JSONObject(
                                Gson().toJson(
                                    errorResult.data
                                )
                            ), SocketIOManager.Companion, "SPMOB83"
                        )
                    }
                    if (errorResult.data.error == false) {
                        mainViewModel.nextServiceDelay = 2000L
                    }
                    mainViewModel.nextScreenService(false, false)
                }

                is ShuftiResult.Error -> {
                    if (binding.isEmail == true) {
                        JsonEventSender.sendEvent(
                            JSONObject(
                                ExceptionSerializer.serializeException(
                                    errorResult.exception
                                )
                            ), SocketIOManager.Companion, "SPMOB84"
                        )
                    } else {
                        JsonEventSender.sendEvent(
                            JSONObject(
                                ExceptionSerializer.serializeException(
                                    errorResult.exception
                                )
                            ), SocketIOManager.Companion, "SPMOB83"
                        )
                    }

                    SPUtils.printLog(TAG, errorResult.exception.message.toString())
                }
            }
        }
    }

    /**
     * Resets the form flags when consent is showing: isEmail follows currentService, where
     * "email_verify" means email, the wrong-code and loading flags are cleared, and the entry form
     * is selected.
     */
    private fun defalutValue() {
        mainViewModel.setScreenActive(true)
        binding.isEmail = mainViewModel.currentService.value == "email_verify"
        binding.isWrongOtp = false
        binding.isPhoneForm = true
        binding.continueLoading = false
        binding.mainViewModel = mainViewModel
        binding.appColor = AppColors
    }

    /**
     * Turns every code box and the resend link on or off together. The verify observer locks them
     * while a request is Loading and unlocks them on an error or a wrong code.
     */
    private fun disableEnable(isEnable: Boolean) {
        for (i in 0 until binding.flexLayout.childCount) {
            val childAt: View = binding.flexLayout.getChildAt(i)
            val childEdit: EditText = childAt.let {
                (it as ConstraintLayout).getChildAt(0) as EditText
            }
            childEdit?.isEnabled = isEnable
            binding.tvResend.isEnabled = isEnable
        }
    }

    /**
     * Starts a decline request and returns true when attempt reaches the limit, 3 for email and 2
     * for phone. Attempt 2 on email returns false and does nothing; attempt 2 on phone sends
     * "phone_decline" with requestId.
     */
    private fun handleDeclineCasewithResend(attempt: Int): Boolean {
        if (binding.isEmail == true) {
            if (attempt >= 3) {
                viewModel.declineRequest("email_decline", mainViewModel.requestId)
                return true
            }
        } else {
            if (attempt >= 2) {
                viewModel.declineRequest("phone_decline", mainViewModel.requestId)
                return true
            }
        }
        return false
    }

    /**
     * Routes both paste paths of a box, the menu paste and the keyboard paste, into the same
     * proceedWithPastedText handling.
     */
    private fun handlePasteEvent(childEdit: PasteAwareEditText) {
        childEdit.onPasteCallback = { pastedText ->
            SPUtils.printLog(TAG, "onPasteCallback $pastedText")
            proceedWithPastedText(childEdit, pastedText)
        }
        childEdit.onKeyboardPasteCallback = { pastedText ->
            SPUtils.printLog(TAG, "onKeyboardPasteCallback $pastedText")
            proceedWithPastedText(childEdit, pastedText)
        }
    }

    /**
     * Builds a new country sheet and its binding. It runs from init, so each form build replaces
     * the previous sheet. The search field filters the adapter on every change and is emptied each
     * time the sheet opens. Touches outside do not close it; the cross icon and a country pick
     * dismiss it.
     */
    private fun initializeBottomSheet() {
        dialogBinding =
            FragmentBottomSheetDialogCountryBinding.inflate(layoutInflater)
        bottomSheetDialog =
            BottomSheetDialog(requireContext(), R.style.BottomSheetDialogTheme)
        dialogBinding.appColor = AppColors
        bottomSheetDialog.setContentView(dialogBinding.root)
        binding.appColor = AppColors
        dialogBinding.tvSelectionText.text =
            SPUtils.fetchPhraseAgainstID(mainViewModel.phrases, "1038")
                .replaceFirstChar { it.titlecase() }
        dialogBinding.etSearchBarSheet.hint =
            SPUtils.fetchPhraseAgainstID(mainViewModel.phrases, "1076")
        bottomSheetDialog.setOnShowListener {
            dialogBinding.etSearchBarSheet.setText("")
        }
        bottomSheetDialog.setCanceledOnTouchOutside(false)
        dialogBinding.etSearchBarSheet.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(s: Editable) {
                // The adapter is null when the request has no phoneCodeList, and then typing
                // filters nothing.
                phoneNumberAdapter?.filter?.filter(s.toString())
            }

        }
        )
        dialogBinding.ivCrossBtn.setDebouncedClickListener(1000) {
            bottomSheetDialog.dismiss()
        }
        bottomSheetDialog.setOnDismissListener { }
        setUpRecyclerView()
    }

    /**
     * Gates form building on consentDisplayed: true resets the flags through defalutValue, false
     * builds the form through observeIsEmail, and null closes the country sheet if it exists and
     * is open. The isAdded check drops values that arrive while the fragment is not attached.
     */
    private fun isConsentDialogPopupObserver() {
        mainViewModel.consentDisplayed.observe(viewLifecycleOwner) { status ->
            if (isAdded) {
                SPUtils.printLog(TAG, "sheet status" + status)
                status?.let {
                    if (it) {
                        defalutValue()
                    } else {
                        observeIsEmail()
                    }
                } ?: run {
                    if (::bottomSheetDialog.isInitialized && bottomSheetDialog.isShowing) {
                        bottomSheetDialog.dismiss()
                    }
                }

            }
        }
    }


    /**
     * Builds the step from closeLive, where true means email and false phone. When the pending
     * step already carries dataToShow, the entry form is skipped and the code form opens with that
     * value; otherwise the entry form stays. It ends with the box count, then init,
     * createDynamicOtpBox and clickListeners, in that order, because the boxes need
     * numberOfItemsToAdd and the listeners read binding.isEmail.
     */
    private fun observeIsEmail() {
        // distinctUntilChanged keeps a repeated value from rebuilding the form. Each build replaces
        // the boxes in flexLayout, and adds another text
        // watcher.
        mainViewModel.closeLive.distinctUntilChanged()
            .observe(viewLifecycleOwner) { isEmailVerification ->
                isEmailVerification?.let { isEmailVerification ->
                    SPUtils.printLog(TAG, "isEmailVerification")
                    binding.isEmail = isEmailVerification
                    // dataShown records whether a known value opened the code form. It decides
                    // isPhoneForm below and whether an SMS code goes out at once.
                    var dataShown = false
                    var dataToAppend = ""
                    if (isEmailVerification) {
                        mainViewModel.pendingSteps.emailView?.dataToShow?.let {
                            dataShown = true
                            showOtpForm(it)
                            binding.isUSCountryOTP = false
                            binding.btnRetake.visibility = View.GONE
                            // A known email gets its code requested right away, with no channel
                            // choice.
                            viewModel.sendCode(
                                "email",
                                mainViewModel.requestId
                            )
                        }
                        this.numberOfItemsToAdd = 6
                    } else {
                        mainViewModel.pendingSteps.phoneView?.dataToShow?.let {
                            dataToAppend = it
                            dataShown = true
                            binding.btnRetake.visibility = View.GONE
                            showOtpForm(it)
                            // isUSCountryOTP is set only when the request carries a country; the
                            // lowercase comparison makes "US" and "us" both match.
                            mainViewModel.verificationPayload.data?.request?.country?.let { country ->
                                binding.isUSCountryOTP =
                                    country.lowercase(Locale.getDefault()) == "us"
                            }
                        }
                        // Channel choice: a list with both sms and whatsapp shows the selection
                        // panel and leaves sending to its click listeners. whatsapp alone sets
                        // useWhatsapp, and any other list, or a null one, falls back to SMS.
                        mainViewModel.pendingSteps.phoneView?.supportedChannels.let {
                            if (it != null) {
                                if (it.contains("sms") && it.contains("whatsapp")) {
                                    isSupportedChannelScreen = true
                                    binding.clSupportedChannels.visibility = View.VISIBLE
                                    binding.whatsAppItem.appColor = AppColors
                                    binding.smsItem.appColor = AppColors
                                    binding.whatsAppItem.tvType.setTypeface(
                                        null,
                                        Typeface.BOLD
                                    )
                                    binding.smsItem.tvType.setTypeface(
                                        null,
                                        Typeface.BOLD
                                    )
                                    binding.whatsAppItem.tvType.setTextAppearance(R.style.HeadingText)
                                    binding.smsItem.tvType.setTextAppearance(R.style.HeadingText)
                                    binding.whatsAppItem.tvType.textSize =
                                        resources.getDimension(R.dimen._sp_5)
                                    binding.smsItem.tvType.textSize =
                                        resources.getDimension(R.dimen._sp_5)
                                    binding.whatsAppItem.ivLangIcon.setImageResource(R.drawable.sp_logo_whatsapp_icon)
                                    binding.smsItem.ivLangIcon.setImageResource(R.drawable.sp_logo_sms)
                                    binding.whatsAppItem.tvBackSide.visibility = View.GONE
                                    binding.smsItem.tvBackSide.visibility = View.GONE
                                    binding.whatsAppItem.tvType.text = SPUtils.fetchPhraseAgainstID(
                                        mainViewModel.phrases,
                                        "11717"
                                    )
                                    binding.smsItem.tvType.text = SPUtils.fetchPhraseAgainstID(
                                        mainViewModel.phrases,
                                        "11718"
                                    )
                                    binding.tvclSupportedChannelsHeading.text =
                                        Html.fromHtml(
                                            (SPUtils.fetchPhraseAgainstID(
                                                mainViewModel.phrases,
                                                "11716"
                                            ) + " <br><br><b>" + dataToAppend + "</b>")
                                        )

                                    // Each listener gets the fragment and its own BooleanRef
                                    // holding dataShown as it stands here.
                                    binding.whatsAppItem.mainLayout.setDebouncedClickListener(
                                        1000,
                                        WhatsAppChannelClickListener(this, Ref.BooleanRef().apply { element = dataShown })
                                    )
                                    binding.smsItem.mainLayout.setDebouncedClickListener(
                                        1000,
                                        PhoneChannelClickListener(this, Ref.BooleanRef().apply { element = dataShown })
                                    )

                                } else if (it.contains("whatsapp")) {
                                    viewModel.useWhatsapp = true
                                } else {
                                    viewModel.useWhatsapp = false
                                }
                            } else {
                                viewModel.useWhatsapp = false
                            }

                        }
                        // SMS goes out here only when the number was already known and no channel
                        // choice is pending. dataToShow with supportedChannels ["sms"] sends at
                        // once, while ["sms","whatsapp"] waits for a tap.
                        if (dataShown && !isSupportedChannelScreen) {
                            viewModel.sendCode(
                                "sms",
                                mainViewModel.requestId
                            )
                        }
                        // phoneView and its length must be present on the phone path; the !!
                        // throws otherwise.
                        this.numberOfItemsToAdd =
                            mainViewModel.pendingSteps.phoneView?.length!!
                    }

                    // isPhoneForm true keeps the entry form, and false shows the code boxes.
                    binding.isPhoneForm = !dataShown
                    init()
                    createDynamicOtpBox()
                    clickListeners()
                }
            }

    }

    /**
     * Observes the two submit replies. An emailResult success passes selectedNumber to
     * saveEmailApi in email mode, or in phone mode requests an SMS code and opens the code form.
     * An ocrResult success requests an email code in email mode and opens the code form in both
     * modes. Errors from either are sent under SPMOB46 and hide the loader.
     */
    private fun postOcrApiResponseObserver() {
        viewModel.emailResult.observe(viewLifecycleOwner) { verifyResult ->
            SPUtils.printLog(TAG, verifyResult.toString())
            when (verifyResult) {
                is ShuftiResult.Loading -> {
                    // Only the email path turns the loader on here; phone just changes the loading
                    // message.
                    if (binding.isEmail == true) {
                        mainViewModel.setLoaderVisible(true)
                        mainViewModel.loadingMessageLive.postValue("SHOW_EMAIL_WAIT_LOADING")
                    } else {
                        mainViewModel.loadingMessageLive.postValue("SHOW_SMS_WAIT_LOADING")
                    }
                }

                is ShuftiResult.Success -> {
                    val jsonObject =
                        JSONObject(Gson().toJson(verifyResult.data)).toString()
                    if (binding.isEmail == true) {

                        saveEmailApi(selectedNumber)
                    } else {
                        viewModel.sendCode("sms", mainViewModel.requestId)
                        showOtpForm(selectedNumber)

                    }

                    SPUtils.printLog(TAG, verifyResult.data.message.toString())
                }

                is ShuftiResult.Error -> {
                    JsonEventSender.sendEvent(
                        JSONObject(
                            ExceptionSerializer.serializeException(
                                verifyResult.exception
                            )
                        ), SocketIOManager.Companion, "SPMOB46"
                    )
                    mainViewModel.setLoaderVisible(false)
                    SPUtils.printLog(TAG, verifyResult.exception.message.toString())
                }
            }
        }

        viewModel.ocrResult.observe(viewLifecycleOwner) { otpResult ->
            SPUtils.printLog(TAG, otpResult.toString())
            when (otpResult) {
                is ShuftiResult.Loading -> {
                    //do nothing
                }

                is ShuftiResult.Success -> {
                    val jsonObject =
                        JSONObject(Gson().toJson(otpResult.data)).toString()
                    if (binding.isEmail == true) {
                        viewModel.sendCode("email", mainViewModel.requestId)
                    }
                    showOtpForm(selectedNumber)
                    SPUtils.printLog(TAG, otpResult.data.message.toString())
                }

                is ShuftiResult.Error -> {
                    JsonEventSender.sendEvent(
                        JSONObject(
                            ExceptionSerializer.serializeException(
                                otpResult.exception
                            )
                        ), SocketIOManager.Companion, "SPMOB46"
                    )
                    mainViewModel.setLoaderVisible(false)
                    SPUtils.printLog(TAG, otpResult.exception.message.toString())
                }
            }
        }
    }

    /**
     * The fill runs on the main thread in the fragment's lifecycleScope, so it is cancelled if the
     * fragment is destroyed first.
     */
    private fun proceedWithPastedText(childEdit: PasteAwareEditText, pastedText: String) {
        lifecycleScope.launch(Dispatchers.Main) { PastedTextFiller(childEdit, this@PhoneFragment, pastedText).fill() }
    }

    /**
     * Submits the entered phone number or email. After a retake, when isNumberChanged is above 1,
     * an unchanged value reopens the code form and restarts the countdown without a new request,
     * and resets isNumberChanged to 1; for phone the WhatsApp choice must also be unchanged. A
     * changed value, or the first submit, is stored in selectedNumber and sent through sendCode.
     */
    private fun proceedWithSendCodeApi() {
        if (isNumberChanged > 1) {
            if (binding.isEmail == false) {
                // The full number is the trimmed dial code joined to the typed digits: "+1 " and
                // "5551234" give "+15551234".
                var data =
                    binding.countryPhoneCode.text.toString().trim() + binding.etPhoneNumber.text
                if (this.selectedNumber == data && viewModel.whatsappUsed == viewModel.useWhatsapp) {
                    isNumberChanged = 1
                    showOtpForm(selectedNumber)
                    autoCaptureTimer()
                } else {
                    this.selectedNumber = data
                    sendCode(selectedNumber, false)
                }
            } else {
                var data = binding.etEmail.text.toString()

                if (this.selectedNumber == data) {
                    isNumberChanged = 1
                    showOtpForm(selectedNumber)
                    autoCaptureTimer()
                } else {
                    this.selectedNumber = data
                    sendCode(selectedNumber, true)
                }

            }
        } else {
            if (binding.isEmail == true) {
                this.selectedNumber = binding.etEmail.text.toString()
                sendCode(selectedNumber, true)
            } else {
                this.selectedNumber =
                    binding.countryPhoneCode.text.toString().trim() + binding.etPhoneNumber.text
                sendCode(selectedNumber, false)
            }
        }
    }

    /**
     * Called from onCreateView. Each observer is bound to viewLifecycleOwner, so each new view
     * attaches a fresh set.
     */
    private fun registerObservers() {
        isConsentDialogPopupObserver()
        postOcrApiResponseObserver()
        sendCodeResponseObserver()
        verifyCodeResponseObserver()
        declineRequestResponseObserver() // this is only for decline request
    }

    /**
     * Builds the save-email payload with email, encrypted_id and source "user". It passes the
     * payload with the auth header and the request's RSA public key, which is null when the
     * payload lacks one.
     */
    private fun saveEmailApi(value: String) {
        val payload = JsonObject().apply {
            addProperty("email", value)
            addProperty("encrypted_id", mainViewModel.requestId)
            addProperty("source", "user")
        }
        val authToken = mainViewModel.authHeader
        val rsaPublicKey = mainViewModel.verificationPayload.data?.request?.rsaPublicKey
        // The view model logs SPMOB46 with the payload and posts the outcome to emailResult.
        viewModel.saveEmailApi(payload, authToken, rsaPublicKey)
    }

    /**
     * Wraps the value in an object named after the current service. For phone this gives
     * request_id, source "user" and a currentService entry holding {"phone_number": "+15551234"};
     * email puts the value under "email" instead.
     */
    private fun sendCode(value: String, isEmail: Boolean) {
        val mainObject = JsonObject()
        val serviceObject = JsonObject()
        if (isEmail) {
            serviceObject.addProperty("email", value)
        } else {
            serviceObject.addProperty("phone_number", value)
        }
        mainObject.apply {
            addProperty("request_id", mainViewModel.requestId)
            addProperty("source", "user")
            add(mainViewModel.currentService.value, serviceObject)
        }

        val authToken = mainViewModel.authHeader
        val rsaPublicKey = mainViewModel.verificationPayload.data?.request?.rsaPublicKey
        // The view model logs SPMOB46 with the payload and posts the outcome to ocrResult.
        viewModel.postOcrFields(mainObject, authToken, rsaPublicKey)
    }

    /**
     * Handles the reply to a code send; distinctUntilChanged skips a result equal to the previous
     * one. On success the heading is rebuilt with resultString. An error of false starts the
     * countdown and clears the boxes, and an error of true shows the wrong-code text and the
     * resend link. When the reply carries attempts, attemptsTried takes that value, and in the
     * error case the decline limit is checked at once.
     */
    private fun sendCodeResponseObserver() {
        viewModel.sendCodeResult.distinctUntilChanged()
            .observe(viewLifecycleOwner) { verifyResult ->
                SPUtils.printLog(TAG, verifyResult.toString())
                when (verifyResult) {
                    is ShuftiResult.Loading -> {
                        if (binding.isEmail == true) mainViewModel.loadingMessageLive.postValue("SHOW_EMAIL_WAIT_LOADING")
                        else mainViewModel.loadingMessageLive.postValue("SHOW_SMS_WAIT_LOADING")
                        mainViewModel.setLoaderVisible(true)
                    }

                    is ShuftiResult.Success -> {

                        JSONObject(
                            Gson().toJson(
                                verifyResult.data
                            )
                        ).toString()
                        mainViewModel.setLoaderVisible(false)
                        var headingtext = ""
                        if (binding.isEmail == true) {
                            headingtext =
                                SPUtils.fetchPhraseAgainstID(mainViewModel.phrases, "1196")
                        } else {
                            if (viewModel.useWhatsapp) {
                                headingtext =
                                    SPUtils.fetchPhraseAgainstID(mainViewModel.phrases, "11719")

                            } else {
                                headingtext =
                                    SPUtils.fetchPhraseAgainstID(mainViewModel.phrases, "11706")
                            }

                        }
                        binding.tvOtpReceiveText.text =
                            Html.fromHtml(
                                headingtext + " <br><br><b>" + resultString + "</b>"
                            )
                        val error = verifyResult.data.error
                        // A null error enters neither branch, so the timer and the boxes stay as
                        // they are.
                        if (error == false) {
                            autoCaptureTimer()
                            binding.isWrongOtp = false
                            clearOtpBox()
                            verifyResult.data.attempts?.let {
                                this.attemptsTried = anyToInt(it)
                            }

                        } else if (error == true) {
                            binding.tvWrongOtp.text =
                                SPUtils.fetchPhraseAgainstID(mainViewModel.phrases, "2229")
                            binding.isWrongOtp = true
                            binding.tvResend.visibility = View.VISIBLE
                            clearOtpBox()
                            binding.flexLayout.getChildAt(0).requestFocus()
                            verifyResult.data.attempts?.let {
                                this.attemptsTried = anyToInt(it)
                                handleDeclineCasewithResend(anyToInt(it))
                            }
                        }

                        SPUtils.printLog(TAG, verifyResult.data.message.toString())
                    }

                    is ShuftiResult.Error -> {
                        // A failed send is logged under SPMOB46 and shown as a wrong code with
                        // phrase 2229. The boxes are emptied and the loader is hidden.
                        SocketIOManager.sendStatusLog(
                            "SPMOB46",
                            JSONObject(
                                ExceptionSerializer.serializeException(
                                    verifyResult.exception
                                )
                            ).toString()
                        )
                        binding.tvWrongOtp.text =
                            SPUtils.fetchPhraseAgainstID(mainViewModel.phrases, "2229")
                        binding.isWrongOtp = true
                        clearOtpBox()
                        binding.flexLayout.getChildAt(0).requestFocus()
                        mainViewModel.setLoaderVisible(false)
                        SPUtils.printLog(TAG, verifyResult.exception.message.toString())
                    }
                }
            }
    }

    /**
     * Prefills the dial code, flag and number hint. The country comes from DataClass.country when
     * set; otherwise from the network country, and from the device locale when that is empty. It
     * is lowercased and compared with each entry's iso. A match with phonecode 44 gives "+44";
     * with no match the code stays "+", the iso is empty and the hint blank.
     */
    private fun setDefaultValue() {
        lifecycleScope.launch {
            var matchedCountry: PhoneCountryModel? = null
            val dialCode: String
            lateinit var flag: String
            val phoneTitleList =
                arrayListOf<PhoneCountryModel>()
            val country_ = DataClass.country
            var codeString = "+"
            var iso = ""
            var phoneNumberHint = ""

            mainViewModel.verificationPayload.data?.request?.phoneCodeList.let {
                if (it != null) {
                    phoneTitleList.clear()
                    phoneTitleList.addAll(it)
                }
            }
            // if country selection has code
            if (country_.isNotEmpty()) {
                SPUtils.printLog(TAG, "country is not empty " + country_)
                for (currentModel in phoneTitleList) {
                    if (currentModel.iso == country_.lowercase(Locale.ROOT)) {
                        matchedCountry = currentModel
                        break
                    }
                }
                if (matchedCountry != null) {
                    iso = matchedCountry.iso

                    codeString += matchedCountry.phonecode
                    phoneNumberHint = matchedCountry.example_number
                    SPUtils.printLog(
                        TAG,
                        "country model is not null " + matchedCountry.phonecode
                    )
                }
            } else {
                // if country selection is empty
                SPUtils.printLog(TAG, "country is empty")
                val telephonyManager =
                    requireActivity().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                var countryCode = telephonyManager.networkCountryIso
                SocketIOManager.sendStatusLog("SPMOB83", "CountryCode with telephonyManager $countryCode")
                // The locale is used only when the network value is empty; a null value skips this
                // step.
                if (countryCode != null && countryCode.isEmpty()) {
                    countryCode =
                        requireActivity().resources.configuration.locale.country
                    SocketIOManager.sendStatusLog(
                        "SPMOB83",
                        "CountryCode with locale " + countryCode
                    )
                }
                SPUtils.printLog(TAG, "telephny country code " + countryCode)

                for (currentModel in phoneTitleList) {
                    if (currentModel.iso == countryCode.lowercase(Locale.ROOT)) {
                        matchedCountry = currentModel
                        break
                    }
                }
                SPUtils.printLog(
                    TAG,
                    "country empty case telephony model " + matchedCountry
                )
                if (matchedCountry != null) {
                    iso = matchedCountry.iso
                    codeString += matchedCountry.phonecode
                    phoneNumberHint = matchedCountry.example_number
                }

            }
            dialCode = codeString
            flag = EmojiFlags.countryCodeToFlag(iso)
            binding.countryPhoneCode.setText(dialCode)
            binding.flag.text = flag
            binding.etPhoneNumber.hint = phoneNumberHint
        }
    }

    /**
     * Builds the adapter only when the request has phoneCodeList. Picking a country logs it under
     * SPMOB83, sets isUSCountry, closes the sheet and writes "+" plus phonecode, the flag and the
     * example number into the form.
     */
    private fun setUpRecyclerView() {
        mainViewModel.verificationPayload.data?.request?.phoneCodeList?.let { phoneCodeList ->
            phoneNumberAdapter = PhoneNumberAdapter(requireActivity(), phoneCodeList) {
                SocketIOManager.sendStatusLog(
                    "SPMOB83",
                    "User Click on CountryDropDown ${it.nicename}"
                )
                SPUtils.printLog(TAG, it.toString())
                binding.isUSCountry = it.iso.lowercase(Locale.ROOT) == "us"
                bottomSheetDialog.dismiss()
                val flag: String = EmojiFlags.countryCodeToFlag(it.iso)
                val code = "+${it.phonecode}"
                binding.countryPhoneCode.setText(code)
                binding.flag.text = flag
                binding.etPhoneNumber.hint = it.example_number
            }
            dialogBinding.rvCountryList.adapter = phoneNumberAdapter
            dialogBinding.rvCountryList.adapter = phoneNumberAdapter
            dialogBinding.rvCountryList.apply {
                setHasFixedSize(true)
                layoutManager = LinearLayoutManager(requireContext())
            }
        }
    }


    /**
     * Switches to the code form and shows the heading with a masked value, from maskEmail for
     * email or maskMiddleChars for phone. The heading phrase depends on the mode and on
     * useWhatsapp. The masked text is kept in resultString for the send-code heading and in
     * instructionValueOtp for the help dialog. After a retake, when isNumberChanged is above 1,
     * btnRetake is hidden.
     */
    private fun showOtpForm(phoneNumber: String) {
        if (isNumberChanged > 1) {
            binding.btnRetake.visibility = View.GONE
        }
        resultString = phoneNumber
        resultString = if (binding.isEmail == true) {
            SPUtils.maskEmail(phoneNumber)
        } else {
            SPUtils.maskMiddleChars(phoneNumber)
        }
        binding.isPhoneForm = false
        SocketIOManager.sendStatusLog(
            "SPMOB85", "current service: " + mainViewModel.currentService.value
        )
        var headingtext = ""
        if (binding.isEmail == true) {
            headingtext =
                SPUtils.fetchPhraseAgainstID(mainViewModel.phrases, "1196")
        } else {
            if (viewModel.useWhatsapp) {
                headingtext =
                    SPUtils.fetchPhraseAgainstID(mainViewModel.phrases, "11719")

            } else {
                headingtext =
                    SPUtils.fetchPhraseAgainstID(mainViewModel.phrases, "11706")
            }

        }
        binding.tvOtpReceiveText.text = Html.fromHtml(
            headingtext + " <br><br><b>" + resultString + "</b>"
        )
        instructionValueOtp = resultString
    }

    /**
     * Loading marks a verify request as running and locks the boxes, and success goes to
     * verifyCodeSuccessHandle. An error is logged under SPMOB46, unlocks the boxes, hides the
     * loader and shows phrase 3550 with the boxes cleared.
     */
    private fun verifyCodeResponseObserver() {
        viewModel.verifyResult.distinctUntilChanged()
            .observe(
                viewLifecycleOwner
            ) { verifyResult ->
                SPUtils.printLog(TAG, verifyResult.toString())

                when (verifyResult) {
                    is ShuftiResult.Loading -> {
                        this@PhoneFragment.isApiRunning = true
                        disableEnable(false)
                    }

                    is ShuftiResult.Success -> {
                        verifyCodeSuccessHandle(verifyResult)
                    }

                    is ShuftiResult.Error -> {
                        this@PhoneFragment.isApiRunning = false
                        SocketIOManager.sendStatusLog(
                            "SPMOB46",
                            JSONObject(
                                ExceptionSerializer.serializeException(
                                    verifyResult.exception
                                )
                            ).toString()
                        )
                        mainViewModel.setLoaderVisible(false)
                        SPUtils.printLog(TAG, verifyResult.exception.message.toString())
                        disableEnable(true)
                        binding.tvWrongOtp.text =
                            SPUtils.fetchPhraseAgainstID(mainViewModel.phrases, "3550")
                        binding.isWrongOtp = true
                        clearOtpBox()
                        binding.flexLayout.getChildAt(0).requestFocus()
                    }
                }
            }
    }

    /**
     * A reply with an event only shows the verification loader and sets a 1000 ms next-service
     * delay, without calling nextScreenService here. An error of false clears the view model and
     * calls nextScreenService, but not twice within 3000 ms: a success 1200 ms after the last one
     * is skipped, and lastObserverCallTime moves to the new time either way. An error of true
     * unlocks and clears the boxes and shows phrase 3044.
     */
    private fun verifyCodeSuccessHandle(verifyResult: ShuftiResult.Success<VerifyOtpResponse>) {
        this@PhoneFragment.isApiRunning = false
        SocketIOManager.sendStatusLog(
            "SPMOB46",
            JSONObject(
                Gson().toJson(
                    verifyResult.data
                )
            ).toString()
        )
        verifyResult.data.event?.let {
            mainViewModel.loadingMessageLive.postValue("SHOW_VERIFICATION_LOADING")
            mainViewModel.setLoaderVisible(true)
            mainViewModel.nextServiceDelay = 1000
        } ?: run {
            val error = verifyResult.data.error
            if (error == false) {
                verifyResult.data.error = null
                viewModel.clear()
                // The try covers only reading headerIndexLive for the log line; navigation below
                // does not depend on it.
                try {

                    val count = mainViewModel.headerIndexLive.value
                    count?.let {
                        SPUtils.printLog(TAG, "service count: $it")
                    }
                } catch (e: Exception) {
                    ExceptionLogger.logException(e, SPUtils, TAG)
                }
                val currentTime = System.currentTimeMillis()
                if (currentTime - lastObserverCallTime < 3000) {
                    SPUtils.printLog(
                        TAG,
                        "Difference: ${currentTime - lastObserverCallTime}"
                    )
                    SPUtils.printLog(TAG, "Skip")
                } else {
                    mainViewModel.nextScreenService(false, false)
                }
                lastObserverCallTime = currentTime
            } else if (error == true) {
                disableEnable(true)
                binding.tvWrongOtp.text =
                    SPUtils.fetchPhraseAgainstID(mainViewModel.phrases, "3044")
                binding.isWrongOtp = true
                clearOtpBox()
                binding.flexLayout.getChildAt(0).requestFocus()
            }
        }
    }

    /**
     * Time of the last error-free verify reply. It starts at 0, so the first such reply always
     * passes the 3000 ms gate.
     */
    private var lastObserverCallTime: Long = 0
    /**
     * Enabled from creation and registered per view in onCreateView. Each back press is handled by
     * BackPressVisibilityAction on the main thread, so the dispatcher does not pop the screen
     * itself.
     */
    private val backPressCallBack = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            lifecycleScope.launch(Dispatchers.Main) { BackPressVisibilityAction(this@PhoneFragment).run() }

        }

    }
    /**
     * Masked value last shown in the code form; showOtpInstructionDialog builds its text from it.
     */
    private var instructionValueOtp = ""
    /**
     * Text after the seconds in the countdown line, loaded in init.
     */
    private var secondString = ""


    /**
     * Touching both lazy view models creates them here, before any view exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mainViewModel
        viewModel
    }

    /**
     * Returns the lazily built binding root. The US flags are reset, then isUSCountry is set from
     * the request country, and it stays false when no country is present, since null never equals
     * "us". The observers and the back callback are bound to the view lifecycle, so they are
     * dropped when the view is destroyed.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding.isUSCountry = false
        binding.isUSCountryOTP = false
        SPUtils.printLog(TAG, "oncreateView")
        SPUtils.logWebViewEvent(TAG, "Screen appeared: onCreateView")
        SPUtils.hideKeyboardOnActionEnterEvent(
            requireActivity(),
            binding.etPhoneNumber
        )
        SPUtils.hideKeyboardOnActionEnterEvent(
            requireActivity(),
            binding.etEmail
        )
        mainViewModel.verificationPayload.data?.request?.country?.lowercase(Locale.getDefault())
            .let {
                binding.isUSCountry = it == "us"
            }
        registerObservers()
        // The callback is registered with the view lifecycle as owner, so it stays active while
        // the fragment view lives.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            backPressCallBack
        )
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        SPUtils.printLog(TAG, "ondestroy")
        SPUtils.logWebViewEvent(TAG, "Screen disappearing: onDestroy")
        cTimer?.cancel()
    }

    /**
     * Clears the view model's results and cancels the countdown when the view goes away, since the
     * timer's onTick writes to the binding.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.clear()
        SPUtils.printLog(TAG, "ondestroyView")
        SPUtils.logWebViewEvent(TAG, "Screen disappearing: onDestroyView")

        cTimer?.cancel()
    }

    /**
     * The tag follows the service: "email_verify" gives EmailFragment, and any other value gives
     * PhoneFragment.
     */
    override fun provideTag() =
        if (mainViewModel.currentService.value == "email_verify")
            "EmailFragment" else "PhoneFragment"

    /**
     * currentService must hold a value; the !! throws when it is null.
     */
    fun provideCurrentService(): String {
        return mainViewModel.currentService.value!!
    }

    /**
     * Starts at 1, and each btnRetake press adds one. proceedWithSendCodeApi and showOtpForm treat
     * values above 1 as a return from a retake, and proceedWithSendCodeApi sets it back to 1 when
     * the same value is submitted again.
     */
    var isNumberChanged = 1

    /**
     * Shows either the resend link or the countdown text: true shows the link and false shows the
     * countdown.
     */
    fun setResendCodeConfiguration(isResend: Boolean) {
        if (isResend) {
            binding.tvResend.visibility = View.VISIBLE
            binding.tvDidNotGetCode.visibility = View.GONE
        } else {
            binding.tvResend.visibility = View.GONE
            binding.tvDidNotGetCode.visibility = View.VISIBLE
        }
    }

    /**
     * Start of the countdown line, loaded in init from phrase 1467.
     */
    private var requestCodeAgainString = ""
    /**
     * Raw phone number or email from the last submit; after a retake it decides whether a new
     * request is needed.
     */
    private var selectedNumber = ""
    /**
     * Masked value shown in the code heading; a send-code reply reuses it when it rebuilds the
     * heading.
     */
    var resultString = ""
    override fun onPause() {
        super.onPause()
        SPUtils.logWebViewEvent(TAG, "Screen disappearing: onPause")
    }

    override fun onResume() {
        super.onResume()
        SPUtils.logWebViewEvent(TAG, "Screen appeared: onResume")
    }

    /**
     * Shows a help dialog that cannot be cancelled, on a transparent window; only the cross icon's
     * CancelInstructionDialogClick closes it. The checkbox text uses phrase 3875 for email, 11709
     * for WhatsApp and 3870 for SMS.
     */
    fun showInstructionDialog(context: Context) {
        val dialog = Dialog(context)
        val dialogBinding = DataBindingUtil.inflate<SpDialogPhoneEmailInstructionBinding>(
            LayoutInflater.from(context),
            R.layout.sp_dialog_phone_email_instruction,
            null,
            false
        )
        dialogBinding.appColor = AppColors
        dialogBinding.mainViewModel = mainViewModel
        dialogBinding.isEmail = binding.isEmail
        dialog.setContentView(dialogBinding.root)
        dialog.setCancelable(false)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        dialogBinding.crossIcon.setDebouncedClickListener(
            1000,
            CancelInstructionDialogClick(dialog)
        )
        if (binding.isEmail == true) {

            dialogBinding.tvCheckBox.text =
                SPUtils.fetchPhraseAgainstID(mainViewModel.phrases, "3875")
        } else {
            if (viewModel.useWhatsapp) {
                dialogBinding.tvCheckBox.text =
                    SPUtils.fetchPhraseAgainstID(mainViewModel.phrases, "11709")

            } else {
                dialogBinding.tvCheckBox.text =
                    SPUtils.fetchPhraseAgainstID(mainViewModel.phrases, "3870")
            }

        }
        dialog.show()


    }

    /**
     * Builds the code-help text from a phrase followed by the bolded, masked instructionValueOtp,
     * then shows a dialog that cannot be cancelled. Its second line depends on email, WhatsApp or
     * SMS. The close listener is attached after show(), with a 1000 ms debounce.
     */
    fun showOtpInstructionDialog(context: Context) {
        val instructionHtml =
            if (binding.isEmail == true) {
                SPUtils.fetchPhraseAgainstID(
                    mainViewModel.phrases,
                    "3880"
                ) + "<b>" + SPUtils.maskEmail(
                    instructionValueOtp
                ) + "</b>"
            } else {
                SPUtils.fetchPhraseAgainstID(
                    mainViewModel.phrases,
                    "3884"
                ) + "<b>" + SPUtils.maskMiddleChars(
                    instructionValueOtp
                ) + "</b>"
            }
        val dialog = Dialog(context)
        val dialogBinding: SpDialogOtpInstructionBinding =
            DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.sp_dialog_otp_instruction,
                null,
                false
            )
        dialogBinding.appColor = AppColors
        dialogBinding.mainViewModel = mainViewModel
        dialogBinding.isEmail = binding.isEmail
        dialog.setContentView(dialogBinding.root)
        dialog.setCancelable(false)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        if (binding.isEmail == true) {
            dialogBinding.tvCheckSpamOrInternet.text =
                SPUtils.fetchPhraseAgainstID(mainViewModel.phrases, "3879")

        } else {
            if (viewModel.useWhatsapp) {
                dialogBinding.tvCheckSpamOrInternet.text =
                    SPUtils.fetchPhraseAgainstID(mainViewModel.phrases, "3918")
            } else {
                dialogBinding.tvCheckSpamOrInternet.text =
                    SPUtils.fetchPhraseAgainstID(mainViewModel.phrases, "3883")
            }

        }
        dialogBinding.tvInst2.text = Html.fromHtml(instructionHtml)
        dialog.show()
        dialogBinding.crossIcon.setDebouncedClickListener(
            1000,
            CancelOtpInstructionDialogClick(dialog)
        )


    }

    /**
     * Joins the box texts in order and treats the code as complete when its length equals
     * numberOfItemsToAdd; six filled boxes give "123456" on a six-box form. A complete code turns
     * the verify state on, sends verify_email_code or verify_code unless a verify call is running,
     * and hides the keyboard. An incomplete code resets the verify state.
     */
    fun onOtpBoxCompleteListener() {
        var combinedText: String = ""

        for (i in 0 until binding.flexLayout.childCount) {
            val childAt: View = binding.flexLayout.getChildAt(i)
            val childEdit: EditText = childAt.let {
                (it as ConstraintLayout).getChildAt(0) as EditText
            }

            combinedText += childEdit.text.toString()

        }
        val isValidOTP = combinedText.length == this.numberOfItemsToAdd
        if (isValidOTP) {
            binding.continueLoading = true
            SPUtils.setBackgroundViewGradient(
                true,
                binding.llVerify,
                this@PhoneFragment.requireActivity()
            )
            // isApiRunning keeps a second verify call from going out while the first is still
            // Loading.
            if (!isApiRunning) {
                SPUtils.printLog(TAG, "otp box change listener")
                if (binding.isEmail == true) {
                    viewModel.verifyCode(mainViewModel.requestId, combinedText, "verify_email_code")
                } else {
                    viewModel.verifyCode(mainViewModel.requestId, combinedText, "verify_code")
                }
            }
            requireActivity().currentFocus?.let {
                SPUtils.hideKeyboard(this@PhoneFragment.requireActivity(), it)
            }
        } else {
            SPUtils.setBackgroundViewGradient(
                false,
                binding.llVerify,
                this@PhoneFragment.requireActivity()
            )
            binding.continueLoading = false
        }
    }

    /**
     * Converts a reply field to Int. A Number is truncated, so 3.7 gives 3, and anything else goes
     * through its string form, so "5" gives 5. Any failure, such as "abc" or null, gives 0.
     */
    fun anyToInt(value: Any?): Int {
        return try {
            (value as? Number)?.toInt()
                ?: value.toString().toInt()
        } catch (e: Exception) {
            0
        }
    }

    /**
     * Same conversion as anyToInt but returns text: 2.9 gives "2", and a failure gives an empty
     * string instead of 0.
     */
    fun anyToIntThenString(value: Any?): String {
        return try {
            (value as? Number)?.toInt()
                ?: value.toString().toInt()
        } catch (e: Exception) {
            ""
        }.toString()
    }

    /**
     * Joins part1, a space, part2, two spaces and part3, and colors part2 and part3. For "Wait",
     * "45" and "sec" the text is "Wait 45  sec", with spans over indices 5 to 7 and 9 to 12.
     * SPAN_EXCLUSIVE_EXCLUSIVE keeps the colors from spreading to text inserted at either end.
     */
    fun buildColoredText(
        part1: String,
        part2: String,
        part2Color: Int,
        part3: String,
        part3Color: Int
    ): SpannableStringBuilder {
        val builder = SpannableStringBuilder()

        // Add part1 with default color
        builder.append("$part1 ")

        // Add part2 and apply color
        val start2 = builder.length
        builder.append(part2)
        builder.setSpan(
            ForegroundColorSpan(part2Color),
            start2,
            builder.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // Add part3 and apply color
        builder.append("  ")
        val start3 = builder.length
        builder.append(part3)
        builder.setSpan(
            ForegroundColorSpan(part3Color),
            start3,
            builder.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        return builder
    }

    /**
     * Prepares a newly built form. Both buttons start in the disabled gradient, and the countdown
     * and resend texts are loaded. The country sheet is rebuilt, the dial-code defaults are
     * filled, and the screen is reported under SPMOB84 for email or SPMOB83 for phone. It reads
     * binding.isEmail, so observeIsEmail sets that first.
     */
    fun init() {
        mainViewModel.setScreenActive(true)
        binding.appColor = AppColors
        SPUtils.setBackgroundViewGradient(
            false,
            binding.llVerify,
            requireActivity()

        )
        SPUtils.setBackgroundGradient(
            false,
            binding.processedBtn,
            requireActivity()

        )
        binding.mainViewModel = mainViewModel
        this.requestCodeAgainString =
            SPUtils.fetchPhraseAgainstID(mainViewModel.phrases, "1467")
        secondString = SPUtils.fetchPhraseAgainstID(mainViewModel.phrases, "1332")
        binding.isWrongOtp = false
        val word = SPUtils.fetchPhraseAgainstID(mainViewModel.phrases, "267")
        binding.tvResend.text = Html.fromHtml(
            "<u>$word</u>"
        )
        val word2 =
            SPUtils.fetchPhraseAgainstID(mainViewModel.phrases, "2338")
        binding.tvDidNotGetCodeInstruction.text = Html.fromHtml(
            "<u>$word2</u>"
        )
        binding.tvDidNotGetCode.visibility = View.GONE
        initializeBottomSheet()
        setDefaultValue()

        if (binding.isEmail == true)
            SocketIOManager.sendStatusLog("SPMOB84", "Email Service Screen")
        else
            SocketIOManager.sendStatusLog("SPMOB83", "Phone Service Screen")

        binding.ivPhoneInstruction.setDebouncedClickListener(1000) {
            showInstructionDialog(requireActivity())
        }
        binding.ivEmailInstruction.setDebouncedClickListener(1000) {
            showInstructionDialog(requireActivity())
        }
        binding.tvDidNotGetCodeInstruction.setDebouncedClickListener(1000) {
            showOtpInstructionDialog(requireActivity())
        }
    }

}
