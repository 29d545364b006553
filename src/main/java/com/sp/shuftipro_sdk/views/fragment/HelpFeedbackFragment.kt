/*
 * Shows a bottom sheet where the user picks a reason for a problem with the current verification
 * step, can type details, and submits them. onCreateView builds the radio options from
 * mainViewModel's current service and screen, then wires up the radio group, text field and accept
 * button, which all read and write the shared map. On accept, map gains request_id and token and
 * is handed to onResultSubmitted before the dialog closes. onStart and onDismiss keep
 * mainViewModel.isBottomSheetVisible in step with the sheet and fire the shown and dismissed
 * callbacks.
 */
package com.sp.shuftipro_sdk.views.fragment

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.base.BaseBottomSheetFragment
import com.sp.shuftipro_sdk.viewModels.MainViewModel
import com.sp.shuftipro_sdk.R
import com.sp.shuftipro_sdk.databinding.SpDialogHelpBinding
import com.sp.shuftipro_sdk.models.AppColors
import com.sp.shuftipro_sdk.models.DataClass
import com.sp.shuftipro_sdk.utilities.SPUtils.fetchPhraseAgainstID
import com.sp.shuftipro_sdk.utilities.SPUtils.logWebViewEvent
import com.sp.shuftipro_sdk.utilities.SPUtils.setBackgroundGradient
import com.sp.shuftipro_sdk.utilities.SPUtils.sha256
import com.sp.shuftipro_sdk.utilities.SocketIOManager

private const val TAG =
    "HelpFeedbackFragment"

class HelpFeedbackFragment : BaseBottomSheetFragment() {

    /**
     * Scoped to the activity, so this is the same MainViewModel the host screens use; the current
     * service, screen and phrases are read from it.
     */
    private val mainViewModel: MainViewModel by lazy {
        ViewModelProvider(requireActivity()).get(
            MainViewModel::class.java
        )
    }
    /**
     * Inflated once per fragment with no parent and returned from every onCreateView, so the views
     * and any typed text persist if the view is recreated.
     */
    private val binding: SpDialogHelpBinding by lazy {
        DataBindingUtil.inflate(
            layoutInflater,
            R.layout.sp_dialog_help,
            null,
            false
        )
    }
    /**
     * Holds the submission: key, reason, detail, request_id and token. It is never cleared, so a
     * value stays until it is overwritten, and this same instance is passed to onResultSubmitted.
     */
    val map: HashMap<String, String> = HashMap()

    /**
     * Set by the host. onResultSubmitted receives map on accept, while onDialogDismissed and
     * onDialogShown fire from onDismiss and onStart.
     */
    var onResultSubmitted: ((HashMap<String, String>) -> Unit)? = null
    var onDialogDismissed: (() -> Unit)? = null
    var onDialogShown: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        logWebViewEvent(TAG,"Screen appeared: onCreateView")
        super.onCreateView(inflater, container, savedInstanceState)
        SocketIOManager.currentScreen = "CountryScreen"
        binding.appColor = AppColors
        binding.mainViewModel = mainViewModel
        setBackgroundGradient(false, binding.accept, binding.accept.context)
        // The options depend on the service and appear in call order. For example, "document"
        // outside FRAG_OCR adds five buttons: auto capture, camera sharing, camera not working,
        // documents not available, others. "consent" leaves out auto capture, and FRAG_OCR keeps
        // only the last two.
        when (mainViewModel.currentService.value) {
            "face" -> {
                addDynamicRadioButton(
                    "camera_not_working",
                    fetchPhraseAgainstID(mainViewModel.phrases, "3773")
                )
                addDynamicRadioButton(
                    "can_not_share_camera",
                    fetchPhraseAgainstID(mainViewModel.phrases, "3774")
                )
                addDynamicRadioButton(
                    "auto_capture_not_working",
                    fetchPhraseAgainstID(mainViewModel.phrases, "3907")
                )
                addDynamicRadioButton(
                    "others",
                    fetchPhraseAgainstID(mainViewModel.phrases, "2187")
                )
            }

            "document", "document_two", "address", "consent" -> {
                if (mainViewModel.fragmentLive.value != "FRAG_OCR") {
                    if (mainViewModel.currentService.value != "consent") {
                        addDynamicRadioButton(
                            "auto_capture_not_working",
                            fetchPhraseAgainstID(mainViewModel.phrases, "3907")
                        )
                    }
                    addDynamicRadioButton(
                        "can_not_share_camera",
                        fetchPhraseAgainstID(mainViewModel.phrases, "3774")
                    )
                    addDynamicRadioButton(
                        "camera_not_working",
                        fetchPhraseAgainstID(mainViewModel.phrases, "3773")
                    )
                }
                addDynamicRadioButton(
                    "documents_not_available",
                    fetchPhraseAgainstID(mainViewModel.phrases, "3772")
                )
                addDynamicRadioButton(
                    "others",
                    fetchPhraseAgainstID(mainViewModel.phrases, "2187")
                )
            }

            "questionnaire" -> {
                addDynamicRadioButton(
                    "documents_not_available",
                    fetchPhraseAgainstID(mainViewModel.phrases, "3772")
                )
                addDynamicRadioButton(
                    "preferred_not_share_info",
                    fetchPhraseAgainstID(mainViewModel.phrases, "3791")
                )
                addDynamicRadioButton(
                    "others",
                    fetchPhraseAgainstID(mainViewModel.phrases, "2187")
                )
            }

            else -> {

                // Any other service gets no radio buttons. The key is fixed as "other", the text
                // field is the only input, and accept is enabled only while the field holds text.
                // The detail read here is the text at creation time and is rewritten on accept.
                binding.etFeedback.isVisible = true
                map["key"] = "other"
                map["detail"] = binding.etFeedback.text.toString()
                map["reason"] =
                    fetchPhraseAgainstID(mainViewModel.phrases, "2187")
                if (binding.etFeedback.text.toString().isNotEmpty()) {
                    binding.accept.isEnabled = true
                    setBackgroundGradient(true, binding.accept, binding.accept.context)
                } else {
                    binding.accept.isEnabled = false
                    setBackgroundGradient(false, binding.accept, binding.accept.context)
                }
                binding.etFeedback.isVisible = true
                binding.characterCountTextView.isVisible = true
            }
        }

