/*
 * Shows a bottom sheet of capture instructions whose content flags are chosen from the current
 * service in the activity-scoped MainViewModel. Instances come from newInstance, which stores the
 * guideline and first-time flags that onCreateView reads back. setupDialog caches the Dialog.
 * onStart then marks the sheet visible and sizes it into a fixed, fully expanded, non-draggable
 * sheet. onDismiss clears the visibility flag and notifies the caller; onCancel reports a cancel
 * separately.
 */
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
import app.support.setDebouncedClickListener
import com.sp.shuftipro_sdk.viewModels.MainViewModel
import com.sp.shuftipro_sdk.R
import com.sp.shuftipro_sdk.databinding.InstructionBottomSheetBinding
import com.sp.shuftipro_sdk.models.AppColors
import com.sp.shuftipro_sdk.models.DataClass
import com.sp.shuftipro_sdk.utilities.SPUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import android.app.Dialog
import android.view.ViewTreeObserver
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

private const val TAG = "BottomSheetInstructionDialogFragment"
/**
 * The dialog fragment associated with the bottom sheet to be shown in the upper level fragments in cases of privacy policy and retry if showed
 */
class BottomSheetInstructionDialogFragment : BaseBottomSheetFragment() {

    /**
     * Scoped to the host activity, so currentService, documentType and isBottomSheetVisible are
     * shared with anything else that obtains MainViewModel from that activity.
     */
    private val mainViewModel: MainViewModel by lazy {
        ViewModelProvider(requireActivity())[MainViewModel::class.java]
    }

    /**
     * Document types that get auto-capture guidance under the address service; for example,
     * documentType "passport" turns it on, while any type not listed leaves it off.
     */
    val autoCaptureSupportedType: Array<String> = arrayOf(
        "id_card", "passport", "driving_license", "credit_or_debit_card"
    )

    /**
     * Inflated lazily with no parent, so the same binding is created on first use in onCreateView
     * and returned as the view.
     */
    private val binding: InstructionBottomSheetBinding by lazy {
        DataBindingUtil.inflate(
            layoutInflater, R.layout.instruction_bottom_sheet, null, false
        )
    }

    /**
     * Receives false from onCancel and true from onDismiss, which lets the caller tell a cancel
     * apart from a dismiss.
     */
    var onDialogDismissed: ((Boolean) -> Unit)? = null
    var onDialogShown: (() -> Unit)? = null

    /**
     * On dismiss event callback
     */
    private var onDismissCallback: (() -> Unit)? = null
    /**
     * Click listener for the proceed button
     */
    private var proceed:ProceedClick? = null

    private var isBottomSheetInitialized = false

