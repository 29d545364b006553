/*
 * Builds the screen where the user picks how to give proof for the current service: by camera, by
 * video or by upload. When the view is created it sets the socket screen name, picks the heading
 * and labels from the phrase list, and writes the online, offline and mode flags into the binding.
 * It then wires three navigation taps, makes Back raise the exit dialog, and fills the camera-mode
 * carousel. Every value comes from the activity-scoped MainViewModel, which this screen shares
 * with the other screens of the flow.
 */
package com.sp.shuftipro_sdk.views.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.base.BaseFragment
import app.support.CarouselSetup
import app.support.setDebouncedClickListener
import com.sp.shuftipro_sdk.viewModels.MainViewModel
import com.sp.shuftipro_sdk.R
import com.sp.shuftipro_sdk.databinding.FragmentProofSelectionBinding
import com.sp.shuftipro_sdk.models.AppColors
import com.sp.shuftipro_sdk.utilities.SPUtils
import com.sp.shuftipro_sdk.utilities.SocketIOManager

private const val TAG = "ProofSelectionFragment"

class ProofSelectionFragment : BaseFragment() {
    /**
     * Scoped to the activity, so this is the same instance the other fragments of that activity
     * read and write; being lazy, it is first resolved inside onCreateView, after the fragment is
     * attached.
     */
    private val mainViewModel by lazy { ViewModelProvider(requireActivity()).get(MainViewModel::class.java) }

    /**
     * Lazy with a null parent, so the layout is inflated once per fragment instance and the same
     * root is returned by every later onCreateView call.
     */
    private val binding : FragmentProofSelectionBinding by lazy { DataBindingUtil.inflate(layoutInflater, R.layout.fragment_proof_selection,null,false) }

    private var backPressCallBack =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Back never pops the back stack here; it only flags the view model so that the
                // exit dialog is shown.
                mainViewModel.showExitDialog.value = true
            }
        }

    private fun screenStringsInitialization() {
        SocketIOManager.currentScreen = "ProofSelectionScreen"

        binding.appColor = AppColors
        if(mainViewModel.documentType == ""){
            // This runs only while no document type is stored yet; the `!!` throws if
            // currentService holds no value.
            SPUtils.getSelectedType(mainViewModel.pendingSteps,mainViewModel.currentService.value!!)
        }
        mainViewModel.resetLoaderState()
        // "face" and "consent" each get their own phrase; any other service gets phrase "1528"
        // with its "{0}" placeholder replaced by the text of phrase "12".
        if (mainViewModel.currentService.value == "face") {
            binding.mainHeading.text = SPUtils.fetchPhraseAgainstID(mainViewModel.phrases, "1678")
        } else if (mainViewModel.currentService.value == "consent"){
            binding.mainHeading.text = SPUtils.fetchPhraseAgainstID(mainViewModel.phrases, "1677")
        }else{
            binding.mainHeading.text = (SPUtils.fetchPhraseAgainstID(mainViewModel.phrases, "1528").replace("{0}",
                SPUtils.fetchPhraseAgainstID(mainViewModel.phrases, "12")))
        }
        binding.cameraText.text = SPUtils.fetchPhraseAgainstID(mainViewModel.phrases, "1276")
        binding.videoText.text = SPUtils.fetchPhraseAgainstID(mainViewModel.phrases, "1521")
        binding.uploadText.text = SPUtils.fetchPhraseAgainstID(mainViewModel.phrases, "2102")

        // The same lookup is made twice, once with true and once with false; toString() turns an
        // unset service into the text "null".
        val allowOnline = SPUtils.getServiceLevelStatus(true, mainViewModel.pendingSteps, mainViewModel.currentService.value.toString(),mainViewModel.requestObject)
        val allowOffline = SPUtils.getServiceLevelStatus(false, mainViewModel.pendingSteps, mainViewModel.currentService.value.toString(),mainViewModel.requestObject)
        // If both flags are "0", the binding gets online "1" and offline "0" instead. If they are,
        // for example, "1" and "0", they are passed on unchanged.
        if (allowOnline == "0" && allowOffline == "0"){
            binding.allowOnLine = "1"
            binding.allowOffLine = "0"
        } else {
            binding.allowOnLine = allowOnline
            binding.allowOffLine = allowOffline
        }
        binding.mode = SPUtils.getServiceLevelModeStatus(mainViewModel.pendingSteps, mainViewModel.currentService.value.toString(),mainViewModel.requestObject)

        // Each tile navigates by destination id: upload to uploadFragment, camera to
        // autoCaptureFragment and video to videoRecordFragment.
        binding.uploadSelection.setDebouncedClickListener(delay = 1000) {
            v: View ->
            findNavController().navigate(R.id.uploadFragment)
        }
        binding.cameraSelection.setDebouncedClickListener(delay = 1000) {
            v: View ->
            findNavController().navigate(R.id.autoCaptureFragment)
        }
        binding.videoSelection.setDebouncedClickListener(delay = 1000) {
            v: View ->
            findNavController().navigate(R.id.videoRecordFragment)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        SPUtils.logWebViewEvent(TAG,"Screen appeared: onCreateView")
        // The binding fields are filled before the lifecycle owner is attached and before the root
        // is returned.
        screenStringsInitialization()
        binding.lifecycleOwner = this
        requireActivity().onBackPressedDispatcher.
        addCallback(viewLifecycleOwner, backPressCallBack)
        mainViewModel.isBottomSheetVisible.observe(viewLifecycleOwner) {
            // The observer only logs, and only while the fragment is attached.
            if (isAdded) {
                SPUtils.printLog(TAG, "sheet status$it")
            }
        }

        setUpRecyclerView()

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

    /**
     * setUpRecyclerView(): Links the camera mode RecyclerView with its mode options
     */
    fun setUpRecyclerView(){
        SPUtils.printLog(TAG,"setUpRecyclerView")
        // The carousel starts on index 0, which is "Photo". Picking "Photo" or "Video" only writes
        // a log line, and picking "Portrait" does nothing.
        CarouselSetup.setup(
            recyclerView = binding.cameraModeRecyclerView,
            context = requireActivity(),
            itemsProvider = listOf("Photo", "Video", "Portrait"),
            initialSelectionIndex = 0,
            onSelectedItemChanged = { position, item ->
                if(item == "Photo"){
                    SPUtils.printLog(TAG,"Photo selection")
                }else if(item == "Video"){
                    SPUtils.printLog(TAG,"Video selection")
                }
            }
        )
    }
}
