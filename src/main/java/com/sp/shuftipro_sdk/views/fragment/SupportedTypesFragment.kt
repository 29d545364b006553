/*
 * Bottom sheet that lists the document types supported for the current service and selected
 * country, built through SPUtils from MainViewModel state. Picking a row writes the document type
 * and its translated text into MainViewModel, calls onDialogDismissed(true) and dismisses.
 * Cancelling the sheet calls onDialogDismissed(false). The sheet's height is fitted to the list
 * after the first layout, and the adapter is refreshed whenever backSideProofsLiveData emits.
 * isBottomSheetVisible is true from onStart until onDismiss.
 */
package com.sp.shuftipro_sdk.views.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.sp.shuftipro_sdk.R
import com.sp.shuftipro_sdk.adapters.SupportedTypesAdapter
import com.sp.shuftipro_sdk.databinding.FragmentSupportedtypesBinding
import com.sp.shuftipro_sdk.models.AppColors
import com.sp.shuftipro_sdk.models.IconTextModel
import com.sp.shuftipro_sdk.utilities.SPUtils
import com.sp.shuftipro_sdk.utilities.SPUtils.logWebViewEvent
import com.sp.shuftipro_sdk.utilities.SPUtils.printLog
import com.sp.shuftipro_sdk.utilities.SocketIOManager
import app.base.BaseBottomSheetFragment
import com.sp.shuftipro_sdk.viewModels.MainViewModel
import kotlinx.coroutines.launch

private const val TAG = "SupportedTypesFragment"

class SupportedTypesFragment() : BaseBottomSheetFragment() {

    /**
     * Shared view model of the hosting activity
     */
    internal val mainViewModel by lazy {
        ViewModelProvider(requireActivity()).get(MainViewModel::class.java)
    }

    /**
     * Called on every onStart, so it fires again when the sheet returns to the foreground.
     */
    var onDialogShown: (() -> Unit)? = null

    /**
     * Inflated layout binding of this fragment
     */
    private val binding by lazy {
        DataBindingUtil.inflate<FragmentSupportedtypesBinding>(
            layoutInflater,
            R.layout.fragment_supportedtypes,
            null,
            false
        )
    }

    /**
     * Adapter that lists all the supported types
     */
    internal var supportedTypesAdapter: SupportedTypesAdapter? = null

    /**
     * This callback decides what will happen when we click back button on our device
     */
    private var backPressCallBack = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            mainViewModel.showExitDialog.postValue(true)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        logWebViewEvent(TAG, "Screen appeared: onCreateView")