        setBackgroundGradient(false, binding.accept, binding.accept.context)

        // checkedId is -1 when the group is cleared, and nothing changes then.
        binding.rg1.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == -1) {
                // No item selected
                return@setOnCheckedChangeListener
            }

            val checkedRadioButton: RadioButton = binding.rg1.findViewById(checkedId)
            // The tag set in addDynamicRadioButton carries the key, while the visible translated
            // text becomes the reason.
            val key: String = checkedRadioButton.tag.toString()

            this.map["key"] = key
            map["reason"] = checkedRadioButton.text.toString()

            // Only these two keys ask for free text, and accept waits until some is typed. Any
            // other key enables accept at once and hides the field, though the typed text stays in
            // it.
            if (key == "others" ||key == "auto_capture_not_working") {

                binding.etFeedback.isVisible = true
                if (binding.etFeedback.text.toString().isNotEmpty()) {
                    binding.accept.isEnabled = true
                    setBackgroundGradient(true, binding.accept, binding.accept.context)
                } else {
                    binding.accept.isEnabled = false
                    setBackgroundGradient(false, binding.accept, binding.accept.context)
                }

                binding.etFeedback.isVisible = true
                binding.characterCountTextView.isVisible = true
            } else {
                binding.accept.isEnabled = true
                setBackgroundGradient(true, binding.accept, binding.accept.context)
                binding.rg1.isVisible = true
                binding.etFeedback.isVisible = false
                binding.characterCountTextView.isVisible = false
            }
        }

        binding.etFeedback.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Accept follows whether the field is empty, whatever option is selected. The counter
            // shows the length over 300, so 12 characters reads 12/300. A null s leaves both
            // unchanged.
            @SuppressLint("SetTextI18n")
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s != null) {
                    if (s.isNotEmpty()) {
                        binding.accept.isEnabled = true
                        binding.characterCountTextView.text = "${s.length}/300"
                        setBackgroundGradient(true, binding.accept, binding.accept.context)
                    } else {
                        binding.accept.isEnabled = false
                        binding.characterCountTextView.text = "0/300"
                        setBackgroundGradient(false, binding.accept, binding.accept.context)

                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        binding.accept.setOnClickListener {
            // detail is taken from the field only for keys that show it, so a reason such as
            // documents_not_available is sent without detail.
            if (map.get("key") == "other" || map.get("key") == "others" || map.get("key") == "auto_capture_not_working") {
                map["detail"] = binding.etFeedback.text.toString()
            }
            // DataClass.reference supplies both request_id and the input to the token below.
            map["request_id"] = DataClass.reference
            // The token is a SHA-256 hash of a fixed prefix and the trimmed reference
            val tokenString = "TOKEN_SALT_PLACEHOLDER" + DataClass.reference.trim().toString()
            map["token"] = sha256(tokenString)
            // onResultSubmitted runs before the dialog is dismissed, so the host has the result
            // before onDialogDismissed fires.
            onResultSubmitted?.let { it(map) }
            dialog?.dismiss()

        }
        // Closing with the cross icon dismisses without calling onResultSubmitted.
        binding.feedbackCrossIcon.setOnClickListener {
            dialog?.dismiss()
        }

        return binding.root
    }

    /**
     * The themed context applies SubHeadingText to the button. A generated id lets the group's
     * listener find the button by checkedId, and the tag keeps the key separate from the
     * translated text.
     */
    @SuppressLint("ResourceType")
    private fun addDynamicRadioButton(key: String, reason: String) {
        val radioButton =
            RadioButton(
                ContextThemeWrapper(
                    requireContext(),
                    R.style.SubHeadingText
                )
            )
        radioButton.id = View.generateViewId()
        radioButton.tag = key
        radioButton.text = reason
        radioButton.setTextColor(AppColors.bodySubTitleTextColor)
        binding.rg1.addView(radioButton)
    }


    override fun onResume() {
        super.onResume()
        logWebViewEvent(TAG,"Screen appeared: onResume")

    }

    override fun onPause() {
        super.onPause()
        logWebViewEvent(TAG,"Screen disappearing: onPause")

    }

    /**
     * Throws if currentService has no value yet.
     */
    override fun provideCurrentService(): String {
        return mainViewModel.currentService.value!!
    }

    override fun provideTag(): String {
        return TAG
    }

    override fun onDestroyView() {
        super.onDestroyView()
        logWebViewEvent(TAG,"Screen disappearing: onDestroyView")


    }

    /**
     * onStart can run again when the sheet returns to the foreground, so onDialogShown may fire
     * more than once.
     */
    override fun onStart() {
        super.onStart()
        mainViewModel.isBottomSheetVisible.value = true
        onDialogShown?.invoke()
    }

    /**
     * onDialogDismissed is invoked before the flag is cleared, so isBottomSheetVisible turns false
     * only after the host callback has run.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDialogDismissed?.invoke()
        mainViewModel.isBottomSheetVisible.value = false
    }

    /**
     * Cancelling by back press or an outside touch also leads to onDismiss; this step only clears
     * the feedback field's focus.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        binding.etFeedback.clearFocus()
    }
}
