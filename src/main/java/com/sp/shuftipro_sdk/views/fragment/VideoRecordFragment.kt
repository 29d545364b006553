/*
 * Records a short CameraX video for a document, face, address or consent step, previews the result
 * and uploads it. onCreateView runs init and onClickListener. showRecordingLayout runs again
 * whenever the instruction sheet closes or a retake starts; it rebuilds the Recorder, rebinds the
 * camera and restyles the screen for the service. A capture tap sets isRecordingStarted and
 * launches handleRecordClick. The stop tap, timer end, a Finalize event and teardown all go
 * through onVideoFinalized, which acts once per recording. The paths kept per side in
 * frontStoragePath and backStoragePth feed the preview pager, retake, integrity check and upload
 * payload.
 */
package com.sp.shuftipro_sdk.views.fragment

import android.content.ContentValues
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.provider.MediaStore
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.Preview
import androidx.camera.core.TorchState
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.video.FileOutputOptions
import androidx.camera.video.Quality
import androidx.camera.video.QualitySelector
import androidx.camera.video.Recorder
import androidx.camera.video.Recording
import androidx.camera.video.VideoCapture
import androidx.camera.video.VideoRecordEvent
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.sp.shuftipro_sdk.R
import com.sp.shuftipro_sdk.adapters.BindingAdapter
import com.sp.shuftipro_sdk.adapters.VideoSliderAdapter
import com.sp.shuftipro_sdk.databinding.FragmentVideoRecordBinding
import com.sp.shuftipro_sdk.models.AppColors
import com.sp.shuftipro_sdk.models.DataClass
import com.sp.shuftipro_sdk.utilities.SPUtils
import com.sp.shuftipro_sdk.utilities.SocketIOManager
import app.base.BaseFragment
import app.support.CameraIntegrityDetector
import app.support.CarouselSetup
import app.support.ClickDebouncer
import app.support.EmojiFlags
import app.support.ExceptionLogger
import app.support.SocketConnector
import com.sp.shuftipro_sdk.viewModels.VideoRecordViewModel
import com.sp.shuftipro_sdk.viewModels.MainViewModel
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * File-private log tag; the timer and item-selection classes declare the same value.
 */
private const val TAG = "VideoRecordFragment"

class VideoRecordFragment : BaseFragment() {

    /**
     * Assigned only inside the provider future's listener, which runs later on the main executor;
     * for that reason stopVideoRecording checks isInitialized before unbinding.
     */
    lateinit var cameraProvider: ProcessCameraProvider
    private lateinit var cameraSelector: CameraSelector
    /**
     * The Recorder and its capture use case are rebuilt on every videoRecordingConfiguration call,
     * so each return to the recording layout binds a fresh pair.
     */
    private lateinit var recorder: Recorder
    private lateinit var videoCapture: VideoCapture<Recorder>
    private lateinit var qualitySelector: QualitySelector
    private lateinit var preview: Preview
    private lateinit var sliderAdapter: VideoSliderAdapter
    /**
     * Set by startRecording; stopVideoRecording acts only while it is non-null.
     */
    private var currentRecording: Recording? = null
    /**
     * Built on the first startCountDownTimer call and then reused. cancel keeps the instance, and
     * the next start() counts the full limit again.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Activity-scoped, so this view model is shared with the activity's other fragments;
     * VideoRecordItemSelectedLambda also reads it through this property.
     */
    internal val mainViewModel: MainViewModel by lazy {
        ViewModelProvider(requireActivity())[MainViewModel::class.java]
    }
    internal val viewModel: VideoRecordViewModel by lazy {
        ViewModelProvider(requireActivity())[VideoRecordViewModel::class.java]
    }
    /**
     * Inflated on first use with no parent, so one binding and one view tree serve the whole
     * instance. init works on it before onCreateView returns its root, and the timer class writes
     * to its views directly.
     */
    internal val autoCaptureBinding: FragmentVideoRecordBinding by lazy {
        DataBindingUtil.inflate(layoutInflater, R.layout.fragment_video_record, null, false)
    }
    /**
     * Set by createRecordingFile on the IO dispatcher and read by startRecording; it stays null
     * until a temp file has been made.
     */
    var videoFile: File? = null

    /**
     * True from the capture tap until onVideoFinalized clears it. This guard makes finalizing run
     * once per recording, and while it is set the help, instruction, country and type actions do
     * nothing.
     */
    private var isRecordingStarted = false
    var lastTrigger: Boolean? = null
    /**
     * Set by the retake button and cleared by back from the preview. While it is true, the camera
     * modes stay hidden on document services and the country and type cannot be changed.
     */
    var isRetake = false

    /**
     * Holds either FRONT_SIDE or BACK_SIDE. It picks which path field startRecording fills, which
     * path retake clears, and the side phrase used in the headings.
     */
    var currentSide = "FRONT_SIDE"
    var camera: Camera? = null
    /**
     * makeJsonObject prefixes this as proof; the second side's string is sent as additional_proof
     * only when it is non-empty.
     */
    internal var encodedBase64String = ""
    internal var encodedBase64StringSide2 = ""
    private var storagePath = ""

    /**
     * An empty value means that side has no recording. setUpPreviewPager shows one page when only
     * the front path is set and two when the back path is set; checkBackSideRequired looks at the
     * back path.
     */
    internal var frontStoragePath = ""
    internal var backStoragePth = ""

    /**
     * Types in this list get the rectangle overlay and supported-type coloured chips with white
     * text; other types get white chips with black text, except on the face service.
     */
    val autoCaptureSupportedType =
        arrayOf("id_card", "passport", "driving_license", "credit_or_debit_card")

    var cross: ImageView? = null
    /**
     * The preview page in focus; setUpPreviewPager resets it to 0.
     */
    internal var currentRetakeIndex = 0

    private lateinit var viewPager: RecyclerView

    /**
     * One indicator per preview page, rebuilt by setupDots; the entries stay nullable to match
     * arrayOfNulls.
     */
    private lateinit var dots: Array<ImageView?>
    private lateinit var dotsLayout: LinearLayout

    /**
     * Holds the Handler that hides the flip animation after its delay.
     */
    var flipHandler: Handler? = null

    /**
     * The phrase ID chosen in setUpPreviewPager for the retake button label.
     */
    internal var sliderPhraseId = ""