    /**
     * Set in setupDialog; controlBottomSheetHeight and setupBottomSheetOptions return without
     * changes while it is null.
     */
    private var dialog: Dialog? = null



    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onDialogDismissed?.invoke(false)
    }

    override fun provideTag(): String = TAG

    override fun provideCurrentService(): String {
        // Requires currentService to hold a value; a null value throws here.
        return mainViewModel.currentService.value!!
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applied in onCreate so the theme is in place before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        SPUtils.logWebViewEvent(TAG, "Screen appeared: onCreateView")
        // Missing arguments fall back to showing the capture guideline and to not auto-closing.
        val captureGuideline = arguments?.getBoolean(GUIDE_LINE_TYPE) ?: true
        val isFirstTime = arguments?.getBoolean(IS_FIRST_TIME) ?: false

        // Every instruction flag is first reset to false, then the when turns on only the one for
        // the current service. An unknown service leaves all flags false; for example,
        // "document_two" sets both auto-capture and document instruction to true.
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
                    // For addresses, auto-capture guidance depends on documentType being in
                    // autoCaptureSupportedType.
                    setIsAutoCaptureSupportedType(
                        autoCaptureSupportedType.contains(
                            this@BottomSheetInstructionDialogFragment.mainViewModel.documentType
                        )
                    )
                    setIsAddressInstruction(true)
                }

                "document", "document_two" -> {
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

        // The debounce window of 1000 ms keeps rapid repeated taps from calling dismiss more than
        // once within that time.
        binding.ivCross.setDebouncedClickListener(1000) { dismiss() }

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

    /**
     * Triggered when the dialog fragment is dismissed
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The visibility flag is cleared before the callbacks run, so listeners already see the
        // sheet as hidden.
        mainViewModel.isBottomSheetVisible.value = false
        onDialogDismissed?.invoke(true)
        onDismissCallback?.invoke()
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
        // The visibility flag and onDialogShown come first, then the sizing steps.
        // setupBottomSheetSize runs last and its fixed height replaces the WRAP_CONTENT set just
        // before.
        mainViewModel.isBottomSheetVisible.value = true
        onDialogShown?.invoke()

        controlBottomSheetHeight()
        setupBottomSheetOptions()
        setupBottomSheetSize()
    }

    /**
     * Interface to dismiss the current fragment on button click
     */
    interface ProceedClick
    {
        // Receives the sheet so the implementer can dismiss it.
        fun onClick(bottomSheetDialog: DialogFragment)
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        // Replaces the content with bottom_sheet_layout and caches the dialog for the sizing
        // methods called from onStart.
        dialog.setContentView(R.layout.bottom_sheet_layout)
        this.dialog = dialog  // ✅ Save dialog reference

    }

    fun showDialog(activity: FragmentActivity,screenName: String) {
        // Always uses the tag "BottomSheetFragment" on the activity's supportFragmentManager.
        show(activity.supportFragmentManager, "BottomSheetFragment")
    }

    private fun controlBottomSheetHeight() {

        val dialog = dialog ?: return
        // Looks up the Material sheet container inside the dialog; if it is missing, the height is
        // left as it was.
        val bottomSheet =
            dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
        val layoutParams = bottomSheet?.layoutParams
        if (layoutParams != null) {

            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }

    }

    private fun setupBottomSheetOptions() {
        val dialog = dialog ?: return  // ✅ Use cached dialog instead of calling getDialog()
        val bottomSheet = dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
        if (bottomSheet == null) {
            return
        }

        bottomSheet.let { bSheet ->
            val behavior = BottomSheetBehavior.from(bSheet)

            behavior.apply {
                // Opens fully expanded, skips the collapsed state and blocks dragging, so the user
                // cannot drag the sheet down.
                state = BottomSheetBehavior.STATE_EXPANDED
                skipCollapsed = true
                isDraggable = false

            }
        }

    }

    override fun dismiss() {
        super.dismiss()
    }


    /**
     * Controls the height of the bottom sheet
     */
    private fun setupBottomSheetSize() {

        // Waits for a layout pass because the parent view and its CoordinatorLayout params are
        // only reliable after layout. The listener removes itself, so the sizing runs once.
        view?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                view?.viewTreeObserver?.removeOnGlobalLayoutListener(this)

                val parent = view?.parent as? View ?: return
                val params = parent.layoutParams as? CoordinatorLayout.LayoutParams ?: return
                val behavior = params.getBehavior()

                if (behavior != null && behavior is BottomSheetBehavior<*>) {
                    // Set consent sheet to 70% height
                    val currentScreenFrag = mainViewModel.fragmentLive.value
                    val heightPercent =  0.7f



                    val displayMetrics = requireContext().resources.displayMetrics
                    val screenHeight = displayMetrics.heightPixels
                    // For a 2400 px screen the sheet is 1680 px high and expandedOffset becomes
                    // 720 px.
                    val sheetHeight = (screenHeight * heightPercent).toInt()


                    // Apply fixed height
                    val layoutParams = parent.layoutParams
                    layoutParams.height = sheetHeight
                    parent.layoutParams = layoutParams

                    behavior.apply {
                        peekHeight = sheetHeight
                        state = BottomSheetBehavior.STATE_EXPANDED
                        skipCollapsed = true
                        isDraggable = false
                        // Turning off fit-to-contents is what lets expandedOffset pin the expanded
                        // sheet at that fixed height.
                        isFitToContents = false // manual height
                        expandedOffset = screenHeight - sheetHeight

                    }

                }
            }
        })
    }

    companion object {
        private const val GUIDE_LINE_TYPE = "GUIDE_LINE_TYPE"
        private const val IS_FIRST_TIME = "IS_FIRST_TIME"

        /**
         * Stores both flags in the fragment arguments so they survive recreation and are read back
         * in onCreateView.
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
