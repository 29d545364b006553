package com.sp.shuftipro_sdk.views.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.base.BaseBottomSheetFragment
import support.clickWithDebounce
import viewmodel.MainViewModel
import com.sp.shuftipro_sdk.R
import com.sp.shuftipro_sdk.databinding.InstructionBottomSheetBinding
import com.sp.shuftipro_sdk.models.AppColors
import com.sp.shuftipro_sdk.models.DataClass
import com.sp.shuftipro_sdk.utilities.SPUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class BottomSheetInstructionDialogFragment : BaseBottomSheetFragment() {

    private val mainViewModel: MainViewModel by lazy {
        ViewModelProvider(requireActivity())[MainViewModel::class.java]
    }

    /**
     * For the "address" service, auto-capture instructions show only when documentType is one of
     * these.
     */
    val autoCaptureSupportedType: Array<String> = arrayOf(
        "id_card", "passport", "driving_license", "credit_or_debit_card"
    )

    private val binding: InstructionBottomSheetBinding by lazy {
        DataBindingUtil.inflate(
            layoutInflater, R.layout.instruction_bottom_sheet, null, false
        )
    }

    var onDialogDismissed: ((Boolean) -> Unit)? = null
    var onDialogShown: (() -> Unit)? = null

    /**
     * A cancel also dismisses, so the callback fires twice: first with false here, then with true
     * from onDismiss.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onDialogDismissed?.invoke(false)
    }

    override fun provideTag(): String = TAG

    override fun provideCurrentService(): String {
        // Throws if currentService has no value yet.
        return mainViewModel.currentService.value!!
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        SPUtils.logWebViewEvent(TAG, "Screen appeared: onCreateView")
        // Missing arguments default to showing the capture guideline and to not being the first
        // display.
        val captureGuideline = arguments?.getBoolean(GUIDE_LINE_TYPE) ?: true
        val isFirstTime = arguments?.getBoolean(IS_FIRST_TIME) ?: false

        // All section flags are reset to false first, so a service not listed below shows no
        // instruction section.
        binding.apply {
            setIsCaptureGuideLine(captureGuideline)
            setMainViewModel(this@BottomSheetInstructionDialogFragment.mainViewModel)
            setIsAddressInstruction(false)
            setIsDocInstruction(false)
            setIsFaceInstruction(false)
            setIsConsentInstruction(false)
            setIsAutoCaptureSupportedType(false)
            setAppColor(AppColors)
            setIsKwaitCustomization(DataClass.isKwaitCustomization)
            when (this@BottomSheetInstructionDialogFragment.mainViewModel.currentService.value) {
                "address" -> {
                    setIsAutoCaptureSupportedType(
                        autoCaptureSupportedType.contains(
                            this@BottomSheetInstructionDialogFragment.mainViewModel.documentType
                        )
                    )
                    setIsAddressInstruction(true)
                }

                "document", "document_two" -> {
                    // Document services always count as supporting auto-capture.
                    setIsAutoCaptureSupportedType(true)
                    setIsDocInstruction(true)
                }

                "face" -> {
                    setIsFaceInstruction(true)
                }

                "consent" -> {
                    setIsConsentInstruction(true)
                }
            }
        }

        // Taps within one second of the previous one are ignored.
        binding.ivCross.clickWithDebounce(1000) { dismiss() }

        // On first display the sheet closes itself after five seconds
        lifecycleScope.launch {
            if (isFirstTime) {
                delay(5000L)
                dismiss()
            }
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        SPUtils.logWebViewEvent(TAG, "Screen disappearing: onDestroyView")
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // isBottomSheetVisible goes back to false on every dismissal, matching the true set in
        // onStart.
        mainViewModel.isBottomSheetVisible.value = false
        onDialogDismissed?.invoke(true)
    }

    override fun onPause() {
        super.onPause()
        SPUtils.logWebViewEvent(TAG, "Screen disappearing: onPause")
    }

    override fun onResume() {
        super.onResume()
        SPUtils.logWebViewEvent(TAG, "Screen appeared: onResume")
    }

    override fun onStart() {
        super.onStart()
        mainViewModel.isBottomSheetVisible.value = true
        onDialogShown?.invoke()
    }

    companion object {
        private const val GUIDE_LINE_TYPE = "GUIDE_LINE_TYPE"
        private const val IS_FIRST_TIME = "IS_FIRST_TIME"

        /**
         * The flags are stored in arguments so they survive fragment recreation.
         */
        fun newInstance(
            captureGuideline: Boolean,
            isFirstTIme: Boolean,
        ): BottomSheetInstructionDialogFragment {
            return BottomSheetInstructionDialogFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(GUIDE_LINE_TYPE, captureGuideline)
                    putBoolean(IS_FIRST_TIME, isFirstTIme)
                }
            }
        }
    }
}
