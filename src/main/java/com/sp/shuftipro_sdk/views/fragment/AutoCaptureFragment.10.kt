package com.sp.shuftipro_sdk.views.fragment

import android.media.MediaActionSound
import android.view.View
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFragment
import support.setOnDebouncedClickListener
import com.sp.shuftipro_sdk.models.AppColors
import com.sp.shuftipro_sdk.models.DataClass
import com.sp.shuftipro_sdk.utilities.SPUtils
import com.sp.shuftipro_sdk.utilities.SocketIOManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class AutoCaptureFragment : BaseFragment() {

    private  var currentRetakeIndex :Int = 0

    private var isInstructionSheetOpen = false

    private var isFirstTime = false


    var isRetake = false
    private lateinit var viewPager: RecyclerView
    private lateinit var dotsLayout: LinearLayout
    private var frameProcessed :Boolean = false
    var timerJob: Job? = null
    private var isNsFirstFrameProcess = false
    private val sound = MediaActionSound()
    // Assigned when the fragment is constructed
    private var backPressCallBack: OnBackPressedCallback
    private fun init(isCameraStart: Boolean) {
        val utils = SPUtils
        // An empty listener makes this view clickable, so taps on it are consumed and never reach
        // the views underneath.
        autoCaptureBinding.capturePreviewLayout.tempView.setOnClickListener { }
        viewPager = autoCaptureBinding.capturePreviewLayout.viewPager
        dotsLayout = autoCaptureBinding.capturePreviewLayout.dotsLayout

        autoCaptureBinding.capturePreviewLayout.mainViewModel = mainViewModel
        autoCaptureBinding.capturePreviewLayout.appColor = AppColors
        autoCaptureBinding.capturePreviewLayout.continueLoading = false
        autoCaptureBinding.isDirectUploading = false
        autoCaptureBinding.sDKCUSTOMISATION53672 = DataClass.configObject.sDK_CUSTOMISATION_53672
        autoCaptureBinding.hasHelpBtn = DataClass.hasHelpBtn
        autoCaptureBinding.mainAutoCaptureFaceLayout.mainViewModel = mainViewModel
        autoCaptureBinding.mainAutoCaptureDocLayout.mainViewModel = mainViewModel
        utils.printLog(TAG, "backSides ${mainViewModel.backSideProofs}")
        // Preload sound
        lifecycleScope.launch(Dispatchers.IO) {
            sound.load(MediaActionSound.SHUTTER_CLICK)
        }
        isFirstTime = true
        if(!checkLocalVerificationEnable()) {
            animateLoadingText()
        }
        else
        {
            autoCaptureBinding.mainAutoCaptureFaceLayout.autoCaptureMessage.visibility = View.GONE
        }
        SocketIOManager.currentScreen = "CameraScreen"
        setCameraLayout(false, isCameraStart)

        // The activity is the lifecycle owner here, so this callback follows the activity's
        // lifecycle rather than this fragment's view.
        requireActivity().onBackPressedDispatcher.addCallback(requireActivity(),
            backPressCallBack
        )

        autoCaptureBinding.ivButtonCapture.setOnDebouncedClickListener(2000) {
            onCaptureButtonClicked()
        }

        autoCaptureBinding.capturePreviewLayout.btnRetake.setOnDebouncedClickListener(2000) {

            utils.showHideDrawables( autoCaptureBinding.tvFlag,false)
            utils.showHideDrawables( autoCaptureBinding.tvSupportedType,false)

           // A retake is ignored while the preview is still continuing, so a side's data is not
           // cleared during that step.
           if (autoCaptureBinding.capturePreviewLayout.continueLoading == false) {
                isRetake = true
                // Index 0 clears the front side and 1 clears the back side. Any other value clears
                // nothing, but the camera layout is still reset.
                when (currentRetakeIndex) {
                    0 -> {
                        currentSide = "FRONT_SIDE";
                        encodedBase64String = ""
                        frontSideBitmap = null
                    }
                    1 -> {
                        currentSide = "BACK_SIDE"
                        encodedBase64StringSide2 = ""
                        backSideBitmap = null
                    }
                }
                setCameraLayout(false, isCameraStart)
               // The flip animation is shown only for document auto capture when returning to the
               // back side.
               if(autoCaptureBinding.isAutoCaptureDoc == true && currentSide  == "BACK_SIDE"){
                   showFlipAnimation()
               }

            }

        }

        autoCaptureBinding.ivZoomBack.setOnDebouncedClickListener(1000) {
          hideZoomView()
        }

        autoCaptureBinding.capturePreviewLayout.btnContinue.setOnDebouncedClickListener(1000) {
            utils.printLog(TAG, "backsideProofs ${mainViewModel.backSideProofs}")
            // Both checks must pass. An available network without working internet still counts as
            // offline and raises isNoInternet.
            if (utils.isNetworkAvailable(requireActivity()) && utils.doesNetworkHasInternet()) {
                // NFC takes precedence over uploading whenever it applies.
                if (hasNFC()) { utils.printLog(TAG, "proceed to NFC");processNfc()
                } else {proceedToUploading()}
            } else mainViewModel.isNoInternet.value = true
        }

        // A zero debounce lets every tap on the flash button be handled.
        autoCaptureBinding.ivButtonFlash.setOnDebouncedClickListener(0){
              onFlashClicked()
        }
        autoCaptureBinding.ivGetHelp.setOnDebouncedClickListener(1000){
            initializeInstructionBottomSheet()
        }

        // The status is reset to an empty string after handling, so a re-observe does not replay
        // "UPLOAD_PROOF" and rebuild the layout again.
        mainViewModel.directUploadErrorStatus.observe(requireActivity()) {
            utils.printLog(TAG, "directUploadErrorStatus $it")
            if (it == "UPLOAD_PROOF" &&isDirectUpload()) {
                setCameraLayout(true, isCameraStart)
                mainViewModel.directUploadErrorStatus.value = ""
            }
        }

         utils.showHideDrawables(autoCaptureBinding.tvFlag,!DataClass.isUserSentCountryInRequestObject())
         utils.showHideDrawables(autoCaptureBinding.tvSupportedType,!mainViewModel.hasSupportedTypes)

         autoCaptureBinding.tvFlag.setOnDebouncedClickListener(1000) {
          // Country and supported-type choices can be opened only on a first front-side capture,
          // never during a retake.
          if(currentSide == "FRONT_SIDE" && !isRetake)
          {
              if (!DataClass.isUserSentCountryInRequestObject())
              {
                  val countryDialog = CountryFragment()
                  countryDialog.show(requireActivity().supportFragmentManager, "CountryDialogFragment")
                  countryDialog.setOnDialogShown { dialogOpen = true }
                  // After dismissal, dialogOpen stays true while the local verification dialog is
                  // still open.
                  countryDialog.setOnDialogDismissed{dialogOpen =  if(DataClass.enableLocalFaceVerification) mainViewModel.isLocalVerificationDialogOpen.value == true else false }
              }
          }
        }

        autoCaptureBinding.tvSupportedType.setOnDebouncedClickListener(1000){
            if(currentSide == "FRONT_SIDE" && !isRetake)
            {
                if (!mainViewModel.hasSupportedTypes)
                {
                    val supportedTypesDialog = SupportedTypesFragment()
                    supportedTypesDialog.show(requireActivity().supportFragmentManager, "SupportedTypeDialogFragment")
                    supportedTypesDialog.setOnDialogShown { dialogOpen = true }
                    supportedTypesDialog.setOnDialogDismissed{dialogOpen =  if(DataClass.enableLocalFaceVerification) mainViewModel.isLocalVerificationDialogOpen.value == true else false }
                }

            }
        }



        // Without a started camera, the preview pager and the local verification observer are not
        // set up.
        if(!isCameraStart)
        {
            return
        }
        configurePreviewPager()
        lifecycleScope.launch(Dispatchers.Main) {
            if(DataClass.enableLocalFaceVerification)  mainViewModel.isLocalVerificationDialogOpen.observe(requireActivity()) { dialogOpen = it == true }
        }
    }

   internal fun initializeInstructionBottomSheet(isFirstTimeOpen: Boolean = false) {

       // The skip flag is one-shot: it suppresses a single opening and is then cleared.
       if(mainViewModel.skipInstructionSheet)
       {
           mainViewModel.skipInstructionSheet = false
           return
       }
       // An automatic first-time opening happens only when the config enables auto-pop. Manual
       // openings always show the sheet.
       if(!DataClass.configObject.is_auto_pop_instruction && isFirstTimeOpen)
       {
           return
       }
        val instructionSheet = BottomSheetInstructionDialogFragment.newInstance(true,isFirstTimeOpen)
        instructionSheet.show(parentFragmentManager, "InstructionBottomSheet")
        instructionSheet.setOnDialogShown {
            isInstructionSheetOpen = true
            dialogOpen = true
        }
        instructionSheet.setOnDialogDismissed{
            isInstructionSheetOpen = false
              dialogOpen = if(DataClass.enableLocalFaceVerification) mainViewModel.isLocalVerificationDialogOpen.value == true else false
               // This is cleared so the next frame after the sheet closes is handled as a first
               // frame again.
               isNsFirstFrameProcess = false
              if(timerJob != null && timerJob?.isCancelled != true)
              {
                  frameProcessed = true
              }
              // Face capture keeps the button disabled after the sheet closes, unless the
              // fifteen-second timeout has already been reached.
              if(mainViewModel.currentCaptureType.value == "face" && !fifteenSecTimeOut )
              {
                  enableDisableCaptureButton(false)
              }

        }
    }

  }
