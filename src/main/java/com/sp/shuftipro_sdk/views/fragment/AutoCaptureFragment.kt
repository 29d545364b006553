package com.sp.shuftipro_sdk.views.fragment

import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.media.MediaActionSound
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.util.Size
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.camera.core.Camera
import androidx.camera.core.ImageAnalysis
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFragment
import app.support.FrameSampler
import app.support.NamespaceSocketHandler
import viewmodel.MainViewModel
import com.airbnb.lottie.LottieAnimationView
import com.sp.shuftipro_sdk.R
import com.sp.shuftipro_sdk.adapters.SliderAdapter
import com.sp.shuftipro_sdk.databinding.FragmentAutoCaptureBinding
import com.sp.shuftipro_sdk.models.DataClass
import com.sp.shuftipro_sdk.utilities.SPUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.io.ByteArrayOutputStream

class AutoCaptureFragment : BaseFragment() {
    val mainViewModel by lazy { activity.run { ViewModelProvider(requireActivity()).get(MainViewModel::class.java) } }
    val autoCaptureBinding by lazy { DataBindingUtil.inflate<FragmentAutoCaptureBinding>(layoutInflater, R.layout.fragment_auto_capture, null, false) }
    private var textIncreased = false
    private var camera: Camera? = null
    private val autoCaptureSupportedType =
        arrayOf("id_card", "passport", "driving_license", "credit_or_debit_card")
    private var timerValue = 60
    private var isTimerStarted = false
    lateinit var cameraProvider: ProcessCameraProvider; private var flipHandler: Handler? = null; private var bitmapImage: Bitmap? = null
    private var isDialogOpen = false; private var isFlipAnimationPlaying = false; private var flipView: LottieAnimationView? = null
    private var autoCaptureFalseCount= 0; private var documentLiveTrueCount = 0; private var faceProofTaken = false ; private lateinit var jsonObject: JSONObject
    private lateinit var sliderAdapter: SliderAdapter
    private var mainObject:JSONObject? = null; private var holdStillText: String = "Hold Still"
    private var currentRetakeIndex = 0; private var currentFrameId = 0
    var tvAutoCaptureTimer: TextView? = null; var defalutFaceOvalWidth =0; var defalutFaceOvalHeight =0
    private var increasedOvalWidth = 0; private var increasedOvalHeight = 0
    private var cTimer: CountDownTimer? = null
    var isNsFirstFrameProcess = false
    private var lastFrameTimestamp = 0L; private var latestBitmap :Bitmap? = null
    private var framedelay = 0.0
    private var faceLiveNessCount = 0; private var faceInOval70PercentCount = 0; private var cross: ImageView? = null
    private var isFirstTime = false; private var totalFrameCount = 0; private var totalArvgFrame: Double = 0.0
    private var isCaptured = false; private var isInstructionDisplay = false; private var localFaceLiveNessCount = 0
    private var viewPager: RecyclerView? = null; private var dotsLayout: LinearLayout? = null; private var dots: Array<ImageView>? = null
    private var errorLayout: View? = null; private var errorTextView: TextView? = null; private var isToShowError = false
    private var reqResponse: JSONObject? = null; private var isAppInbackGround: Boolean = false
    private var isAutoCaptureSocketConnected = false; private var originalBitmap: Bitmap? = null; private var isRetake = false
    private var encodedBase64String: String? = null; private var frontSideBitmap: Bitmap? = null; private var backSideBitmap: Bitmap? = null
    private var fifteenSecTimeOut = false; private var isAutocaputreTimerEnded = false; private var processNfcFromML = false
    private var completeFrame: Bitmap? = null ; private var captureIndex = 0; private var croppedBitmap: Bitmap? = null    ; private var hasNfc = false
    private var currentSide = "FRONT_SIDE"; private var nfcEncodedBase64String: String? = null; private var nfcData = ""
    private var encodedBase64StringSide2 = ""; private var isFaceOvalSizeIncrease = false; private var captureFromPreview = false
    private var isInstructionSheetOpen = false; private var showGreen = true; private var timerJob: Job? = null ; private var focusJob : Job?= null
    private var onDeviceProofBase64: String = ""; private var socketResponseMessage = ""; private var previousError = ""; private var imageAnalysis: ImageAnalysis? = null
    var jpegByteArray:ByteArray? = null
    private var processManualCapture = false; private var replaySent = false; private var shouldCleanup = false
    private var loadingHandler : Handler? = null; private var  loadingRunnable : Runnable? = null; private var socketClosingReason = ""
    private var cameraMetaDataBase64 : String? = null; var deviceMeta : JSONObject? = null; private var cameraMetaDataBase64Side2 = ""
    private var integrityChecked = false; private var nsServerObject: JSONObject? =null ; var frameProcessed = true
    private var captureState= "0"; private var captureStateSide2= "0"; lateinit var mainView : View
    private var frameMap  :HashMap<Bitmap, Double> = HashMap()
    private var autoCaptureLogArray : MutableList<String> = ArrayList()
    private val cameraFingerPrint = JSONObject()
    private val sound = MediaActionSound(); private var byteArrayOutputStream: ByteArrayOutputStream? = null ; private var size: Size? = null
    private var sliderPhraseId = ""

