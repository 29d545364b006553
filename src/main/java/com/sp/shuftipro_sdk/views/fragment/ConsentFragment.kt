package com.sp.shuftipro_sdk.views.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.base.BaseBottomSheetFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.sp.shuftipro_sdk.R
import com.sp.shuftipro_sdk.databinding.FragmentConsentBinding
import com.sp.shuftipro_sdk.models.AppColors
import com.sp.shuftipro_sdk.utilities.SPUtils.logWebViewEvent
import com.sp.shuftipro_sdk.utilities.SPUtils.printLog
import listener.ConsentDialogClicks
import viewmodel.MainViewModel

private const val TAG = "ConsentFragment"

class ConsentFragment : BaseBottomSheetFragment(), ConsentDialogClicks {


    private lateinit var consentBinding: FragmentConsentBinding

    /**
     * Scoped to the activity, so every fragment in it shares this state. The first access must
     * come after attach, because requireActivity throws before that.
     */
    private val mainViewModel: MainViewModel by lazy {
        ViewModelProvider(requireActivity())[MainViewModel::class.java]
    }

    /**
     * Set by the consent handler class in order to receive an event
     * when BottomSheet fragment has been dismissed.
     */
    var onDialogDismissed: ((Boolean) -> Unit)? = null
    var onDialogShown: (() -> Unit)? = null



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {

        logWebViewEvent(TAG, "Screen appeared: onCreateView")

        super.onCreateView(inflater, container, savedInstanceState)

        consentBinding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_consent, null, false)

        mainViewModel.sheetStatus.observe(viewLifecycleOwner) { status ->
            if (isAdded) printLog(TAG, "sheet status$status")
        }

        // 👇 Handle back press via dispatcher
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {

            }
        })

        return consentBinding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val customizationFrag = CustomizationFragment()
        consentBinding.consentLayout.setAppColor(AppColors, customizationFrag.provideCurrentService())

        val dataClass = mainViewModel.verificationResponse
        val consentText = dataClass.data?.consentDesc
        // Consent strings are set only when consentDesc is non-null and non-empty. Otherwise the
        // layout is left as inflated.
        if (consentText?.isNotEmpty() == true) {
            consentBinding.consentLayout.setConsentStrings(provideCurrentService())
        } else {
            printLog(TAG, "no text available")
        }

        consentBinding.consentLayout.setOnClick(this)


    }

    override fun onDestroyView() {
        super.onDestroyView()

        logWebViewEvent(TAG, "Screen disappearing: onDestroyView")

    }



    override fun onResume() {
        super.onResume()

        logWebViewEvent(TAG, "Screen appeared: onResume")



    }

    override fun onPause() {
        super.onPause()

        logWebViewEvent(TAG, "Screen disappearing: onPause")
    }

    /**
     * Used to listen for a call to dismiss bottom sheet fragment
     */
    override fun onDismiss(dialog: DialogInterface) {
        // Every dismiss also runs onCancel, so the listener gets false even after onAccept has
        // already reported true. A real cancel reaches onCancel twice, once from the framework and
        // once from here.
        super.onDismiss(dialog)
        onCancel(dialog)

    }

    /**
     * Used this to listen for a call to cancel the current fragment dialog
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)

        onDialogDismissed?.invoke(false)
    }

    override fun onStart() {
        super.onStart()

        val bottomSheet = (dialog as? BottomSheetDialog)
            ?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
        val bottomSheetParent = bottomSheet

        // Force full height and the expanded state with skipCollapsed, so the sheet opens fully
        // and skips the collapsed state.
        bottomSheetParent?.layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT

        // Throws if the dialog is not a BottomSheetDialog or has no design_bottom_sheet view.
        BottomSheetBehavior.from(bottomSheetParent!!).apply {
            state = BottomSheetBehavior.STATE_EXPANDED
            skipCollapsed = true
        }

        mainViewModel.sheetShown().value = true
        this.onDialogShown?.invoke()

        // When isTablet is true, back presses and outside taps cannot cancel the sheet. Accepting
        // is the only way out.
        if (isTablet) {
            dialog?.setCancelable(false)
            dialog?.setCanceledOnTouchOutside(false)
        }
    }

    override fun onAccept(status: Boolean) {
        // Clear the pending flag before notifying, so the listener already sees consent as given.
        mainViewModel.consentPending = false
        onDialogDismissed?.invoke(true)
        // Tablets navigate to the OCR screen. Phones dismiss, which then also reports false
        // through onDismiss.
        if (isTablet) {
            findNavController().navigate(R.id.ocrFragment)
        } else {
            dismiss()
        }
    }

    override fun provideTag(): String {
        return TAG
    }

    override fun provideViewModel(): MainViewModel {
        return mainViewModel
    }

    override fun provideCurrentService(): String {
        // Throws if currentService holds null or a value that is not a String.
        return mainViewModel.currentService.value as String
    }
}
