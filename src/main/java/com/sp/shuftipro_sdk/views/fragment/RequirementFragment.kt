/*
 * Shows the requirement screen that comes before the verification steps. init binds the pending
 * steps, the OCR input steps, the verification payload and an activity-scoped toggle view model
 * into the layout. It hides the loader and makes Back raise the exit dialog. The proceed button
 * hands control back to MainViewModel.nextScreenService, and the whole container is hidden when
 * the config turns this page off.
 */
package com.sp.shuftipro_sdk.views.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.base.BaseFragment
import app.support.SocketConnector
import app.support.setDebouncedClickListener
import app.viewmodel.ExclusiveToggleViewModel
import com.sp.shuftipro_sdk.viewModels.MainViewModel
import com.sp.shuftipro_sdk.R
import com.sp.shuftipro_sdk.databinding.FragmentRequirementBinding
import com.sp.shuftipro_sdk.models.AppColors
import com.sp.shuftipro_sdk.models.DataClass
import com.sp.shuftipro_sdk.utilities.SPUtils
import com.sp.shuftipro_sdk.utilities.SocketIOManager

private const val TAG = "RequirementFragment"
class RequirementFragment : BaseFragment() {
    private val mainViewModel by lazy { ViewModelProvider(requireActivity()).get(MainViewModel::class.java) }
    /**
     * Taken from the activity, so any toggle state lasts as long as the activity and is shared
     * with the other fragments of that activity.
     */
    private val viewModel by lazy { ViewModelProvider(requireActivity()).get(ExclusiveToggleViewModel::class.java) }

    private val binding : FragmentRequirementBinding by lazy { DataBindingUtil.inflate(layoutInflater, R.layout.fragment_requirement,null,false) }

    private var backPressCallBack =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // postValue hands the change to the main thread, so observers see it after this
                // call returns and not at once.
                mainViewModel.showExitDialog.postValue(true)
            }
        }

    /**
     * clickListener(): Update click listeners over buttons
     */
    private fun clickListener() {
        binding.processedBtn.setDebouncedClickListener(delay = 1000) {
            // Tapping proceed does not navigate here; moving on is left to the view model.
            mainViewModel.nextScreenService(true,false)
        }
    }
    /**
     * init(): Ui components setup initialization
     */
    private fun init(){
        SPUtils.printLog(TAG, mainViewModel.requestObject.toString())
        SocketIOManager.currentScreen = "RequirementScreen"
        SocketConnector.sendStatusLog("SPMOB77", "Requirement Screen Shown")
        binding.viewModel = viewModel
        binding.requestObject = mainViewModel.pendingSteps
        // Through the safe calls, this is null when the payload has no data or no ocrInputs.
        binding.backGroundChecks = mainViewModel.verificationPayload.data?.ocrInputs?.steps
        binding.dataModel = mainViewModel.verificationPayload
        binding.lifecycleOwner = this
        binding.appColor = AppColors
        // The loader is hidden as soon as this screen has its data bound.
        mainViewModel.setLoaderVisible(false)
        // The owner is the view, not the activity, so this callback is removed when the view is
        // destroyed.
        requireActivity().onBackPressedDispatcher.
        addCallback(viewLifecycleOwner, backPressCallBack)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // init must run first: it sets the binding fields and registers the back callback before
        // any listener exists.
        init()
        clickListener()
        // showRequirementPage is compared with false, so a null value keeps the page visible and
        // only an explicit false hides it.
        if (DataClass.configObject.showRequirementPage == false) {
            binding.mainContainer.visibility = View.GONE
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        SPUtils.logWebViewEvent(TAG,"Screen disappearing: onDestroyView")
    }

    override fun onPause() {
        super.onPause()
        SPUtils.logWebViewEvent(TAG,"Screen disappearing: onPause")
    }

    override fun onResume() {
        super.onResume()
        SPUtils.logWebViewEvent(TAG,"Screen appeared: onResume")
    }

    override fun provideTag() = TAG

    /**
     * Throws a NullPointerException if currentService has no value.
     */
    fun provideCurrentService() = mainViewModel.currentService.value!!

}