    val frameCollector = FrameSampler()
    private val snapHelper = LinearSnapHelper()
    /**
     * Enabled from creation. The checks below run in priority order, so an active loading state or
     * zoom view is handled before any navigation.
     */
    private var backPressCallBack = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Skips all handling when the fragment is detached, since findNavController and
            // requireActivity need an attached fragment.
            if (isAdded) {
                if (autoCaptureBinding.capturePreviewLayout.continueLoading == true) {
                    mainViewModel.exitRequest.postValue(true)
                } else if (autoCaptureBinding.isZoomAbleLayout == true) {
                    hideZoomView()
                } else if (mainViewModel.exitOnBackPress.value == true) {
                    mainViewModel.exitRequest.postValue(true)
                } else if (autoCaptureBinding.showCameraLayout == false) {
                    // Leaving the preview goes back to a fresh front-side capture by clearing both
                    // sides' images and encodings before the camera restarts.
                    setCurrentSide("FRONT_SIDE"); setEncodedBase64String(""); setFrontSideBitmap(null); setEncodedBase64StringSide2("")
                    setBackSideBitmap(null); setRetake(false); setCameraLayout(isRetake = false, isCameraStart = true)
                    if (!mainViewModel.isSupportedTypeLocked) { SPUtils.showHideDrawables(autoCaptureBinding.tvSupportedType, true) }
                    if (!DataClass.isUserSentCountryInRequestObject) { SPUtils.showHideDrawables(autoCaptureBinding.tvFlag, true) }
                } else if (mainViewModel.popOnAddressBack && mainViewModel.verificationType.value == "address") {
                    mainViewModel.popOnAddressBack = false; NamespaceSocketHandler.closeSocket(); findNavController().popBackStack()
                } else {
                    val previousDestinationLabel: CharSequence? =
                        findNavController().previousBackStackEntry?.destination?.label
                    // With no previous destination, the back press becomes an exit request.
                    if (previousDestinationLabel != null) {
                        val isFragment =
                            findNavController().previousBackStackEntry?.destination?.label == "fragment_kyb"
                        val isFragmentEDD = findNavController().previousBackStackEntry?.destination?.label == "fragment_edd"
                        val isFragmentPhone = findNavController().previousBackStackEntry?.destination?.label == "fragment_phone"
                        val isFragmentPersistent =
                            findNavController().previousBackStackEntry?.destination?.label == "fragment_persistent"
                        val isFragmentAutoCapture =
                            findNavController().previousBackStackEntry?.destination?.label == "fragment_auto_capture"
                        val isFragmentRetry =
                            findNavController().previousBackStackEntry?.destination?.label == "fragment_retry"
                        val isFragmentProofUpload =
                            findNavController().previousBackStackEntry?.destination?.label == "fragment_proof_upload"
                        val isFragmentVideoRecord = findNavController().previousBackStackEntry?.destination?.label == "fragment_video_record"
                        val isFragmentConsent = findNavController().previousBackStackEntry?.destination?.label == "fragment_consent"
                        val isFragmentRequirement = findNavController().previousBackStackEntry?.destination?.label == "fragment_requirement"
                        val isFragmentOCR = findNavController().previousBackStackEntry?.destination?.label == "fragment_ocr"

                        // Only the listed previous screens request an exit; any other screen is popped
                        val updatedIsFragmentRetry =
                            if (isFragment || isFragmentEDD || isFragmentPhone || isFragmentPersistent || isFragmentAutoCapture || isFragmentProofUpload || isFragmentVideoRecord || isFragmentConsent || isFragmentRequirement || isFragmentOCR)
                                isFragmentRetry else true

                        // Back presses arrive on the main thread, so setValue delivers the exit
                        // request at once rather than posting it.
                        if (!updatedIsFragmentRetry) {
                            mainViewModel.exitRequest.setValue(true)
                        } else {
                            // The socket is closed before popping so the previous screen does not
                            // inherit an open connection.
                            NamespaceSocketHandler.closeSocket()
                            findNavController().popBackStack()
                        }
                    } else {
                        mainViewModel.exitRequest.postValue(true)
                    }
                }
            }
        }
    }

    /**
     * Keeps only the most recent entries. With the default 15, adding a 16th drops the oldest.
     * Only one entry is removed per call, so a list already longer than maxSize stays that long.
     */
    private fun addLogToArray(data: String, maxSize: Int = 15) {
        if (autoCaptureLogArray.size >= maxSize) {
            autoCaptureLogArray.removeAt(0)
        }
        autoCaptureLogArray.add(data)
    }

    fun animateFaceOval(width : Int, height : Int) {
        if (!::mainView.isInitialized) {
            SPUtils.printLog(
                TAG,
                "animateFaceOval: mainView not initialized yet"
            )
            return
        }
        // Under active liveness the oval animates to the given size. Otherwise the arguments are
        // ignored and the stored increased size is used.
        val targetWidth = if (DataClass.configObject.active_liveness) width else increasedOvalWidth
        val targetHeight = if (DataClass.configObject.active_liveness) height else increasedOvalHeight

        // Both animators start from the current size. Each listener re-reads layoutParams, so the
        // width and height updates running together do not overwrite each other.
        val widthAnimator = ValueAnimator.ofInt(mainView.layoutParams.width, targetWidth)
        widthAnimator.addUpdateListener { animation ->
            val params = mainView.layoutParams
            params.width = animation.animatedValue as Int
            mainView.layoutParams = params
        }

        val heightAnimator = ValueAnimator.ofInt(mainView.layoutParams.height, targetHeight)
        heightAnimator.addUpdateListener { animation ->
            val params = mainView.layoutParams
            params.height = animation.animatedValue as Int
            mainView.layoutParams = params
        }

        widthAnimator.duration = 1000
        heightAnimator.duration = 1000

        widthAnimator.start()
        heightAnimator.start()

        // The 1000 ms delay matches the animation duration, so focus targets the oval at its final
        // size. lifecycleScope cancels this if the view's lifecycle ends first.
        lifecycleScope.launch {
            delay(1000)
            focusOnCenterOfRectangle()
        }
    }

    private fun animateLoadingText() {
        val baseText = SPUtils.fetchPhraseAgainstID(mainViewModel.phrases, "3900")
        // Each state pads to the same length (dots plus spaces, five characters after the base
        // text), so the message keeps a steady width while it cycles.
        val loadingStates = arrayOf("$baseText.    ", "$baseText..   ", "$baseText...  ")
        var index = 0

        // Removes any earlier loop before replacing the handler. Otherwise two runnables would
        // update the same text view.
        loadingRunnable?.let {
            loadingHandler?.removeCallbacks(it)
        }

        loadingHandler = Handler(Looper.getMainLooper())

        loadingRunnable = object : Runnable {
            override fun run() {
                // Face verification writes to the face layout. Every other verification type
                // writes to the document layout.
                if(mainViewModel.verificationType.value =="face")
                    autoCaptureBinding.mainAutoCaptureFaceLayout.autoCaptureMessage.text = loadingStates[index]
                else
                    autoCaptureBinding.mainAutoCaptureDocLayout.autoCaptureMessage.text = loadingStates[index]

                // Cycles through states 0, 1, 2, 0 and so on, changing every 500 ms.
                index = (index + 1) % loadingStates.size
                // Reposts itself without end. The loop stops only when its callbacks are removed
                // from loadingHandler.
                loadingHandler?.postDelayed(this, 500)
            }
        }

        loadingHandler?.post(loadingRunnable!!)
    }

}