        printLog(TAG, "backside-map-updated " + mainViewModel.backSideProofs)
        SocketIOManager.currentScreen = "SupportedTypeScreen"
        binding.appColor = AppColors
        setScreenValues()
        // The callback is tied to the fragment's lifecycle rather than the view's.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressCallBack)
        return binding.root
    }

    /**
     * Receives true after a row is picked and false when the sheet is cancelled; a plain dismiss
     * without a pick does not call it.
     */
    var onDialogDismissed: ((Boolean) -> Unit)? = null

    /**
     * This method will populate values on this fragment's UI
     */
    private fun setScreenValues() {
        binding.mainViewModel = mainViewModel
        populateSupportedTypes()
        if (mainViewModel.currentService.value == "address") {
            binding.tvSelectDoc.text =
                SPUtils.fetchPhraseAgainstID(mainViewModel.phrases, "3523")
        } else
            binding.tvSelectDoc.text =
                SPUtils.fetchPhraseAgainstID(mainViewModel.phrases, "3263")
        if (mainViewModel.currentService.value == "consent") {
            binding.tvSelectDoc.visibility = View.INVISIBLE
        }
    }

    /**
     * This method will populate our supported type's rc view
     */
    private fun populateSupportedTypes() {
        // The !! calls throw if currentService or the returned map is null.
        val supportedTypesMap = SPUtils.getSupportedTypes(
            requireActivity(),
            mainViewModel.selectedCountry,
            mainViewModel.pendingSteps,
            mainViewModel.currentService.value!!
        )
        SocketIOManager.sendStatusLog("SPMOB24", "" + supportedTypesMap)
        val documentSupportedList =
            SPUtils.getIconTextViewFromValue(supportedTypesMap!!, mainViewModel.phrases)
        // The adapter binds the last two rows as blank spacers below the types.
        repeat(2) { documentSupportedList.add(IconTextModel("", 0)) }
        printLog(TAG, mainViewModel.backSideProofs.toString())
        // The flag passed to the adapter is true only for the document and document_two services.
        supportedTypesAdapter = SupportedTypesAdapter(
            documentSupportedList, mainViewModel.backSideProofs,
            (mainViewModel.currentService.value == "document" || mainViewModel.currentService.value == "document_two")
        ) { iconTextModel ->
            mainViewModel.run {
                documentType = iconTextModel.orignalValue.toString()
                selectedDocumentTypeText = iconTextModel.value
                // The translation of the original value overwrites the text set just above, so the
                // translated text is what remains.
                selectedDocumentTypeText =
                    SPUtils.getTranslationFromText(
                        iconTextModel.orignalValue.toString(),
                        mainViewModel.phrases
                    )
            }
            onDialogDismissed?.invoke(true)
            dismiss()
        }
        binding.rvSupportedTypes.apply {
            adapter = supportedTypesAdapter
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(requireContext())
        }
        val vto = binding.rvSupportedTypes.viewTreeObserver
        // The listener removes itself on its first call, so the sizing runs once. The height is
        // the smaller of the list and the screen. Example: a 2400 px list on a 2000 px screen
        // gives 2000.
        vto.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                binding.rvSupportedTypes.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val rvMeasureHeight = binding.rvSupportedTypes.measuredHeight
                // Get the screen height
                val screenHeight: Int = resources.displayMetrics.heightPixels
                // Limit the sheet height to the screen height
                val heightToUse = rvMeasureHeight.coerceAtMost(screenHeight)
                val bottomSheet =
                    dialog?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
                val layoutParams = bottomSheet?.layoutParams
                layoutParams?.height = heightToUse
                bottomSheet?.requestLayout()
                // Set BottomSheetBehavior and ensure it's fully expanded
                if (bottomSheet != null) {
                    val behavior = BottomSheetBehavior.from(bottomSheet)
                    // Starts fully expanded, and skipCollapsed makes a downward drag hide the
                    // sheet instead of stopping at the collapsed state.
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    behavior.skipCollapsed = true
                }
            }
        })
        // Observes with the fragment as owner, and null values are ignored. The adapter is given
        // the view model's current backSideProofs, not the emitted value.
        mainViewModel.backSideProofsLiveData.observe(this, Observer {
            if (it != null) {
                lifecycleScope.launch {
                    printLog(TAG, it.toString())
                    supportedTypesAdapter?.setData(mainViewModel.backSideProofs)
                    supportedTypesAdapter?.notifyDataSetChanged()
                }
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme must be set in onCreate, before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogTheme)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        mainViewModel.isBottomSheetVisible.value = false
    }

    override fun onStart() {
        super.onStart()
        mainViewModel.isBottomSheetVisible.value = true
        onDialogShown?.invoke()
    }
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onDialogDismissed?.invoke(false)
    }


    override fun onResume() {
        super.onResume()
        logWebViewEvent(TAG, "Screen appeared: onResume")
    }

    override fun onPause() {
        super.onPause()
        logWebViewEvent(TAG, "Screen disappearing: onPause")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        logWebViewEvent(TAG, "Screen disappearing: onDestroyView")
    }

    /**
     * Throws if currentService holds null.
     */
    override fun provideCurrentService(): String {
        return mainViewModel.currentService.value!!
    }

    override fun provideTag(): String {
        return TAG
    }
}