    /**
     * The callback is added with the view lifecycle as owner; isAdded still guards calls that
     * arrive while this fragment is detached.
     */
    private val backPressCallBack = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (isAdded) {
                // An exit request set on the view model takes priority over all local back handling.
                if (mainViewModel.exitOnBackPress.value == true) {
                    mainViewModel.showExitDialog.postValue(true)
                    return
                }
                // A zoomed preview video closes first, and the rest of the screen stays as it was.
                if (autoCaptureBinding.isZoomView == true) {
                    hideZoomFunctionality()
                } else {
                    // isRecordVideo false means the preview of finished recordings is showing.
                    // Back then discards both paths, resets to the front side, rebuilds the
                    // recording layout as a retake so the sheet stays closed, and restores the
                    // chips that the capture tap hid.
                    if (autoCaptureBinding.isRecordVideo == false) {
                        sliderAdapter.releaseVideo()
                        currentSide = "FRONT_SIDE"
                        frontStoragePath = ""
                        backStoragePth = ""
                        isRetake = false
                        showRecordingLayout(true, true)
                        if (mainViewModel.hideTypeSelection.not()) {
                            SPUtils.showHideDrawables(autoCaptureBinding.tvSupportedType, true)
                        }
                        if (DataClass.isUserSentCountryInRequestObject.not()) {
                            SPUtils.showHideDrawables(autoCaptureBinding.tvFlag, true)
                        }
                    } else {
                        // popOnAddressBack is consumed once. On the address service it finalizes
                        // and pops without asking, and the next back press takes the normal path.
                        if (mainViewModel.popOnAddressBack && mainViewModel.currentService.value == "address") {
                            mainViewModel.popOnAddressBack = false
                            onVideoFinalized()
                            findNavController().popBackStack()
                            return
                        }
                        // Coming from any listed screen, back asks for confirmation through
                        // showExitDialog. From another labelled screen it finalizes and pops. With
                        // no labelled previous entry it also asks.
                        if (findNavController().previousBackStackEntry?.destination?.label != null) {
                            when (findNavController().previousBackStackEntry?.destination?.label) {
                                "fragment_kyb",
                                "fragment_edd",
                                "fragment_persistent",
                                "fragment_auto_capture",
                                "fragment_proof_upload",
                                "phone_fragment",
                                "fragment_video_record",
                                "fragment_consent",
                                "fragment_requirement",
                                "fragment_ocr",
                                "fragment_retry"
                                -> {
                                    mainViewModel.showExitDialog.setValue(true)
                                    return
                                }
                            }
                            // Finalizing runs before the pop, so an active recording is stopped
                            // before the screen leaves.
                            onVideoFinalized()
                            findNavController().popBackStack()
                            return
                        }
                        mainViewModel.showExitDialog.postValue(true)
                    }
                }

            }
        }
    }

    /**
     * this function provides assigned service
     */
    fun provideCurrentService(): String {
        // The !! throws NullPointerException when currentService has no value yet.
        return mainViewModel.currentService.value!!
    }

    /**
     * this function provides tag of this fragment
     */
    override fun provideTag(): String {
        return TAG
    }

    /**
     * this function initiating the necessary variables
     */
    private fun init() {
        // Runs from onCreateView on every view creation. Its steps must not need an attached view,
        // because the binding root is only returned afterwards.
        SocketIOManager.currentScreen = "VideoRecordScreen"

        // Guarded by integrityChecked, so recreating the view does not start a second check.
        runCameraIntegrityCheck()

        autoCaptureBinding.appColor = AppColors
        autoCaptureBinding.setSDKCUSTOMISATION53672(DataClass.configObject.SDK_CUSTOMISATION_53672)
        autoCaptureBinding.hasHelpBtn = DataClass.hasHelpBtn
        mainViewModel.enterFullScreenMode()


        //handling the functionality of back press from fragment functionality
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressCallBack)

        autoCaptureBinding.mainViewModel = mainViewModel
        // distinctUntilChanged skips repeated values, and null is ignored. A closed sheet (false)
        // rebuilds the layout with showSheet true; an opened sheet (true) rebuilds it without the
        // sheet.
        mainViewModel.isBottomSheetVisible.distinctUntilChanged().observe(viewLifecycleOwner) { sheetOpen ->
            SPUtils.printLog(TAG, "sheet status" + sheetOpen)
            sheetOpen?.let {
                showRecordingLayout(isRetake = false, showSheet = !it)
            }
        }
        // Must run before setUpPreviewPager, which uses the lateinit pager, dots layout and
        // adapter set here.
        configurePreviewPager()
    }


    /**
     * this function handles the connectivity for click listeners
     */
    private fun onClickListener() {

        // One button toggles recording, with a 2000 ms debounce. The first tap hides the chips and
        // modes, flags the recording and launches handleRecordClick; the next tap finalizes with
        // isExit false.
        ClickDebouncer.setDebouncedClickListener(autoCaptureBinding.ivButtonCapture, 2000) {
            if (isRecordingStarted.not()) {
                SPUtils.showHideDrawables(autoCaptureBinding.tvFlag, false)
                SPUtils.showHideDrawables(autoCaptureBinding.tvSupportedType, false)

                // Set before the launch, so the flag is already true by the time handleRecordClick
                // runs.
                isRecordingStarted = true

                hideShowCameraModes(View.GONE)

                lifecycleScope.launch {
                    handleRecordClick()
                }

                autoCaptureBinding.ivButtonCapture.setBackgroundResource(R.drawable.sp_ic_video_play)

            } else {
                onVideoFinalized(false)
                autoCaptureBinding.ivButtonCapture.setBackgroundResource(R.drawable.sp_ic_video_pause)
            }
        }

        // Upload proceeds only when a network is available and it has internet; otherwise the
        // no-internet dialog is shown. The adapter's video is released first, and the upload then
        // runs on the IO dispatcher through UploadRecordingTask.
        ClickDebouncer.setDebouncedClickListener(autoCaptureBinding.capturePreviewLayout.btnContinue, 3000) {
            if (SPUtils.isNetworkAvailable(requireActivity()) && SPUtils.doesNetworkHasInternet()) {

                mainViewModel.setUploadingVisible(true)

                sliderAdapter.releaseVideo()

                mainViewModel.loadingMessageLive.postValue("SHOW_UPLOAD_LOADING")

                lifecycleScope.launch(Dispatchers.IO) {
                    UploadRecordingTask(this@VideoRecordFragment).uploadRecording()

                }
            } else {
                mainViewModel.showNoInternetDialog.setValue(true)
            }
        }
        ClickDebouncer.setDebouncedClickListener(autoCaptureBinding.capturePreviewLayout.btnRetake, 1000) {
            isRetake = true

            sliderAdapter.releaseVideo()
            SPUtils.showHideDrawables(autoCaptureBinding.tvFlag, false)
            SPUtils.showHideDrawables(autoCaptureBinding.tvSupportedType, false)

            // Only the current side's path is cleared, so retaking the back side keeps the front
            // recording.
            if (currentSide == "FRONT_SIDE") {
                frontStoragePath = ""
            } else if (currentSide == "BACK_SIDE") {
                backStoragePth = ""
            }
            // Passing isRetake true keeps the instruction sheet closed, and the field set above
            // hides the camera modes on document services.
            showRecordingLayout(isRetake = true, showSheet = true)
        }

        ClickDebouncer.setDebouncedClickListener(autoCaptureBinding.ivHelp, 1000) {
            if (isRecordingStarted.not()) {
                mainViewModel.showHelpDialog.postValue(true)
            }
        }
        // A debounce of 0 lets every tap toggle the torch.
        ClickDebouncer.setDebouncedClickListener(autoCaptureBinding.ivButtonFlash, 0) {
            onFlashClicked()
        }

        ClickDebouncer.setDebouncedClickListener(autoCaptureBinding.ivGetHelp, 1000) {
            if (isRecordingStarted.not()) {
                initializeInstructionBottomSheet()
            }
        }
        ClickDebouncer.setDebouncedClickListener(autoCaptureBinding.ivZoomBack, 1000) {
            hideZoomFunctionality()
        }
        // Sets the initial chip visibility: the country chip shows only when the request carried
        // no country, and the type chip only when type selection is not hidden.
        SPUtils.showHideDrawables(
            autoCaptureBinding.tvFlag,
            !DataClass.isUserSentCountryInRequestObject
        )
        SPUtils.showHideDrawables(autoCaptureBinding.tvSupportedType, !mainViewModel.hideTypeSelection)
        ClickDebouncer.setDebouncedClickListener(
            autoCaptureBinding.tvFlag,
            1000
        ) {
            // The country picker opens only before recording, on the front side, outside a retake,
            // and when the request carried no country.
            if (isRecordingStarted.not() && currentSide == "FRONT_SIDE" && !isRetake && !DataClass.isUserSentCountryInRequestObject) {
                val dialog = CountryFragment()
                dialog.show(
                    requireActivity().supportFragmentManager,
                    "CountryDialogFragment"
                )

                dialog.onDialogShown = NoOpAction
                dialog.onDialogDismissed = ChangesLayoutListener(this)
            }
        }

        ClickDebouncer.setDebouncedClickListener(
            autoCaptureBinding.tvSupportedType,
            1000
        ) {

            // The type picker follows the same conditions, with hideTypeSelection in place of the
            // country check.
            if (isRecordingStarted.not() && currentSide == "FRONT_SIDE" && !isRetake && !mainViewModel.hideTypeSelection) {
                val dialog = SupportedTypesFragment()
                dialog.show(
                    requireActivity().supportFragmentManager,
                    "SupportedTypeDialogFragment"
                )

                dialog.onDialogShown = NoOpAction
                dialog.onDialogDismissed = SupportedTypeToggleListener(this)
            }

        }

    }

    /**
     * Toggles only on a camera that has a flash unit. Any torch state other than OFF, including no
     * state yet, turns the torch off.
     */
    private fun onFlashClicked() {
        camera?.apply {
            if (this.cameraInfo?.hasFlashUnit() == true) {
                if (this.cameraInfo?.torchState?.value == TorchState.OFF) {
                    this.cameraControl?.enableTorch(true)
                    autoCaptureBinding.ivButtonFlash.setImageResource(R.drawable.sp_ic_flash_on_white)
                } else {
                    this.cameraControl?.enableTorch(false)
                    autoCaptureBinding.ivButtonFlash.setImageResource(R.drawable.sp_ic_flash_off_white)
                }
            }
        }
    }

    /**
     * Every stop path ends here: the stop tap, the timer, the Finalize event, back handling and
     * teardown. The isRecordingStarted guard lets only the first call act. Stopping the recording
     * fires Finalize, whose own call then returns at once. isExit defaults to true for back and
     * teardown and is false for the button, timer and Finalize.
     */
    internal fun onVideoFinalized(isExit: Boolean = true) {
        if (isRecordingStarted) {
            isRecordingStarted = false
            stopVideoRecording()
            //turn off the flash off
            camera?.cameraControl?.enableTorch(false)
            autoCaptureBinding.ivButtonFlash.setImageResource(R.drawable.sp_ic_flash_off_white)

            stopCountDownTimer()

            // finalizeVideo runs on the IO dispatcher, after the recording has been told to stop.
            lifecycleScope.launch(Dispatchers.IO) {
                finalizeVideo(isExit)
            }
        }
    }

    /**
     * Runs the camera integrity check once per fragment instance.
     */
    private var integrityChecked = false

    /**
     * CameraIntegrityDetector receives the host context, a null frame argument and
     * RunCameraIntegrityCheckLambda. Any exception is logged and the screen carries on.
     */
    private fun runCameraIntegrityCheck() {
        if (integrityChecked) return
        // The flag is set before the attempt, so a failed check is not retried.
        integrityChecked = true
        try {
            val hostContext = requireContext()
            CameraIntegrityDetector.startDetection(
                hostContext,
                null,
                RunCameraIntegrityCheckLambda
            )
        } catch (e: Exception) {
            ExceptionLogger.logException(e, StringBuilder("camera integrity check failed: "), SPUtils, TAG)
        }
    }

    /**
     * Runs a post-processing integrity check on the recorded video.
     * Uses the front side recording if present, otherwise the back side one.
     */
    internal fun runVideoReplayIntegrityCheck() {
        try {
            val targetPath = if (frontStoragePath.isNotEmpty()) frontStoragePath else backStoragePth
            // When neither side has been recorded, no check runs.
            if (targetPath.isEmpty()) return

            val frames = CameraIntegrityDetector.sampleVideoFrames(targetPath)
            // A detached fragment has neither an activity nor a context, so it returns without a
            // check.
            val hostContext = activity ?: context ?: return
            CameraIntegrityDetector.startDetection(
                hostContext,
                frames,
                SendReplayIntegrityLambda
            )
        } catch (e: Exception) {
            ExceptionLogger.logException(e, StringBuilder("video replay integrity check failed: "), SPUtils, TAG)
        }
    }

    /**
     * this function will update the layout view for video recording
     */
    internal fun changesVideoLayout() {
        // Dispatchers.Main posts this block instead of running it inline. Callers such as
        // showRecordingLayout therefore finish their later steps, including setUpRecyclerView,
        // before this styling runs.
        lifecycleScope.launch(Dispatchers.Main) {

            //show the rectangle overlay for auto capture supported document types
            if (autoCaptureSupportedType.contains(mainViewModel.documentType) && mainViewModel.currentService.value != "face") {
                autoCaptureBinding.isRectangleShow = true
            } else {
                autoCaptureBinding.isRectangleShow = false
            }

            // document, document_two and address share one setup; a service not listed here
            // changes no texts.
            when (mainViewModel.currentService.value) {
                "document" -> {
                    docAndAddressService()
                }

                "document_two" -> {
                    docAndAddressService()
                }

                "face" -> {
                    faceService()
                }

                "address" -> {
                    docAndAddressService()
                }

                "consent" -> {
                    consentService()
                }
            }

            // Unlisted types on non-face services get white chips with black text and a rounded
            // white title. All others get a title with no background, white text and chips with
            // supported-type colours.
            if (autoCaptureSupportedType.contains(mainViewModel.documentType).not() && mainViewModel.currentService.value != "face") {
                BindingAdapter.setCustomBackGround(autoCaptureBinding.tvModel,
                    AppColors.colorWhite,
                    AppColors.colorWhite, 20f
                )
                BindingAdapter.setCustomTextColor(autoCaptureBinding.tvFlag, AppColors.colorBlack)
                BindingAdapter.setCustomDrawableTint(autoCaptureBinding.tvFlag, AppColors.colorBlack)
                BindingAdapter.setCustomTextColor(autoCaptureBinding.tvSupportedType, AppColors.colorBlack)
                BindingAdapter.setCustomDrawableTint(autoCaptureBinding.tvSupportedType, AppColors.colorBlack)
                autoCaptureBinding.tvFlag.background =
                    AppColors.createRoundedRectangleDrawable(
                        AppColors.colorWhite,
                        AppColors.colorWhite,
                        null
                    )
                autoCaptureBinding.tvSupportedType.background =
                    AppColors.createRoundedRectangleDrawable(
                        AppColors.colorWhite,
                        AppColors.colorWhite,
                        null
                    )
                autoCaptureBinding.tvModel.setTextColor(
                    ContextCompat.getColor(
                        requireActivity(),
                        R.color.black_color
                    )
                )
            } else {
                autoCaptureBinding.tvModel.setTextColor(
                    ContextCompat.getColor(
                        requireActivity(),
                        R.color.white_color
                    )
                )
                autoCaptureBinding.tvModel.background = null
                autoCaptureBinding.tvFlag.background =
                    AppColors.createRoundedRectangleDrawable(
                        AppColors.supportedTypeBorderColor,
                        AppColors.supportedTypeBackGround,
                        null
                    )
                autoCaptureBinding.tvSupportedType.background =
                    AppColors.createRoundedRectangleDrawable(
                        AppColors.supportedTypeBorderColor,
                        AppColors.supportedTypeBackGround,
                        null
                    )

                BindingAdapter.setCustomTextColor(autoCaptureBinding.tvFlag, AppColors.colorWhite)
                BindingAdapter.setCustomDrawableTint(autoCaptureBinding.tvFlag, AppColors.colorWhite)
                BindingAdapter.setCustomTextColor(autoCaptureBinding.tvSupportedType, AppColors.colorWhite)
                BindingAdapter.setCustomDrawableTint(autoCaptureBinding.tvSupportedType, AppColors.colorWhite)
            }

            // Passport frames use ratio 1 and other types 1.2; the face branch below replaces
            // either with 0.7.
            if (mainViewModel.documentType == "passport") {
                autoCaptureBinding.flMain.setAspectRatio("1")
            } else {
                autoCaptureBinding.flMain.setAspectRatio("1.2")

            }

            if (mainViewModel.currentService.value != "face") {
                // With the overlay, the chip row drops to the bottom and the title is anchored
                // above the supported-type frame. Without it, the chip row stays at the top and
                // the title sits below it with a SPUtils.getDp(10) margin.
                if (autoCaptureBinding.isRectangleShow == true) {
                    val layoutParams =
                        autoCaptureBinding.llFlagSupportedType.layoutParams as LayoutParams
                    layoutParams.verticalBias = 1f
                    autoCaptureBinding.llFlagSupportedType.layoutParams = layoutParams

                    val tvParams =
                        autoCaptureBinding.tvModel.layoutParams as LayoutParams
                    tvParams.bottomToTop =
                        autoCaptureBinding.flMainSupportedType.id
                    // -1 is ConstraintLayout's unset value, which removes that anchor.
                    tvParams.topToBottom = -1
                    tvParams.topMargin = 0
                    autoCaptureBinding.tvModel.layoutParams = tvParams
                } else {
                    val layoutParams =
                        autoCaptureBinding.llFlagSupportedType.layoutParams as LayoutParams
                    layoutParams.verticalBias = 0f
                    autoCaptureBinding.llFlagSupportedType.layoutParams = layoutParams

                    val tvParams =
                        autoCaptureBinding.tvModel.layoutParams as LayoutParams
                    tvParams.bottomToTop = -1
                    tvParams.topToBottom =
                        autoCaptureBinding.llFlagSupportedType.id
                    tvParams.topMargin = SPUtils.getDp(10)
                    autoCaptureBinding.tvModel.layoutParams = tvParams
                }


            } else {
                autoCaptureBinding.flMain.setAspectRatio("0.7")
            }

        }
    }

    /**
     * This function implements all settings and functionality related to document and address
     */
    private fun docAndAddressService() {
        // Hidden type selection removes the chip row; the address branch below may turn that into
        // INVISIBLE.
        if (mainViewModel.hideTypeSelection) {
            autoCaptureBinding.llFlagSupportedType.visibility = View.GONE
        } else {
            autoCaptureBinding.llFlagSupportedType.visibility = View.VISIBLE
        }
        if (mainViewModel.documentType == "passport") {
            autoCaptureBinding.flMain.setAspectRatio("1")

        }
        autoCaptureBinding.tvSupportedType.text =
            SPUtils.getTranslationFromText(mainViewModel.documentType, mainViewModel.phrases)

        // The side heading comes from SPUtils and follows currentSide.
        SPUtils.setHeadingForDocumentSide(currentSide, mainViewModel, autoCaptureBinding.tvModel)

        if (mainViewModel.currentService.value == "address") {
            if (mainViewModel.hideTypeSelection) {
                // INVISIBLE keeps the row's space so the layout around it does not shift, and the
                // row is also made unclickable.
                autoCaptureBinding.llFlagSupportedType.visibility = View.INVISIBLE
                autoCaptureBinding.llFlagSupportedType.isClickable = false

            }
            // Address headings use normal weight and a different preview subtext phrase from the
            // document services.
            SPUtils.setTextSize(autoCaptureBinding.tvModel, "Normal")
            autoCaptureBinding.capturePreviewLayout.tvPreviewDocSubtext.text =
                SPUtils.fetchPhraseAgainstID(mainViewModel.phrases, "2787")

        } else {
            SPUtils.setTextSize(autoCaptureBinding.tvModel, "Bold")
            autoCaptureBinding.capturePreviewLayout.tvPreviewDocSubtext.text =
                SPUtils.fetchPhraseAgainstID(mainViewModel.phrases, "2785")
        }
        autoCaptureBinding.capturePreviewLayout.tvPreviewDocText.text =
            SPUtils.fetchPhraseAgainstID(mainViewModel.phrases, "2782")

        // With isSdkCustomisation181Enable set, the country chip is always hidden here.
        if (DataClass.isSdkCustomisation181Enable) {
            autoCaptureBinding.tvFlag.visibility = View.GONE
        }


    }

    /**
     * This function implements all settings and functionality related to face
     */
    private fun faceService() {

        // Face mode uses a 0.7 frame and places the title between the help icon and the face
        // frame. It also hides the chip row and the preview subtext, and sets isFace for the
        // layout.
        autoCaptureBinding.flMainSupportedType.setAspectRatio("0.7")
        val layoutParams =
            autoCaptureBinding.tvModel.layoutParams as LayoutParams
        layoutParams.verticalBias = 0f
        layoutParams.topToBottom = autoCaptureBinding.ivHelp.id
        layoutParams.bottomToTop = autoCaptureBinding.faceFlMain.id
        layoutParams.topMargin = SPUtils.getDp(10)
        autoCaptureBinding.tvModel.layoutParams = layoutParams
        SPUtils.setTextSize(autoCaptureBinding.tvModel, "Bold")
        autoCaptureBinding.llFlagSupportedType.visibility = View.GONE
        autoCaptureBinding.tvModel.background = null
        autoCaptureBinding.isFace = true
        autoCaptureBinding.tvModel.text =
            SPUtils.fetchPhraseAgainstID(mainViewModel.phrases, "7658")

        autoCaptureBinding.capturePreviewLayout.tvPreviewDocText.text =
            SPUtils.fetchPhraseAgainstID(mainViewModel.phrases, "2789")

        autoCaptureBinding.capturePreviewLayout.tvPreviewDocSubtext.visibility = View.GONE

    }

    /**
     * This function implements all settings and functionality related to consent
     */
    private fun consentService() {
        // claimerName fills the {0} slot of the message used for any withFace value other than
        // "0".
        val claimerName = SPUtils.fetchPhraseAgainstID(mainViewModel.phrases, "8301")
        SPUtils.setTextSize(autoCaptureBinding.tvModel, "Normal")
        autoCaptureBinding.tvFlag.visibility = View.GONE
        autoCaptureBinding.tvSupportedType.text =
            SPUtils.getTranslationFromText(mainViewModel.documentType, mainViewModel.phrases)
        autoCaptureBinding.capturePreviewLayout.tvPreviewDocText.text =
            SPUtils.fetchPhraseAgainstID(mainViewModel.phrases, "1675")
        autoCaptureBinding.capturePreviewLayout.tvPreviewDocSubtext.visibility = View.GONE
        // consentView comes from pendingSteps when SPUtils.checkIsObject yields an object; any
        // missing link along the way makes it null.
        val consentObject =
            mainViewModel.verificationPayload.data?.pendingSteps?.let { data ->
                SPUtils.checkIsObject(
                    data
                )?.consentView
            }
        val messageToShow = consentObject?.dataToShow
        // withFace "0" uses a message without the claimer name; any other value, including none,
        // uses the message with {0} replaced. Both append a theme-coloured line built as label:
        // data.
        if (mainViewModel.verificationPayload.data?.pendingSteps?.let { SPUtils.checkIsObject(it) }?.consentView?.withFace == "0") {
            val rawMsg =
                SPUtils.fetchPhraseAgainstID(
                    mainViewModel.phrases,
                    "1230"
                ) + "<br><font color=\"${DataClass.configObject.themeColor}\">${
                    SPUtils.fetchPhraseAgainstID(
                        mainViewModel.phrases,
                        "1547"
                    )
                }: ${
                    mainViewModel.verificationPayload.data?.pendingSteps?.let { data ->
                        SPUtils.checkIsObject(
                            data
                        )?.consentView?.dataToShow
                    }
                }</font>"
            // Html.fromHtml turns the br and font tags into a styled line break and colour.
            val builder = Html.fromHtml(rawMsg)
            autoCaptureBinding.tvModel.text = builder
        } else {
            val rawMsg =
                SPUtils.fetchPhraseAgainstID(
                    mainViewModel.phrases,
                    "680"
                ).replace("{0}", claimerName) + "<br><font color=\"${DataClass.configObject.themeColor}\">${
                    SPUtils.fetchPhraseAgainstID(
                        mainViewModel.phrases,
                        "1547"
                    )
                }: ${messageToShow}</font>"
            val builder = Html.fromHtml(rawMsg)
            autoCaptureBinding.tvModel.text = builder
        }

    }

    /**
     * Builds the upload body. An object under the service name holds proof, the optional
     * additional_proof, country and selected_type, plus the Recorded method. The top level adds
     * method flags, source info, request_id and source user. For example, document with two sides,
     * type selection shown and isSdkCustomisation181Enable off gives document: {proof,
     * additional_proof, country, selected_type, proof_upload_method}, with
     * proof_upload_method_additional at the top.
     */
    internal fun makeJsonObject(): JSONObject {
        val jsonObject = JSONObject()
        val jsonObjectMain = JSONObject()
        // Building the payload clears hasPendingProof on the shared view model.
        mainViewModel.hasPendingProof = false
        jsonObject.put("proof", SPUtils.getFilePrefix("record") + encodedBase64String)

        if (encodedBase64StringSide2.isNotEmpty()) {
            jsonObject.put(
                "additional_proof",
                SPUtils.getFilePrefix("record") + encodedBase64StringSide2
            )
        }

        // country is sent only for services other than consent and face, with
        // isSdkCustomisation181Enable off and type selection shown.
        if (mainViewModel.currentService.value != "consent" && mainViewModel.currentService.value != "face" && DataClass.isSdkCustomisation181Enable
                .not() && !mainViewModel.hideTypeSelection
        ) {
            jsonObject.put("country", mainViewModel.selectedCountry)
        }

        // selected_type follows the same rule without the consent and customisation checks, so
        // consent still sends it.
        if (mainViewModel.currentService.value != "face" && !mainViewModel.hideTypeSelection) {
            jsonObject.put("selected_type", mainViewModel.documentType)
        }

        jsonObject.put("proof_upload_method", "Recorded")

        // The !! throws when no service is set; the service name becomes the key of the nested
        // object.
        jsonObjectMain.put(mainViewModel.currentService.value!!, jsonObject)
        jsonObjectMain.put("proof_upload_method", "Recorded")

        if (jsonObject.has("additional_proof")) {
            jsonObjectMain.put("proof_upload_method_additional", "Recorded")
        }
        jsonObjectMain.put("initiated_source", SPUtils.initiatedSdkType())
        jsonObjectMain.put("initiated_source_version", SPUtils.initiatedSdkVersion())
        jsonObjectMain.put("request_id", mainViewModel.requestId)
        jsonObjectMain.put("source", "user")
        return jsonObjectMain
    }


    /**
     * this function will validate the existence of the backSide is required or not
     */
    internal fun checkBackSideRequired() =
        ((mainViewModel.currentService.value != "face" && mainViewModel.currentService.value != "consent") && ((mainViewModel.backSideProofs[mainViewModel.documentType] == true) && backStoragePth == ""))


    /**
     * this function configures the view pager that previews the recorded videos
     */
    private fun configurePreviewPager() {
        // Initialize the ViewPager and dots layout
        viewPager = autoCaptureBinding.capturePreviewLayout.viewPager
        // Called once from init. It sets the lateinit pager, dots layout and adapter that
        // setUpPreviewPager and selectDot use.
        dotsLayout = autoCaptureBinding.capturePreviewLayout.dotsLayout

        //setting viewModel to the preview layout
        autoCaptureBinding.capturePreviewLayout.mainViewModel = mainViewModel
        autoCaptureBinding.capturePreviewLayout.appColor = AppColors
        viewPager.layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false)

        // Initialize the adapter
        sliderAdapter = VideoSliderAdapter(requireActivity()) { path ->
            showZoomFunctionality()
            // Tapping a page opens the zoom view and loads that page's path into videoPreview.
            autoCaptureBinding.videoPreview.setVideoPath(path)
        }
        viewPager.adapter = sliderAdapter

        val snapHelper = LinearSnapHelper()
        // SnapHelper.attachToRecyclerView throws IllegalStateException when an OnFlingListener is
        // already set, so the listener is cleared first.
        viewPager.onFlingListener = null
        snapHelper.attachToRecyclerView(viewPager)

        // Add scroll listener
        viewPager.addOnScrollListener(PreviewPagerScrollListener(snapHelper, this))


    }

    /**
     * Called when recordings are ready. It shows one page for the front path, or front then back
     * when the back path is set, with dots only for two pages. The pager returns to page 0 and
     * currentSide to FRONT_SIDE, and the heading and retake label are rebuilt.
     */
    fun setUpPreviewPager() {
        val videoPaths: List<String> = if (backStoragePth.isNotEmpty()) {
            dotsLayout.isVisible = true
            listOf(frontStoragePath, backStoragePth)
        } else {
            dotsLayout.isVisible = false
            listOf(frontStoragePath)
        }

        sliderAdapter.setVideoPaths(videoPaths)

        setupDots(videoPaths.size)
        viewPager.scrollToPosition(0)
        selectDot(0)
        currentRetakeIndex = 0
        currentSide = "FRONT_SIDE"
        setHeadingTitle(autoCaptureBinding.capturePreviewLayout.tvPreviewDocText)
        // With one page, the label depends on SDK_CUSTOMISATION_53672. With two pages, 8274 is
        // used for credit_or_debit_card and 7386 for any other type.
        sliderPhraseId = if (videoPaths.size == 1) {
            if (DataClass.configObject.SDK_CUSTOMISATION_53672) "7613" else "36"
        } else {
            if (mainViewModel.documentType == "passport") {
                "7386"
            } else if (mainViewModel.documentType == "credit_or_debit_card") {
                "8274"
            } else {
                "7386"
            }
        }
        autoCaptureBinding.capturePreviewLayout.btnRetake.text =
            SPUtils.fetchPhraseAgainstID(mainViewModel.phrases, sliderPhraseId)

    }

    // Function to create dots (indicators)
    private fun setupDots(size: Int) {
        // Drops the old indicators and makes size new ones; for example, size 2 gives two inactive
        // dots.
        dots = arrayOfNulls(size)
        dotsLayout.removeAllViews()

        for (i in 0 until size) {
            dots[i] = ImageView(requireActivity()).apply {

                setImageResource(R.drawable.dot_in_active) // Inactive dot

                // 40 and 8 are raw pixels, not dp.
                layoutParams = LinearLayout.LayoutParams(40, 40).apply {
                    setMargins(8, 0, 8, 0)
                }
            }
            dotsLayout.addView(dots[i])
        }
    }

    // Function to highlight the selected dot
    internal fun selectDot(index: Int) {
        // Tints the dot at index with the theme colour and the rest with the light variant; an
        // index outside the array leaves every dot light.
        for (i in dots.indices) {
            if (dots[i] != null) {
                if (i == index) {
                    dots[i]?.let { BindingAdapter.setCustomTint(it, AppColors.themeColor) }
                } else {
                    dots[i]?.let { BindingAdapter.setCustomTint(it, AppColors.themeLightColor) }
                }
            }

        }
    }

    /**
     * plays the flip animation and hides it again after seven seconds
     */
    internal fun showFlipAnimation() {
        // A new Handler is made on each call and bound to the calling thread's Looper; the hide is
        // posted 7000 ms later.
        flipHandler = Handler()
        autoCaptureBinding.spLottieFlipAnimation.visibility = View.VISIBLE
        autoCaptureBinding.spLottieFlipAnimation.setAnimation("back_side_animation.json")
        autoCaptureBinding.spLottieFlipAnimation.playAnimation()
        flipHandler?.postDelayed({
            autoCaptureBinding.spLottieFlipAnimation.visibility = View.GONE
        }, 7000L)
    }

    /**
     * applies the ratio to this view and to the supported type frame
     */
    private fun View.setAspectRatio(dimensionRatio: String) {
        // Every call also sets the same ratio on flMainSupportedType, so after this the two frames
        // always share a ratio.
        val params = layoutParams as LayoutParams
        params.dimensionRatio = dimensionRatio
        layoutParams = params
        val supportedTypeParams =
            autoCaptureBinding.flMainSupportedType.layoutParams as LayoutParams
        supportedTypeParams.dimensionRatio = dimensionRatio
        autoCaptureBinding.flMainSupportedType.layoutParams = supportedTypeParams
    }


    /**
     * isFirst marks the automatic opening from showRecordingLayout; taps on ivGetHelp pass false.
     * A pending skipInstructionSheet is consumed first, and with is_auto_pop_instruction off only
     * manual openings show the sheet.
     */
    internal fun initializeInstructionBottomSheet(isFirst: Boolean = false) {

        if (mainViewModel.skipInstructionSheet) {
            mainViewModel.skipInstructionSheet = false
            return
        }

        if (DataClass.configObject.is_auto_pop_instruction.not() && isFirst) {

            return
        }
        val bottomSheet =
            BottomSheetInstructionDialogFragment.newInstance(true, isFirst)
        bottomSheet.show(
            parentFragmentManager, "InstructionBottomSheet"
        )
        // The sheet's closing rebuilds the recording layout through the isBottomSheetVisible
        // observer, which must not open the sheet again.
        mainViewModel.skipInstructionSheet = true
        bottomSheet.onDialogShown = NoOpAction
        bottomSheet.onDialogDismissed = NoOpBooleanAction
    }

    /**
     * this function handles all under the hood logic for cameraX api
     */
    private fun videoRecordingConfiguration() {

        // Marks the video player as not ready while the camera is rebuilt.
        autoCaptureBinding.setSetVideoPlayerReady(false)
        // HD is tried first, and SD is used when the device does not support HD.
        qualitySelector =
            QualitySelector.fromOrderedList(listOf(Quality.HD, Quality.SD))

        recorder = Recorder.Builder()
            .setQualitySelector(qualitySelector)
            .build()

        videoCapture = VideoCapture.withOutput(recorder)

        // The provider future completes later; its listener runs on the main executor and does the
        // binding.
        val future = ProcessCameraProvider.getInstance(requireContext())

        future.addListener({

            cameraProvider = future.get()
            preview = Preview.Builder().build()
            preview.setSurfaceProvider(autoCaptureBinding.previewView.surfaceProvider)

            // Choose the camera by requiring a lens facing
            cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA

            // Face and consent use the front camera; every other service uses the back one.
            if (mainViewModel.currentService.value == "face" || mainViewModel.currentService.value == "consent") cameraSelector =
                CameraSelector.DEFAULT_FRONT_CAMERA

            try {
                // Unbinding first clears use cases left by an earlier pass before the new preview
                // and capture are bound to this fragment's lifecycle.
                cameraProvider.unbindAll()

                camera = cameraProvider.bindToLifecycle(
                    this, cameraSelector, preview, videoCapture
                )
                // Face starts unzoomed; other services start at 1.5x.
                if (mainViewModel.currentService.value == "face") {
                    camera?.cameraControl?.setZoomRatio(1f)
                } else {
                    camera?.cameraControl?.setZoomRatio(1.5f)

                }


            } catch (e: Exception) {

                // A binding failure is logged, and camera keeps its previous value.
                e.printStackTrace()
                ExceptionLogger.logException(e, SPUtils, TAG)
            }
        }, ContextCompat.getMainExecutor(requireContext()))
    }

    /**
     * Resets the screen to live recording. It hides the preview pages, rebuilds and rebinds the
     * camera, re-arms the capture button and may open the instruction sheet. It then restyles the
     * screen for the service and refreshes the camera-mode carousel.
     */
    internal fun showRecordingLayout(isRetake: Boolean, showSheet: Boolean) {
        SocketConnector.sendStatusLog("SPMOB27", "Camera Screen")
        autoCaptureBinding.capturePreviewLayout.mainContainer.visibility = View.GONE
        autoCaptureBinding.previewView.visibility = View.GONE
        // The temp view covers the preview while the camera starts; the delayed block below swaps
        // them back after 500 ms.
        autoCaptureBinding.previewTempView.visibility = View.VISIBLE
        autoCaptureBinding.isZoomView = false
        autoCaptureBinding.isTransparentBackground = false

        // lifecycleScope runs on Main.immediate, so from the main thread this configuration starts
        // at once; the binding itself waits for the provider listener.
        lifecycleScope.launch {
            videoRecordingConfiguration()
        }
        autoCaptureBinding.ivButtonCapture.setBackgroundResource(R.drawable.sp_ic_video_pause)
        autoCaptureBinding.ivButtonCapture.isEnabled = true
        autoCaptureBinding.isFace = false

        // The sheet opens only for a fresh layout requested with showSheet, never for a retake.
        if (showSheet && !isRetake) {
            initializeInstructionBottomSheet(true)
        }

        tapToFocus()

        lifecycleScope.launch(Dispatchers.Main) {
            mainViewModel.enterFullScreenMode()

        }
        // isRecordVideo true tells back handling that the recording layout, not the preview, is
        // showing.
        autoCaptureBinding.isRecordVideo = true

        SPUtils.setTestIdEnable(mainViewModel, true)
        changesVideoLayout()
        if (mainViewModel.isWhiteLabel.value == true) {
            autoCaptureBinding.poweredByContainer.visibility = View.GONE
        } else {
            autoCaptureBinding.poweredByContainer.visibility = View.VISIBLE
        }

        lifecycleScope.launch(Dispatchers.Main) {
            delay(500)
            autoCaptureBinding.previewView.visibility = View.VISIBLE
            autoCaptureBinding.previewTempView.visibility = View.GONE
        }

        setUpRecyclerView()

    }

    /**
     * Fills the camera-mode carousel only when cameraModesEnabled is set; otherwise the carousel
     * is left as it was.
     */
    fun setUpRecyclerView() {
        SPUtils.printLog(TAG, "setUpRecyclerView")

        val recyclerView = autoCaptureBinding.cameraModeRecyclerView

        // Create items
        val cameraTextForVideo: String = SPUtils.fetchPhraseAgainstID(mainViewModel.phrases, "1521")
        val cameraTextForPhoto: String = SPUtils.fetchPhraseAgainstID(mainViewModel.phrases, "23")
        val cameraTextForDocument: String = SPUtils.fetchPhraseAgainstID(mainViewModel.phrases, "101")


        val cameraModes = arrayListOf<String>()
        if (mainViewModel.cameraModesEnabled) {
            var imageStatus = SPUtils.getServiceLevelStatus(
                true, mainViewModel.pendingSteps,
                mainViewModel.currentService.value.toString(), mainViewModel.requestObject
            )
            var documentStatus = SPUtils.getServiceLevelStatus(
                false, mainViewModel.pendingSteps,
                mainViewModel.currentService.value.toString(), mainViewModel.requestObject
            )

            // When both statuses are 0, image becomes 1 and document stays 0, so the video and
            // photo modes can still appear.
            if (imageStatus == "0" && documentStatus == "0") {
                imageStatus = "1"
                documentStatus = "0"
            }

            val recordingView: String = SPUtils.getServiceLevelModeStatus(
                mainViewModel.pendingSteps,
                mainViewModel.currentService.value.toString(),
                mainViewModel.requestObject
            )
            // For example, image 1, document 0 and mode status any give [video, photo]; video_only
            // gives [video]; document 1 appends the document entry.
            if (imageStatus == "1" && (recordingView == "any" || recordingView == "video_only")) cameraModes.add(
                cameraTextForVideo
            )
            if (imageStatus == "1" && (recordingView == "any" || recordingView == "image_only")) cameraModes.add(
                cameraTextForPhoto
            )
            if (documentStatus == "1") cameraModes.add(cameraTextForDocument)

            // Modes show only before recording and off the back side. On document services a
            // retake hides them, while face and consent show them even on a retake.
            if (!isRecordingStarted && currentSide != "BACK_SIDE"
            ) {
                if (mainViewModel.currentService.value != "face" && mainViewModel.currentService.value != "consent") {
                    if (!isRetake) {

                        hideShowCameraModes(View.VISIBLE)
                    } else {
                        hideShowCameraModes(View.GONE)
                    }
                } else {
                    hideShowCameraModes(View.VISIBLE)
                }

            } else {
                hideShowCameraModes(View.GONE)
            }

            // Set up the RecyclerView
            CarouselSetup.setup(
                recyclerView,
                requireActivity(),
                cameraModes, 0,
                VideoRecordItemSelectedLambda(
                    cameraTextForVideo,
                    this,
                    cameraTextForPhoto,
                    cameraTextForDocument
                )
            )

        }
    }

    /**
     * this function will handle the single tap functionality over the preview view
     */
    private fun tapToFocus() {
        // Every touch event, moves included, starts a new focus action at its point. The event
        // then goes to the view's own handling, whose result is returned.
        autoCaptureBinding.previewView.setOnTouchListener { view, event ->
            view.performClick()
            focusOnCamera(event.x, event.y)
            view.onTouchEvent(event)
        }
    }

    /**
     * Maps view coordinates through the PreviewView's metering factory and requests autofocus
     * only; when camera is null, nothing happens.
     */
    private fun focusOnCamera(x: Float, y: Float) {
        val factory = autoCaptureBinding.previewView.meteringPointFactory
        val point = factory.createPoint(x, y)

        // Create a metering action with the specified point
        val action = FocusMeteringAction.Builder(
            point, FocusMeteringAction.FLAG_AF
        ).disableAutoCancel() // Prevent auto-cancel after a few seconds
            .build()

        // Apply the metering action
        camera?.cameraControl?.startFocusAndMetering(action)
    }

    /**
     * starts the recording countdown timer
     */
    private fun startCountDownTimer() {

        // Shows the countdown label and starts the timer. The timer is built on first use from
        // video_upload_time_limit seconds, with one-second ticks.
        autoCaptureBinding.tvCountDown.isVisible = true
        var displayTime = ""
        if (countDownTimer == null) {

            countDownTimer = object : CountDownTimer(
                DataClass.configObject.video_upload_time_limit * 1000,
                1000
            ) {

                override fun onTick(millisUntilFinished: Long) {
                    val seconds = millisUntilFinished / 1000
                    // seconds is the time left, so remainingTime counts the seconds already used.
                    val remainingTime = DataClass.configObject.video_upload_time_limit - seconds
                    // Determine when to drop the second part based on remaining global time
                    displayTime = when {
                        // For example, a 60 s limit with 55000 ms left gives 60 − 55 = 5 and
                        // minutes 0, shown as 00:05.
                        remainingTime < 20 -> {
                            val minutes = remainingTime / 60
                            String.format("%02d:%02d", minutes, remainingTime)
                        }

                        else -> {
                            val first = remainingTime / 10
                            val second = remainingTime % 10
                            String.format("%02d:%01d", first, second)
                        }
                    }


                    autoCaptureBinding.tvCountDown.text = displayTime
                }

                override fun onFinish() {
                    // Reaching the limit stops the recording as if the stop button had been
                    // tapped.
                    onVideoFinalized(false)
                }
            }
        }
        countDownTimer?.start()


    }

    /**
     * stops the recording countdown timer
     */
    private fun stopCountDownTimer() {

        // Hides the label and cancels the timer without discarding it.
        autoCaptureBinding.tvCountDown.isVisible = false
        countDownTimer?.cancel()
    }


    /**
     * Starts recording into [videoFile] and keeps its path for the current side
     */
    internal suspend fun startRecording() = withContext(Dispatchers.Main) {
        val timestamp = System.currentTimeMillis()
        val contentValues = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, timestamp)
            put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4")
        }
        // The temp file is created on the IO dispatcher, and the rest of startRecording resumes on
        // Main.
        withContext(Dispatchers.IO) {
            createRecordingFile()
        }

        // With no file, no recording starts and neither the path nor the timer changes.
        videoFile?.let { file ->


            if (currentSide == "FRONT_SIDE") {
                frontStoragePath = file.path
            } else {
                backStoragePth = file.path
            }


            val outputOptions = FileOutputOptions.Builder(file)
                .build()

            // Recording events arrive on the main executor; only Finalize acts, and the others
            // just log.
            val recording = videoCapture.output
                .prepareRecording(requireActivity(), outputOptions)
                .start(ContextCompat.getMainExecutor(requireContext())) { recordEvent ->

                    when (recordEvent) {
                        is VideoRecordEvent.Start -> {
                            SPUtils.printLog(TAG, "video start")
                        }

                        is VideoRecordEvent.Finalize -> {
                            // Finalize also arrives after an error or an outside stop, so this
                            // keeps the fragment state in step; after a user stop, the guard makes
                            // it a no-op.
                            onVideoFinalized(false)
                        }

                        is VideoRecordEvent.Pause -> {
                            SPUtils.printLog(TAG, "video pause")
                        }

                        is VideoRecordEvent.Status -> {

                            SPUtils.printLog(TAG, "video status")


                        }

                        is VideoRecordEvent.Resume -> {
                            SPUtils.printLog(TAG, "video resume")
                        }

                        else -> {}
                    }
                }
            currentRecording = recording
            // The timer starts right after the recording is requested.
            startCountDownTimer()
        }
    }

    /**
     * Acts only when there is a recording handle: it stops the recording, unbinds all use cases
     * once the provider exists, and drops camera. Torch and focus calls then do nothing until the
     * next bind. Exceptions are printed and swallowed.
     */
    private fun stopVideoRecording() {
        try {
            currentRecording?.let { recording ->
                recording.stop()
                if (::cameraProvider.isInitialized)
                    cameraProvider.unbindAll()
                camera = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    /**
     * Takes a View visibility constant such as View.GONE and applies it to the carousel and to
     * tempViewForIvImage.
     */
    fun hideShowCameraModes(isShow: Int) {
        autoCaptureBinding.cameraModeRecyclerView.visibility = isShow
        autoCaptureBinding.tempViewForIvImage.visibility = isShow
    }

    /**
     * Zooming enters full screen, and hiding the zoom leaves it.
     */
    fun showZoomFunctionality() {
        autoCaptureBinding.isZoomView = true
        mainViewModel.enterFullScreenMode()


    }

    fun hideZoomFunctionality() {
        autoCaptureBinding.isZoomView = false
        mainViewModel.exitFullScreenMode()
    }

    /**
     * Each call reruns init and onClickListener against the one lazily built binding and returns
     * its root.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        init()
        onClickListener()
        return autoCaptureBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        SPUtils.logWebViewEvent(TAG, "Screen disappearing: onDestroy")
        // onDestroyView runs before onDestroy, so it does any finalize work and this later call
        // returns at the guard.
        onVideoFinalized()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        SPUtils.logWebViewEvent(TAG, "Screen disappearing: onDestroyView")
        // Finalizes with isExit true, so a recording still running when the view goes is stopped
        // here.
        onVideoFinalized()
    }

    override fun onPause() {
        super.onPause()
        SPUtils.logWebViewEvent(TAG, "Screen disappearing: onPause")
    }

    override fun onResume() {
        super.onResume()
        SPUtils.logWebViewEvent(TAG, "Screen appeared: onResume")
    }

    /**
     * Builds the preview heading from flag, type and side phrase. The flag appears only with
     * isSdkCustomisation181Enable off and type selection shown. The title falls back to the
     * document translation when selection is hidden. Passport and credit_or_debit_card use their
     * own side phrases, and only document, document_two and address set the text.
     */
    internal fun setHeadingTitle(tvModel: TextView) {
        var flag = ""
        if (DataClass.isSdkCustomisation181Enable.not() && mainViewModel.hideTypeSelection.not()) {
            // Two trailing spaces separate the flag from the title.
            flag = EmojiFlags.countryCodeToFlag(mainViewModel.selectedCountry) + "  "
        }
        var title = "${SPUtils.getTranslationFromText("document", mainViewModel.phrases)}/ "
        if (mainViewModel.hideTypeSelection.not()) {
            title =
                "${SPUtils.getTranslationFromText(mainViewModel.documentType, mainViewModel.phrases)} / "
        }
        val backText = if (currentSide == "BACK_SIDE") {
            SPUtils.fetchPhraseAgainstID(mainViewModel.phrases, "1111")

        } else {
            SPUtils.fetchPhraseAgainstID(mainViewModel.phrases, "1110")
        }
        val headingText = "$flag$title$backText"
        if (mainViewModel.currentService.value == "document" || mainViewModel.currentService.value == "document_two" || mainViewModel.currentService.value == "address") {
            if (mainViewModel.documentType == "passport") {
                if (currentSide == "FRONT_SIDE") {
                    tvModel.text = "$flag$title${
                        SPUtils
                            .fetchPhraseAgainstID(mainViewModel.phrases, "3461")
                    }"
                } else {
                    tvModel.text =
                        "$flag$title${
                            SPUtils
                                .fetchPhraseAgainstID(mainViewModel.phrases, "3568")
                        }"
                }
            } else if (mainViewModel.documentType == "credit_or_debit_card") {
                if (currentSide == "FRONT_SIDE") {
                    tvModel.text =
                        "$flag$title${
                            SPUtils
                                .fetchPhraseAgainstID(mainViewModel.phrases, "8274")
                        }"
                } else {
                    tvModel.text =
                        "$flag$title${
                            SPUtils
                                .fetchPhraseAgainstID(mainViewModel.phrases, "8234")
                        }"
                }
            } else {
                tvModel.text = headingText
            }
        }
    }
}
