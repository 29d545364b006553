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
import app.support.emitCaptureFrame
import com.sp.shuftipro_sdk.viewModels.MainViewModel
import com.airbnb.lottie.LottieAnimationView
import com.sp.shuftipro_sdk.R
import com.sp.shuftipro_sdk.adapters.SliderAdapter
import com.sp.shuftipro_sdk.databinding.FragmentAutoCaptureBinding
import com.sp.shuftipro_sdk.models.DataClass
import com.sp.shuftipro_sdk.utilities.SPUtils
import com.sp.shuftipro_sdk.utilities.SPUtils.MODE_CHANGED
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.io.ByteArrayOutputStream
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.Surface
import androidx.camera.core.resolutionselector.AspectRatioStrategy
import androidx.camera.core.resolutionselector.ResolutionSelector
import androidx.camera.core.resolutionselector.ResolutionStrategy
import com.sp.shuftipro_sdk.utilities.SocketIOManager
import app.support.ExceptionLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import android.content.res.ColorStateList
import android.graphics.Color
import android.text.Html
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.sp.shuftipro_sdk.adapters.BindingAdapter
import com.sp.shuftipro_sdk.models.AppColors
import com.sp.shuftipro_sdk.models.DeclineReasonObject
import com.sp.shuftipro_sdk.models.verificationStatusModel.Reason
import app.support.LocalKitReflectHelper
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import kotlin.jvm.functions.Function1
import android.graphics.Matrix
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.MeteringPoint
import androidx.camera.core.MeteringPointFactory
import androidx.recyclerview.widget.LinearLayoutManager
import app.support.ApiUrlResolver
import app.support.AutoCaptureSocketListener
import app.support.SocketEventType
import okhttp3.CacheControl
import okhttp3.OkHttpClient
import okhttp3.Request
import android.content.Intent
import androidx.fragment.app.activityViewModels
import java.io.Serializable
import org.json.JSONArray
import app.support.WebHookAlertManager
import app.support.SocketConnector
import app.viewmodel.JsonEventSender
import android.graphics.Rect
import java.util.HashMap
import app.support.setDebouncedClickListener
import android.content.Context
import android.graphics.ImageFormat
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.hardware.usb.UsbManager
import androidx.lifecycle.LifecycleOwner
import com.example.lib_shufti_socket_sdk.shadow.io.socket.client.IO
import com.example.lib_shufti_socket_sdk.shadow.io.socket.client.Socket
import app.support.SocketRequestInterceptor
import java.net.URISyntaxException
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import android.hardware.camera2.params.StreamConfigurationMap
import android.nfc.NfcAdapter
import app.support.NfcConnectionHandler
import app.support.SensorCollector
import app.support.SensorStatus
import com.google.gson.Gson
import kotlinx.coroutines.withContext
import kotlin.math.abs
import android.util.Base64
import android.widget.FrameLayout
import java.text.SimpleDateFormat
import java.util.Date
import app.support.CameraIntegrityDetector
import com.sp.shuftipro_sdk.utilities.SPUtils.fetchPhraseAgainstID
import com.sp.shuftipro_sdk.utilities.SPUtils.showHideDrawables
import android.annotation.SuppressLint
import android.graphics.YuvImage
import android.media.Image
import android.os.Build
import android.util.DisplayMetrics
import android.view.MotionEvent
import android.view.WindowInsets
import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import java.io.IOException
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.camera.camera2.interop.Camera2CameraInfo
import androidx.camera.core.CameraInfo
import androidx.camera.core.ExperimentalGetImage
import app.support.CarouselSetup
import app.support.EmojiFlags
import java.io.File

/**
 * Log tag used by every printLog call in this class; provideTag returns it too.
 */
private val TAG = AutoCaptureFragment::class.java.simpleName

/**
 * Opts into CameraX's experimental ImageProxy.image access; toJpegImage and toYuvImageFast work on
 * the android.media.Image that such access yields.
 */
@ExperimentalGetImage
class AutoCaptureFragment : BaseFragment() {
    /**
     * Scoped to the host activity through ViewModelProvider(requireActivity()), so currentService,
     * documentType, phrases and the dialog LiveData are shared with the activity's other screens;
     * it cannot be read before the fragment is attached.
     */
    val mainViewModel by lazy { activity.run { ViewModelProvider(requireActivity()).get(MainViewModel::class.java) } }
    /**
     * Inflated lazily with no parent and kept for the fragment's whole life, so onCreateView
     * returns the same root view every time the view is recreated, and binding flags set on it
     * persist until something resets them.
     */
    val autoCaptureBinding by lazy { DataBindingUtil.inflate<FragmentAutoCaptureBinding>(layoutInflater, R.layout.fragment_auto_capture, null, false) }
    /**
     * Document types that get the live auto-capture frame; configureCameraForDocAndAddressService
     * derives isAutoCaptureFrame from this list, and toBitmap ignores address frames whose type is
     * not in it.
     */
    private val autoCaptureSupportedType =
        arrayOf("id_card", "passport", "driving_license", "credit_or_debit_card")
    /**
     * True while the back-side flip animation plays, which is five seconds; sendProofToML returns
     * early and the periodic focus loop skips its turn while it is set.
     */
    private var isFlipAnimationPlaying = false; private lateinit var flipView: LottieAnimationView
    private lateinit var sliderAdapter: SliderAdapter
    /**
     * Bound in bindLayoutForServiceType to the timer text of either the face or the document
     * layout; it carries the hold-still text and the growing liveness hint, so callers check
     * isInitialized before touching it.
     */
    lateinit var tvAutoCaptureTimer: TextView
    /**
     * Parts of the preview carousel: init binds the pager and the dots container, and setupDots
     * fills dots with one ImageView per captured side.
     */
    private lateinit var viewPager: RecyclerView; private lateinit var dotsLayout: LinearLayout; private lateinit var dots: Array<ImageView?>
    private lateinit var errorLayout: View; private lateinit var errorTextView: TextView
    /**
     * Last parsed reply from the capture socket or the local kit; increaseFaceOvalSize reads
     * face_points and clear_conf from it, so a reply must have been handled before that method
     * runs.
     */
    private lateinit var reqResponse: JSONObject
    /**
     * Handle of the five-second refocus loop, kept so startPeriodicFocus and stopPeriodicFocus can
     * cancel the previous loop.
     */
    private var focusJob : Job?= null
    /**
     * Limits sendReplayIntegrity to one successful start per fragment instance; resetValues does
     * not clear it.
     */
    private var replaySent = false
    /**
     * Limits runCameraIntegrityCheck to one run per fragment instance; resetValues does not clear
     * it.
     */
    private var integrityChecked = false
    lateinit var mainView : View
    /**
     * Filled with lens_facing and usb_detected once startCamera has bound the camera.
     */
    private val cameraFingerPrint = JSONObject()
    /**
     * Shutter sound, loaded on an IO coroutine in init and played by playShutterFlash when the
     * camera moves on to a back side.
     */
    private val sound = MediaActionSound()
    /**
     * Frame sampler whose snapshot supplies the frame hashes for the replay integrity check;
     * sendReplayIntegrity reads its size while synchronized on this object.
     */
    val frameCollector = FrameSampler()
    /**
     * Snaps the preview carousel to a single page; configurePreviewPager reads the page index from
     * its snap view, and it is detached when the view or the fragment is destroyed.
     */
    private val snapHelper = LinearSnapHelper()
    /**
     * Back navigation follows a fixed order: a loading NFC step or the view model's
     * exitOnBackPress flag asks for the exit dialog, an open zoom view is closed, the preview
     * screen returns to a fresh front-side camera, an address step flagged popOnAddressBack pops
     * at once, and otherwise the screen underneath on the back stack decides between the exit
     * dialog and a pop.
     */
    private var backPressCallBack = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Ignored while detached, since every branch reads the binding, the view model or the
            // NavController.
            if (isAdded) {
                // continueLoading is set while the NFC step runs from the preview, so back offers
                // the exit dialog instead of leaving that work.
                if (autoCaptureBinding.capturePreviewLayout.continueLoading == true) {
                    mainViewModel.showExitDialog.postValue(true)
                } else if (autoCaptureBinding.isZoomAbleLayout == true) {
                    // Only the zoom view closes; the preview stays as it was.
                    hideZoomView()
                } else if (mainViewModel.exitOnBackPress.value == true) {
                    mainViewModel.showExitDialog.postValue(true)
                } else if (autoCaptureBinding.showCameraLayout == false) {
                    // Leaving the preview discards both captured sides and their encodings, so
                    // capture starts over from the front side with isRetake false and the camera
                    // restarted.
                    currentSide = "FRONT_SIDE"; encodedBase64String = ""; frontSideBitmap = null; encodedBase64StringSide2 = ""
                    backSideBitmap = null; isRetake = false; setCameraLayout(isRetake = false, isCameraStart = true)
                    // Restores the dropdown arrows on the type and country chips, which the retake
                    // button hid, but only when the user may still change those values.
                    if (!mainViewModel.hideTypeSelection) { SPUtils.showHideDrawables(autoCaptureBinding.tvSupportedType, true) }
                    if (!DataClass.isUserSentCountryInRequestObject) { SPUtils.showHideDrawables(autoCaptureBinding.tvFlag, true) }
                } else if (mainViewModel.popOnAddressBack && mainViewModel.currentService.value == "address") {
                    // popOnAddressBack is cleared first so it applies to a single back press.
                    mainViewModel.popOnAddressBack = false; NamespaceSocketHandler.closeSocket(); findNavController().popBackStack()
                } else {
                    // Label of the destination underneath this screen; null means nothing is below
                    // it, and that case always asks for the exit dialog.
                    val previousDestinationLabel: CharSequence? =
                        findNavController().previousBackStackEntry?.destination?.label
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

                        // For example, a previous label of fragment_consent yields false and opens
                        // the exit dialog, while fragment_retry or any label not in the list
                        // yields true and pops back.
                        if (!updatedIsFragmentRetry) {
                            // setValue delivers the dialog request synchronously here, whereas the
                            // other branches post it to a later main-thread pass.
                            mainViewModel.showExitDialog.setValue(true)
                        } else {
                            // The namespace socket is closed before popping so that it does not
                            // stay open after this screen is gone.
                            NamespaceSocketHandler.closeSocket()
                            findNavController().popBackStack()
                        }
                    } else {
                        // Nothing lies below this screen on the back stack, so back cannot pop and
                        // offers the exit dialog.
                        mainViewModel.showExitDialog.postValue(true)
                    }
                }
            }
        }
    }

    /**
     * Consecutive declines from the capture socket; on the face path three or more shrink the
     * oval, onCaptureButtonClicked raises it to 10, and an accepted reply resets it to 0.
     */
    private var autoCaptureFalseCount = 0
    /**
     * Back-side image kept for the preview carousel; retake and back navigation set it to null.
     */
    var backSideBitmap: Bitmap? = null
    var bitmapImage: Bitmap? = null
    /**
     * Reused by sendFrameToNsSocket for each namespace frame and dropped by recycleBitmaps and
     * resetValues.
     */
    var byteArrayOutputStream: ByteArrayOutputStream? = null
    private var cTimer: CountDownTimer? = null
    var camera: Camera? = null
    /**
     * Camera metadata sent as proof_metadata by makeJsonObject; resetValues sets it to null.
     */
    var cameraMetaDataBase64: String? = null
    lateinit var cameraProvider: ProcessCameraProvider
    /**
     * True when the timer finds no new analysis frame since its previous tick; it raises the
     * quality of document frames sent by sendProofToML and picks 100 over 95 in
     * setImageAfterCapture.
     */
    private var captureFromPreview = false
    private var captureIndex = 0
    var completeFrame: Bitmap? = null
    var croppedBitmap: Bitmap? = null
    var cross: ImageView? = null
    /**
     * generationId of completeFrame at the previous timer tick, compared every second to notice a
     * stalled analyzer.
     */
    private var currentFrameId = 0
    /**
     * Page shown in the preview carousel, 0 for the front and 1 for the back; the retake button
     * clears the side at this index.
     */
    private var currentRetakeIndex = 0
    /**
     * Default face oval size in pixels, computed from the screen in startCamera; isLiveness
     * compares the live oval width with the default width to tell whether the oval is still
     * enlarged.
     */
    @JvmField
    var defalutFaceOvalHeight = 0
    @JvmField
    var defalutFaceOvalWidth = 0
    /**
     * Recreated on every setCameraLayout; the sensor collector stores sensor_info in it, and once
     * resetValues sets it to null that write is skipped.
     */
    @JvmField
    var deviceMeta: JSONObject? = null
    /**
     * Consecutive accepted document frames: the second one triggers postDetection, any decline
     * resets it, and the periodic focus loop only runs while it is zero.
     */
    var documentLiveTrueCount = 0
    /**
     * Front-side image encoded at upload quality; makeJsonObject sends it as proof, and retake or
     * back navigation empties it.
     */
    var encodedBase64String: String? = null
    /**
     * Counts replies where the enlarged oval is shown but the face does not fill it; every
     * twentieth one replays the growing hint text under active liveness.
     */
    var faceInOval70PercentCount = 0
    /**
     * Accepted liveness frames on the server path; capture happens when it equals
     * proofCaptureCount, which is 1 with active liveness and 3 otherwise, and any rejected frame
     * resets it.
     */
    var faceLiveNessCount = 0
    private var faceProofTaken = false
    /**
     * Set when the countdown reaches 45, after 15 of its 60 seconds; from then on the red overlay
     * no longer turns on the auto-capturing indicator and the manual button stays enabled.
     */
    var fifteenSecTimeOut = false
    var flipHandler: Handler? = null
    /**
     * Seconds between the last two analyzer callbacks; a gap above 1 makes manual capture take the
     * on-screen preview bitmap instead of the last analysis frame.
     */
    var framedelay = 0.0
    /**
     * Front-side image kept for the preview carousel, set by setImageAfterCapture.
     */
    var frontSideBitmap: Bitmap? = null
    private var hasNfc = false
    /**
     * Analysis use case built in startCamera; stopCamera clears its analyzer, and it is set to
     * null when the view or fragment is destroyed.
     */
    private var imageAnalysis: ImageAnalysis? = null
    private var increasedOvalHeight = 0
    private var increasedOvalWidth = 0
    /**
     * Set in onPause and cleared in onResume; the countdown, sendProofToML, sendProofToLocalKit
     * and sendFrameToNsSocket all stand still while it is true.
     */
    var isAppInbackGround = false
    /**
     * Set by the green and red overlays and cleared by the yellow one; from 54 down to 46 seconds
     * the timer enables the manual button only while it is false.
     */
    var isAutoCaptureSocketConnected = false
    var isAutocaputreTimerEnded = false
    /**
     * Set once an image is stored in setImageAfterCapture; it stops further proofs, error banners,
     * focus-then-send calls and periodic focus.
     */
    private var isCaptured = false
    /**
     * Mirrors any open dialog (country, type, instructions or local verification); while it is
     * true the countdown pauses and no frames are sent.
     */
    var isDialogOpen = false
    private var isFaceOvalSizeIncrease = false
    /**
     * Set by init so that startCamera computes the face oval sizes from the screen once per init.
     */
    private var isFirstTime = false
    /**
     * Set the first time the instructions are shown, so only that first start waits two seconds
     * before the countdown begins.
     */
    private var isInstructionDisplay = false
    private var isInstructionSheetOpen = false
    /**
     * Makes toBitmap launch sendCapturedBitmap once; onResume, instruction sheet dismissal and
     * resetCaptureStates clear it, which sends another first frame to the namespace socket.
     */
    @JvmField
    var isNsFirstFrameProcess = false
    /**
     * True while one side is retaken from the preview; the chip dialogs and the document camera
     * mode carousel are blocked then.
     */
    var isRetake = false
    private var isTimerStarted = false
    /**
     * Turned on when the first proof is sent, so the face and document handlers only show error
     * text once frames are actually being judged.
     */
    private var isToShowError = false
    @JvmField
    var jpegByteArray: ByteArray? = null
    /**
     * Inner proof object built by makeJsonObject and nested under the service key of mainObject.
     */
    var jsonObject: JSONObject? = null
    var lastFrameTimestamp = 0L
    var latestBitmap: Bitmap? = null
    private var loadingHandler: Handler? = null
    private var loadingRunnable: Runnable? = null
    var localFaceLiveNessCount = 0
    var mainObject: JSONObject? = null
    /**
     * Front image encoded at quality 70 in setImageAfterCapture; processNfc does nothing without
     * it.
     */
    var nfcEncodedBase64String: String? = null
    var nsServerObject: JSONObject? = null
    var originalBitmap: Bitmap? = null
    private var processManualCapture = false
    /**
     * Read by handleNfcResponse and processNfc: when set, NFC socket replies are ignored and dates
     * are passed on without reformatting.
     */
    var processNfcFromML = false
    private var shouldCleanup = false
    private var size: Size? = null
    var textIncreased = false
    var timerJob: Job? = null
    private var totalArvgFrame = 0.0
    private var totalFrameCount = 0
    /**
     * Seconds left on the auto-capture countdown; setCameraLayout puts it back to 60.
     */
    var timerValue = 60
    var holdStillText: String = "Hold Still"
    /**
     * Side being captured, compared as a plain string; it picks the proof_name sent to the socket
     * and the fields where setImageAfterCapture stores the encoded image.
     */
    var currentSide: String = "FRONT_SIDE"
    var encodedBase64StringSide2: String = ""
    /**
     * JSON returned by the NFC activity; makeJsonObject parses it into the e_kyc object while
     * hasNfc is true.
     */
    var nfcData: String = ""
    private var showGreen = true
    /**
     * Base64 of the frame accepted by the local kit, set in increaseFaceOvalSize.
     */
    var onDeviceProofBase64: String = ""
    private var socketResponseMessage = ""
    private var previousError = ""
    private var socketClosingReason = ""
    /**
     * Back-side metadata, sent as additional_proof_metadata only when non-empty.
     */
    var cameraMetaDataBase64Side2: String = ""
    /**
     * False while a proof sent by sendProofToML or sendProofToLocalKit awaits a reply, and
     * toBitmap only sends when it is true. In this class it returns to true only on socket
     * failure, on resume, on instruction sheet dismissal and in resetCaptureStates, so after the
     * first send the reply handlers keep the exchange going by calling sendProofToML themselves.
     */
    @JvmField
    var frameProcessed = true
    /**
     * "1" when the front side was auto-captured and "0" when it was taken manually; it is sent as
     * auto_capture, and a face with "1" uploads directly. captureStateSide2 holds the same value
     * for the back side.
     */
    private var captureState = "0"
    private var captureStateSide2 = "0"
    /**
     * Candidate frames scored by the server: each accepted frame maps to its clear_conf value, and
     * the face and document finish steps show the highest-scoring one.
     */
    private val frameMap: HashMap<Bitmap, Double> = HashMap()
    /**
     * Rolling record of at most 15 capture events, sent with SPMOB76 in postDetection and saved on
     * the device after a local face accept.
     */
    private val autoCaptureLogArray: MutableList<String> = ArrayList()
    /**
     * Phrase id for the retake button on page 0, chosen in setUpPreviewPager and reapplied
     * whenever the carousel settles back on the first page.
     */
    private var sliderPhraseId = ""

    /**
     * Drops the oldest entry before adding once the list is full: with 15 entries and the default
     * maxSize, adding another removes index 0 and the size stays 15.
     */
    private fun addLogToArray(data: String, maxSize: Int = 15) {
        if (autoCaptureLogArray.size >= maxSize) {
            autoCaptureLogArray.removeAt(0)
        }
        autoCaptureLogArray.add(data)
    }

    /**
     * Grows or shrinks the face oval over one second by animating its layout width and height in
     * parallel. Without active liveness the arguments are ignored and the oval always animates to
     * the enlarged size; with it the oval goes to the requested size. Returns after only logging
     * when mainView has not been bound yet.
     */
    fun animateFaceOval(width : Int, height : Int) {
        if (!::mainView.isInitialized) {
            SPUtils.printLog(
                TAG,
                "animateFaceOval: mainView not initialized yet"
            )
            return
        }
        val targetWidth = if (DataClass.configObject.active_liveness) width else increasedOvalWidth
        val targetHeight = if (DataClass.configObject.active_liveness) height else increasedOvalHeight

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

        // Waits out the one-second animation so the focus point is taken from the oval's final
        // bounds.
        lifecycleScope.launch {
            delay(1000)
            focusOnCenterOfRectangle()
        }
    }

    /**
     * Cycles loading phrase 3900 with one, two and three trailing dots every 500 ms on the main
     * looper, writing into the face or the document message view by current service. A runnable
     * left from an earlier call is removed first so only one loop runs; since run() reposts
     * through the loadingHandler field, resetValues setting it to null ends the loop at its next
     * tick.
     */
    private fun animateLoadingText() {
        val baseText = SPUtils.fetchPhraseAgainstID(mainViewModel.phrases, "3900")
        val loadingStates = arrayOf("$baseText.    ", "$baseText..   ", "$baseText...  ")
        var index = 0

        loadingRunnable?.let {
            loadingHandler?.removeCallbacks(it)
        }

        loadingHandler = Handler(Looper.getMainLooper())

        loadingRunnable = object : Runnable {
            override fun run() {
                if(mainViewModel.currentService.value =="face")
                    autoCaptureBinding.mainAutoCaptureFaceLayout.autoCaptureMessage.text = loadingStates[index]
                else
                    autoCaptureBinding.mainAutoCaptureDocLayout.autoCaptureMessage.text = loadingStates[index]

                // Wraps the index around the three states: 0, 1, 2 and back to 0.
                index = (index + 1) % loadingStates.size
                loadingHandler?.postDelayed(this, 500)
            }
        }

        loadingHandler?.post(loadingRunnable!!)
    }

    /**
     * Shows the timer text and animates its size from the current value to endTextSize over one
     * second with an ease-in-out curve, then hides it two seconds after the animation starts;
     * textIncreased records that it ran.
     */
    internal fun animateTextSizeIncrease(endTextSize: Float = 30f) {
        textIncreased = true
        tvAutoCaptureTimer.visibility = View.VISIBLE

        val startSize = tvAutoCaptureTimer.textSize
        val endSize = endTextSize

        val animator = ValueAnimator.ofFloat(startSize, endSize)
        animator.duration = 1000
        animator.interpolator = AccelerateDecelerateInterpolator()

        animator.addUpdateListener { valueAnimator ->
            SPUtils.printLog(TAG, "move closer $valueAnimator")
            val animatedValue = valueAnimator.animatedValue as Float
            tvAutoCaptureTimer.textSize = animatedValue
        }
        animator.start()
        // Hide the timer again two seconds after the animation starts
        lifecycleScope.launch {
            delay(2000)
            tvAutoCaptureTimer.visibility = View.GONE
        }
    }


    /**
     * Fades the error banner in over 250 ms after a 20 ms offset and sets its text from an error
     * key. Face keys map to phrases, except under local verification, where the key itself is
     * shown and only face_too_far gets a fixed English sentence. Document keys include FRONT_SIDE
     * and BACK_SIDE, whose phrases have {0} replaced by the selected document type text.
     */
    private fun animation(error: String) {
        val animation = AlphaAnimation(0.0f, 1.0f)
        animation.duration = 250
        animation.startOffset = 20
        animation.repeatMode = Animation.REVERSE
        errorLayout.startAnimation(animation)

        if ((mainViewModel.currentService.value == "face")) {
            if (checkLocalVerificationEnable()) {
                if (error == "face_too_far") {
                    errorTextView.text = "Move closer and position face in oval"
                } else {
                    errorTextView.text = error
                }


            } else {
                when (error) {
                    "face_not_clear", "blurred_face" -> {
                        errorTextView.text = SPUtils.fetchPhraseAgainstID(
                            mainViewModel.phrases,
                            "2372"
                        )

                    }
                    "hold_still" -> {
                        errorTextView.text = SPUtils.fetchPhraseAgainstID(
                            mainViewModel.phrases,
                            "3683"
                        )

                    }
                    "face_not_in_oval", "face_not_real" -> {
                        errorTextView.text = SPUtils.fetchPhraseAgainstID(
                            mainViewModel.phrases,
                            "2371"
                        )

                    }
                    "keep_your_face_still_for_a_second" -> {
                        errorTextView.text = SPUtils.fetchPhraseAgainstID(
                            mainViewModel.phrases,
                            "1799"
                        )

                    }
                    "closed_eye" -> {
                        errorTextView.text = SPUtils.fetchPhraseAgainstID(
                            mainViewModel.phrases,
                            "3138"
                        )

                    }
                    "face_hidden" -> {
                        errorTextView.text = SPUtils.fetchPhraseAgainstID(
                            mainViewModel.phrases,
                            "2371"
                        )

                    }
                    "face_too_far" -> {
                        errorTextView.text = SPUtils.fetchPhraseAgainstID(
                            mainViewModel.phrases,
                            "2373"
                        )

                    }
                    "angle_issue" -> {
                        errorTextView.text = SPUtils.fetchPhraseAgainstID(
                            mainViewModel.phrases,
                            "2374"
                        )
                    }
                    "face_forward" -> {
                        errorTextView.text = SPUtils.fetchPhraseAgainstID(
                            mainViewModel.phrases,
                            "2796"
                        )
                    }
                    else -> {
                        // An unknown face key hides the banner even though setErrorLayoutAnimation
                        // has just made it visible.
                        errorLayout.visibility = View.GONE
                    }
                }

            }
        } else {
            when (error) {
                "FRONT_SIDE", "BACK_SIDE" -> {
                    val name = mainViewModel.selectedDocumentTypeText
                    errorTextView.text =
                        SPUtils.fetchPhraseAgainstID(
                            mainViewModel.phrases,
                            if (error == "FRONT_SIDE") "1312" else "1313"
                        ).replace("{0}", name)


                }
                "side_touching" -> {
                    errorTextView.text =
                        SPUtils.fetchPhraseAgainstID(
                            mainViewModel.phrases,
                            "2365"
                        )

                }
                "missing_corners", "corners_missing" -> {
                    // This setting shows a fixed Arabic text instead of the phrase
                    errorTextView.text = if (SPUtils.is90744SettingWithArabicLanguage(mainViewModel))
                        "\u064a\u0631\u062c\u0649 \u0645\u062d\u0627\u0630\u0627\u0629 \u0627\u0644\u0647\u0648\u064a\u0629 \u062f\u0627\u062e\u0644 \u0627\u0644\u0627\u0637\u0627\u0631"
                    else SPUtils.fetchPhraseAgainstID(
                        mainViewModel.phrases,
                        "3376"
                    )

                }
                "document_too_far" -> {
                    errorTextView.text = SPUtils.fetchPhraseAgainstID(
                        mainViewModel.phrases,
                        "2367"
                    )

                }
                "blurred_document" -> {
                    errorTextView.text = SPUtils.fetchPhraseAgainstID(
                        mainViewModel.phrases,
                        "2368"
                    )
                    // A blurred document also triggers a refocus on the center of the frame.
                    focusOnCenterOfRectangle()

                }
                "document_is_hidden" -> {
                    errorTextView.text =
                        SPUtils.fetchPhraseAgainstID(
                            mainViewModel.phrases,
                            "3376"
                        )


                }
                else -> {
                    // An unknown document key hides the banner as well.
                    errorLayout.visibility = View.GONE

                }
            }
        }
    }

    /**
     * Runs the one-second countdown that paces auto capture. Above 45 the manual button for face
     * and framed documents is enabled only from 54 down to 46, and only while the capture socket
     * is not connected; at 45 it is enabled for good and the face step shows the manual hint. The
     * hint also appears at 44, 30 and 10 and hides at 39, 25 and 5. At 0 it closes the capture
     * socket with sp_sdk_timeout, shows the manual option, restores the oval or overlay and
     * cancels itself.
     */
    private fun autoCaptureTimer() {
        var previousValue = 1

        // Once true, the button stays enabled and the enable rules below are skipped for the
        // remaining ticks.
        var iscaptureEnable = false
        // Counts down once per second while the fragment is in the foreground and no dialog is shown
        timerJob =
            lifecycleScope.launch {
                while (isActive) {
                    delay(1_000)
                    // While a dialog is open or the app is in the background the loop still wakes
                    // every second but does not count, so the 60 seconds only pass while the
                    // screen is in use.
                    if (!isDialogOpen && !isAppInbackGround) {
                        SPUtils.printLog(TAG, "countDown value  $timerValue")

                        // The first counted tick turns 60 into 59.
                        timerValue--
                        if (timerValue > 0) {
                            // Manual documents without the frame are not handled here;
                            // configureCameraForDocAndAddressService enables their button two
                            // seconds after setup.
                            if ((mainViewModel.currentService.value == "face" || autoCaptureBinding.isAutoCaptureFrame == true) && !iscaptureEnable) {
                                if (timerValue > 45) {
                                    // For example at 53 with no socket connection the button is
                                    // enabled, while at 57, or at 53 with the socket connected, it
                                    // is disabled.
                                    if (timerValue < 55 && !isAutoCaptureSocketConnected) {
                                        enableDisableCaptureButton(true)
                                    } else {
                                        enableDisableCaptureButton(false)
                                    }
                                } else {
                                    // From here auto capture is shown as stopped, though frames
                                    // are still sent until the countdown ends or an image is
                                    // captured.
                                    fifteenSecTimeOut = true
                                    autoCaptureBinding.mainAutoCaptureFaceLayout.isAutoCapturing = false
                                    autoCaptureBinding.mainAutoCaptureDocLayout.isAutoCapturing = false
                                    enableDisableCaptureButton(true)
                                    if (mainViewModel.currentService.value == "face") {
                                        setTryManualCaptureLayout(true)
                                        autoCaptureBinding.mainAutoCaptureFaceLayout.isAutoCapturing = false
                                    }
                                    iscaptureEnable = true
                                }
                            }
                            // An unchanged generation id means no new preview frame arrived since the last tick
                            completeFrame?.let {
                                captureFromPreview = (it.generationId == currentFrameId)
                                currentFrameId = it.generationId
                            } ?: run {
                                captureFromPreview = true
                            }
                            // This block only logs autoFocus once per multiple of three; no focus
                            // request is made from here.
                            if (timerValue % 3 == 0) {
                                if (timerValue != previousValue) {
                                    previousValue = timerValue
                                    SPUtils.printLog(TAG, "autoFocus")
                                }
                            }
                            if (timerValue == 44 || timerValue == 30 || timerValue == 10) {
                                SPUtils.printLog(TAG, "manual capture show")
                                setTryManualCaptureLayout(true)
                            }

                            if (timerValue == 39 || timerValue == 25 || timerValue == 5) {
                                SPUtils.printLog(TAG, "manual capture hide")

                                setTryManualCaptureLayout(false)
                            }
                        } else {
                            // Marks the countdown as finished, which also stops sendProofToML from
                            // reconnecting a failed socket.
                            isAutocaputreTimerEnded = true
                            enableDisableCaptureButton(true)
                            // The manual hint text switches to phrase 3386 for the rest of this
                            // run.
                            autoCaptureBinding.tryManual.text = SPUtils.fetchPhraseAgainstID(mainViewModel.phrases, "3386")
                            closeSocketConnection("sp_sdk_timeout")
                            SPUtils.printLog(TAG, "manual capture show")

                            setTryManualCaptureLayout(true)
                            isToShowError = false
                            errorLayout.visibility = View.GONE
                            if (mainViewModel.currentService.value == "face") {
                                lifecycleScope.launch(Dispatchers.Main) {
                                    showFaceOvalAfterDelay(this@AutoCaptureFragment)
                                }
                            } else {
                                lifecycleScope.launch(Dispatchers.Main) {
                                    changeOverlayColorAfterDelay(this@AutoCaptureFragment)
                                }
                            }
                            // Cancels the countdown coroutine itself so the isActive loop ends.
                            this.cancel()
                        }
                    }
                }
            }
        // Runs right after the coroutine is launched, not when it ends, so the first error after a
        // start always shows, because setErrorLayoutAnimation skips a key equal to previousError.
        previousError = ""
    }

    /**
     * Points the shared view fields (mainView, errorTextView, errorLayout, tvAutoCaptureTimer and,
     * for documents, flipView) at either the document or the face include layout, chosen by
     * isAutoCaptureDoc. It must run after configureCameraServiceByCode sets that flag, as
     * setCameraLayout does. Afterwards it hides the error and timer views and the manual hint and
     * resets the loader.
     */
    private fun bindLayoutForServiceType() {
        if (autoCaptureBinding.isAutoCaptureDoc == true) {
            autoCaptureBinding.mainAutoCaptureDocLayout.apply {
                this.mainViewModel = this.mainViewModel
                isAutoCapturing = false
                mainView = flMain
                errorTextView = errorText
                flipView = spLottieFlipAnimation
                flMain.visibility = View.VISIBLE
                tvAutoCaptureTimer = timerText
            }
            errorLayout = autoCaptureBinding.mainAutoCaptureDocLayout.errorLayout
        } else {
            autoCaptureBinding.mainAutoCaptureFaceLayout.apply {
                mainView = flMain
                this.mainViewModel = this.mainViewModel
                isAutoCapturing = false
                errorTextView = errorText
                flMain.visibility = View.VISIBLE
                tvAutoCaptureTimer = timerText
                // With active liveness the timer text starts tiny so that animateTextSizeIncrease
                // visibly grows it.
                if (DataClass.configObject.active_liveness) {
                    timerText.textSize = 2f
                }
            }
            errorLayout = autoCaptureBinding.mainAutoCaptureFaceLayout.errorLayout
        }
        errorLayout.visibility = View.GONE
        if (::tvAutoCaptureTimer.isInitialized) {
            tvAutoCaptureTimer.visibility = View.GONE
        }
        setTryManualCaptureLayout(false)
        mainViewModel.resetLoaderState()
    }

    /**
     * Builds the analysis use case and records its target size in the size field, which
     * startCamera also gives the Preview. Address steps without the frame ask for landscape
     * 1920x1080 and every other step for portrait 1080x1920; face and consent drop to 720x1280
     * when the front camera lacks that size. With the enhanced quality flag, framed document steps
     * ask for a size two same-ratio steps higher, capped at 4K. KEEP_ONLY_LATEST drops frames that
     * arrive while the analyzer is busy, and the chosen resolution is reported as status SPMOB76.
     */
    private fun buildImageAnalysisUseCase(): ImageAnalysis {
        size =
            if (mainViewModel.currentService.value == "address" &&
                autoCaptureBinding.isAutoCaptureFrame == false
            ) {
                Size(1920, 1080)
            } else {
                Size(1080, 1920)
            }

        if (mainViewModel.currentService.value == "face" || mainViewModel.currentService.value == "consent") {
            // A 1080x1920 request is matched against a 1920x1080 sensor output, because
            // isFrontResolutionSupported swaps width and height.
            val isSupportedResolution = isFrontResolutionSupported(requireActivity(), size!!)
            SPUtils.printLog(TAG, "isSupportedResolution $isSupportedResolution")

            if (!isSupportedResolution) {
                size = Size(720, 1280)
            }
        }
        val imageAnalysis =
            ImageAnalysis
                .Builder()
                .setTargetRotation(Surface.ROTATION_0)
                .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)

        val activeService = mainViewModel.currentService.value
        // Only document, document_two and address steps with the auto-capture frame qualify for
        // the enhanced size.
        val autoCaptureDoc = (
            (
                activeService == "document" ||
                    activeService == "document_two" ||
                    activeService == "address"
            ) &&
                autoCaptureBinding.isAutoCaptureFrame == true
        )
        val enhancedFlag = DataClass.isEnhancedImageQualitySdk
        val enhancedSize = if (enhancedFlag && autoCaptureDoc) pickHigherSameAspectSize(size!!, 2) else null
        // A found size goes through a ResolutionSelector that prefers higher resolution over frame
        // rate and falls back to the closest higher, then lower, size; otherwise the plain target
        // resolution is used.
        if (enhancedSize != null) {
            imageAnalysis.setResolutionSelector(
                ResolutionSelector.Builder()
                    .setAllowedResolutionMode(ResolutionSelector.PREFER_HIGHER_RESOLUTION_OVER_CAPTURE_RATE)
                    .setAspectRatioStrategy(AspectRatioStrategy.RATIO_16_9_FALLBACK_AUTO_STRATEGY)
                    .setResolutionStrategy(
                        ResolutionStrategy(enhancedSize, ResolutionStrategy.FALLBACK_RULE_CLOSEST_HIGHER_THEN_LOWER),
                    ).build(),
            )
        } else {
            imageAnalysis.setTargetResolution(size!!)
        }

        // The logged size is the enhanced one when found, else the default size.
        val finalCameraSize: Size? = enhancedSize ?: size
        SPUtils.printLog(
            TAG,
            "Analysis resolution selection: ${
                if (enhancedSize != null) {
                    "ENHANCED ${enhancedSize.width}x${enhancedSize.height} (flag ON, doc auto-capture)"
                } else {
                    "DEFAULT ${size?.width}x${size?.height} (enhancedFlag=${DataClass.isEnhancedImageQualitySdk}, docAutoCapture=$autoCaptureDoc)"
                }
            }",
        )
        val isEnhanced = enhancedSize != null
        // A failure to build or send this log is only recorded and does not stop the camera from
        // starting.
        try {
            val command: JSONObject = JSONObject()
            command.put("camera_resolution", "${finalCameraSize?.width.toString()}x${finalCameraSize?.height.toString()}")
            command.put("enhanced", isEnhanced)
            command.put("enhanced_flag", DataClass.isEnhancedImageQualitySdk)
            command.put("doc_auto_capture", autoCaptureDoc)
            command.put("service", activeService)
            val jsonString: String = command.toString()

            SocketIOManager.sendStatusLog("SPMOB76", jsonString)
        } catch (e: Exception) {
            ExceptionLogger.logException(e, StringBuilder("resolution sp_mob_76 log failed: "), SPUtils, TAG)
        }
        return imageAnalysis.build()
    }

    /**
     * Gives the country and type chips and the heading a white background with black text and icon
     * tint, the style used for consent and for documents without the auto-capture frame.
     */
    private fun cameraScreenHeadingTextBackgroundChange() {
        BindingAdapter.setCustomBackGround(
            autoCaptureBinding.tvModel, AppColors.colorWhite, AppColors.colorWhite, 20f
        )
        BindingAdapter.setCustomTextColor(autoCaptureBinding.tvFlag, AppColors.colorBlack)
        BindingAdapter.setCustomDrawableTint(autoCaptureBinding.tvFlag, AppColors.colorBlack)
        BindingAdapter.setCustomTextColor(autoCaptureBinding.tvSupportedType, AppColors.colorBlack)
        BindingAdapter.setCustomDrawableTint(autoCaptureBinding.tvSupportedType, AppColors.colorBlack)
        autoCaptureBinding.tvFlag.background =
            AppColors.createRoundedRectangleDrawable(AppColors.colorWhite, AppColors.colorWhite, null)
        autoCaptureBinding.tvSupportedType.background =
            AppColors.createRoundedRectangleDrawable(AppColors.colorWhite, AppColors.colorWhite, null)
        autoCaptureBinding.tvModel.setTextColor(
            ContextCompat.getColor(
                requireActivity(), R.color.black_color
            )
        )
    }

    /**
     * Clears the fingerprint data by resetting the total frame count and total average frame value to zero.
     * This method should be called when you need to clear the accumulated frame data.
     */
    private fun clearFingerprint() {
        totalFrameCount = 0
        totalArvgFrame = 0.0
    }

    private fun cancelTimer() {
        // Cancels the countdown job; its loop ends at its next suspension point.
        isTimerStarted = false
        timerJob?.cancel()
    }

    /**
     * Changes the overlay color based on the specified color type.
     *
     * @param colorType The type of color to set. Possible values are:
     *                  - 1: yellow
     *                  - 2: green
     *                  - 3: red
     *
     * This function updates the UI with the appropriate color and drawable
     * based on the given color type.
     */
    internal fun changeAutoCaptureOverlayColor(colorType: Int) {
        var color = Color.parseColor("#FAD92B")
        var resourceToSet = R.drawable.sp_yellow_oval

        // Every branch sets a color; 1 also turns the auto-capturing indicators off and marks the
        // socket as not connected, while 2 and 3 mark it connected.
        when (colorType) {
            1 -> {
                SPUtils.printLog(TAG, "changeAutoCaptureOverlayColor yellow")
                autoCaptureBinding.mainAutoCaptureFaceLayout.setIsAutoCapturing(false)
                autoCaptureBinding.mainAutoCaptureDocLayout.setIsAutoCapturing(false)
                isAutoCaptureSocketConnected = false
                color = Color.parseColor("#FAD92B")
                resourceToSet = R.drawable.sp_yellow_oval
            }

            2 -> {
                isAutoCaptureSocketConnected = true
                SPUtils.printLog(TAG, "changeAutoCaptureOverlayColor green")
                color = Color.parseColor("#0d997b")
                resourceToSet = R.drawable.sp_green_oval
            }

            3 -> {
                // Before the 45-second point the red overlay turns the auto-capturing indicator
                // on; under local verification the face indicator stays off.
                if (!fifteenSecTimeOut) {
                    if (!checkLocalVerificationEnable())
                        autoCaptureBinding.mainAutoCaptureFaceLayout.setIsAutoCapturing(true)
                    autoCaptureBinding.mainAutoCaptureDocLayout.setIsAutoCapturing(true)
                }
                isAutoCaptureSocketConnected = true
                color = Color.parseColor("#EF5350")
                resourceToSet = R.drawable.sp_red_oval
                SPUtils.printLog(TAG, "changeAutoCaptureOverlayColor red")
            }
        }
        // The view change is posted to the main dispatcher so that callers on any thread can use
        // this method.
        lifecycleScope.launch(Dispatchers.Main) {
            SPUtils.printLog(TAG, "overlay log")
            // The face oval swaps its drawable, while the document frame keeps its drawable and
            // only changes tint.
            if (mainViewModel.currentService.value == "face") mainView.setBackgroundResource(
                resourceToSet
            )
            else mainView.backgroundTintList = ColorStateList.valueOf(color)
        }
    }

    // Function to change the constraints of supported type and heading for non-auto-capture scenarios
    private fun changeSupportedTypeAndHeadingConstraintsForNonAutoCapture() {
        val updateLayoutParams =
            (autoCaptureBinding.llFlagSupportedType.layoutParams as ConstraintLayout.LayoutParams).apply {
                // Set vertical bias to 0, aligning views at the top
                verticalBias = 0f
            }
        // Set the updated layout parameters to the llFlagSupportedType LinearLayout
        autoCaptureBinding.llFlagSupportedType.layoutParams = updateLayoutParams

        (autoCaptureBinding.tvModel.layoutParams as ConstraintLayout.LayoutParams).apply {
            // Clear existing constraints for tvModel
            bottomToTop = ConstraintLayout.LayoutParams.UNSET
            // Anchor tvModel's top to the bottom of the llFlagSupportedType
            topToBottom = autoCaptureBinding.llFlagSupportedType.id
            // Set the margin from the top
            topMargin = SPUtils.getDp(10)
        }.also { autoCaptureBinding.tvModel.layoutParams = it }


    }

    /**
     * Checks whether a back side image is required based on the current verification type.
     * @return `true` if a back side image is required; `false` otherwise.
     */
    private fun checkBackSideRequired(): Boolean {
        // Face and consent never need a back side. For other steps it is true only when
        // backSideProofs marks the document type and no back image is encoded yet: an id_card
        // marked true gives true after its front capture and false once encodedBase64StringSide2
        // is filled.
        return if (mainViewModel.currentService.value != "face" && mainViewModel.currentService.value != "consent")
            if (mainViewModel.backSideProofs[mainViewModel.documentType] == true) encodedBase64StringSide2 == ""
            else false
        else false
    }

    private fun checkLocalVerificationEnable(): Boolean {
        // All three must hold: the local face flag, a retry list of exactly one service, and the
        // face step.
        return DataClass.enableLocalFaceVerification && mainViewModel.retryServiceList.size == 1 && mainViewModel.currentService.value == "face"
    }

    /**
     * Sets up the consent step: no auto-capture frame, the type chip shows the document type, the
     * country chip is hidden after 200 ms, and the heading becomes HTML with the consent data in
     * the theme color. A consent view whose withFace is "0" uses phrase 1615 with dataToShow; any
     * other case uses phrase 2206 with {0} replaced by phrase 8301. The manual button is enabled
     * after two seconds.
     */
    private fun configureCameraForConsentService() {
        changeSupportedTypeAndHeadingConstraintsForNonAutoCapture()
        val countryName = SPUtils.fetchPhraseAgainstID(mainViewModel.phrases, "8301")

        autoCaptureBinding.showFlagSupportedType =
            !mainViewModel.hideTypeSelection


        SPUtils.setTextSize(autoCaptureBinding.tvModel, "Normal")

        lifecycleScope.launch {
            delay(200)
            autoCaptureBinding.tvFlag.visibility = View.GONE
        }

        val headingTextType = SPUtils.getTranslationFromText(
            mainViewModel.documentType, mainViewModel.phrases
        )
        autoCaptureBinding.tvSupportedType.text = headingTextType

        autoCaptureBinding.tvModel.isVisible = true
        autoCaptureBinding.isAutoCaptureDoc = false
        autoCaptureBinding.isAutoCaptureFrame = false
        autoCaptureBinding.capturePreviewLayout.tvPreviewDocText.text =
            SPUtils.fetchPhraseAgainstID(mainViewModel.phrases, "2353")
        autoCaptureBinding.capturePreviewLayout.tvPreviewDocSubtext.visibility = View.GONE
        val consentData =
            mainViewModel.verificationPayload.data?.pendingSteps?.let { SPUtils.checkIsObject(it) }?.consentView?.dataToShow

        val consentView =
            mainViewModel.verificationPayload.data?.pendingSteps?.let { SPUtils.checkIsObject(it) }?.consentView


        if (consentView?.withFace != null && consentView.withFace == "0"
        ) {
            val consentWithoutFace = SPUtils.fetchPhraseAgainstID(mainViewModel.phrases, "1615") +
                    "<br>" +
                    "<font color=\"" + DataClass.configObject.themeColor + "\">" +
                    SPUtils.fetchPhraseAgainstID(mainViewModel.phrases, "1547") + ": " + consentView.dataToShow +
                    "</font>"
            autoCaptureBinding.tvModel.text = Html.fromHtml(consentWithoutFace)

        } else {
            val consentWithFace =
                SPUtils.fetchPhraseAgainstID(mainViewModel.phrases, "2206")
                    .replace("{0}", countryName) +
                        "<br>" +
                        "<font color=\"" + DataClass.configObject.themeColor + "\">" +
                        SPUtils.fetchPhraseAgainstID(mainViewModel.phrases, "1547") + ": " + consentData +
                        "</font>"
            autoCaptureBinding.tvModel.text = Html.fromHtml(consentWithFace)

        }
        lifecycleScope.launch(Dispatchers.Main) {
            delay(2000)
            enableDisableCaptureButton(true)
        }

        cameraScreenHeadingTextBackgroundChange()
    }

    //    **********************************************************************************
    //    *************************   configure Camera for doc and address Service service   **********************
    //    *********************************************************************************
    private fun configureCameraForDocAndAddressService() {
        // Sets up document and address steps. isAutoCaptureFrame is true only for types in
        // autoCaptureSupportedType; those get white heading text over the frame with the chips
        // pinned to the bottom, while other types get the manual button after two seconds and the
        // top-aligned white chip style. Address uses normal heading text and its own subtext
        // phrase, documents use bold. The frame ratio is 1.05 for passports and 1.2 otherwise.
        autoCaptureBinding.showFlagSupportedType = !mainViewModel.hideTypeSelection
        if (mainViewModel.currentService.value == "address") {
            SPUtils.setTextSize(autoCaptureBinding.tvModel, "Normal")
            SPUtils.setTextSize(autoCaptureBinding.mainAutoCaptureDocLayout.tvModel, "Normal")
            autoCaptureBinding.capturePreviewLayout.tvPreviewDocSubtext.text =
                SPUtils.fetchPhraseAgainstID(mainViewModel.phrases, "2354")
            val docLabel = SPUtils.getTranslationFromText(
                mainViewModel.documentType, mainViewModel.phrases
            )
            autoCaptureBinding.tvSupportedType.text = docLabel
        } else {
            SPUtils.setTextSize(autoCaptureBinding.tvModel, "Bold")
            SPUtils.setTextSize(autoCaptureBinding.mainAutoCaptureDocLayout.tvModel, "Bold")
            autoCaptureBinding.capturePreviewLayout.tvPreviewDocSubtext.text =
                SPUtils.fetchPhraseAgainstID(mainViewModel.phrases, "2352")
        }

        autoCaptureBinding.capturePreviewLayout.tvPreviewDocText.text =
            SPUtils.fetchPhraseAgainstID(mainViewModel.phrases, "2782")

        // Retyping the document through the type dialog reruns this method, so the frame flag
        // follows the new type.
        autoCaptureBinding.isAutoCaptureFrame =
            autoCaptureSupportedType.contains(mainViewModel.documentType)
        autoCaptureBinding.isAutoCaptureDoc = true
        if (autoCaptureBinding.isAutoCaptureFrame == true) {
            autoCaptureBinding.tvModel.visibility = View.VISIBLE

            SPUtils.setHeadingForDocumentSide(
                currentSide,
                mainViewModel,
                autoCaptureBinding.tvModel,
                autoCaptureBinding.tvFlag,
                autoCaptureBinding.tvSupportedType
            )
        } else {

            lifecycleScope.launch(Dispatchers.Main) {
                delay(2000)
                enableDisableCaptureButton(true)
            }

            SPUtils.setHeadingForDocumentSide(
                currentSide,
                mainViewModel,
                autoCaptureBinding.tvModel,
                autoCaptureBinding.tvFlag,
                autoCaptureBinding.tvSupportedType
            )
            autoCaptureBinding.tvModel.visibility = View.VISIBLE
        }

        // On the first setCameraLayout for a document this runs before bindLayoutForServiceType
        // binds mainView, so the guard skips the ratio then; resetCaptureStates applies the
        // passport ratio afterwards.
        if (::mainView.isInitialized) {
            if (mainViewModel.documentType == "passport") setAspectRatio(mainView, "1.05")
            else setAspectRatio(mainView, "1.2")
        }


        // Framed types get white chip text and icons over the camera image and no heading
        // background.
        if (autoCaptureSupportedType.contains(mainViewModel.documentType)) {
            autoCaptureBinding.tvModel.setTextColor(
                ContextCompat.getColor(
                    requireActivity(), R.color.white_color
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

            BindingAdapter.setCustomTextColor(
                autoCaptureBinding.tvFlag, AppColors.colorWhite
            )
            BindingAdapter.setCustomDrawableTint(
                autoCaptureBinding.tvFlag, AppColors.colorWhite
            )

            BindingAdapter.setCustomTextColor(
                autoCaptureBinding.tvSupportedType, AppColors.colorWhite
            )
            BindingAdapter.setCustomDrawableTint(
                autoCaptureBinding.tvSupportedType, AppColors.colorWhite
            )


            // Framed documents pin the chips to the bottom of their area and anchor the heading
            // directly above the frame, with its top constraint removed.
            val llFlagTypeParams =
                autoCaptureBinding.llFlagSupportedType.layoutParams as ConstraintLayout.LayoutParams
            llFlagTypeParams.verticalBias = 1f
            autoCaptureBinding.llFlagSupportedType.layoutParams = llFlagTypeParams

//            updating model top margin
            val layoutParams =
                autoCaptureBinding.tvModel.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.bottomToTop = autoCaptureBinding.flMain.id
            // -1 is ConstraintLayout's UNSET value, so the heading no longer hangs below the
            // chips.
            layoutParams.topToBottom = -1
            layoutParams.topMargin = 0
            autoCaptureBinding.tvModel.layoutParams = layoutParams

        } else {
            changeSupportedTypeAndHeadingConstraintsForNonAutoCapture()
            cameraScreenHeadingTextBackgroundChange()
        }


        // With this customisation the country chip is always hidden.
        if (DataClass.isSdkCustomisation181Enable) {
            autoCaptureBinding.tvFlag.visibility = View.GONE
        }
    }

    //    *************************************************************************
    //    *************************  configure Camera Face Service Screen **********************
    //    ***********************************************************************
    private fun configureCameraForFaceService() {
        // Sets up the face step: an oval with a 0.7 aspect ratio, the heading below the help icon,
        // no chips, the manual button disabled until the countdown enables it, and the face flags
        // set (auto-capture frame on, document layout off).
        setAspectRatio(autoCaptureBinding.flMain, "0.7")
        val layoutParams =
            autoCaptureBinding.tvModel.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.verticalBias = 0f
        layoutParams.topToBottom = autoCaptureBinding.ivHelp.id
        layoutParams.bottomToTop = autoCaptureBinding.flMain.id
        layoutParams.topMargin = SPUtils.getDp(10)
        autoCaptureBinding.tvModel.layoutParams = layoutParams

        autoCaptureBinding.showFlagSupportedType = false
        SPUtils.setTextSize(autoCaptureBinding.tvModel, "Bold")
        enableDisableCaptureButton(false)

        autoCaptureBinding.tvModel.visibility = View.VISIBLE
        autoCaptureBinding.capturePreviewLayout.tvPreviewDocText.text =
            SPUtils.fetchPhraseAgainstID(mainViewModel.phrases, "2351")
        autoCaptureBinding.capturePreviewLayout.tvPreviewDocSubtext.visibility = View.GONE

        autoCaptureBinding.isAutoCaptureFrame = true
        autoCaptureBinding.isAutoCaptureDoc = false
        autoCaptureBinding.tvModel.text = SPUtils.fetchPhraseAgainstID(mainViewModel.phrases, "2963")
    }

    //   *************************************************************************************************
    //   *********************** configure camera screen by its serviceCode  **************
    //  ********************************************************************************************
    internal fun configureCameraServiceByCode() {
        // Dispatches on the current service; any other value leaves the screen as it was. It also
        // reruns after a country or type choice so the heading and chips match the new selection.
        when (mainViewModel.currentService.value) {
            "document", "document_two", "address" -> {
                configureCameraForDocAndAddressService()
            }

            "face" -> {
                configureCameraForFaceService()
            }

            "consent" -> {
                configureCameraForConsentService()
            }
        }
    }

    /**
     * Starts text recognition on the captured document through an optional class reached by
     * reflection: its getInstance singleton and its startTextRecognition(Bitmap, Function1)
     * method, run on an IO coroutine with an MlKitResultListener. When the class or method is
     * absent the exception is only printed, and the NFC socket path carries on alone.
     */
    private fun configureGoogleMLKit(capturedDocImage: Bitmap?) {
        try {
            val googleMlKit = Class.forName("nfc.shuti.sdk.util.MlKitManager")
            val getInstance = googleMlKit.getMethod("getInstance")
            val mlKitInstance = getInstance.invoke(null)
            mlKitInstance?.let {
                val startTextRecognition = googleMlKit.getMethod(
                    "startTextRecognition",
                    Bitmap::class.java,
                    Function1::class.java
                )

                val clickListener = MlKitResultListener(this@AutoCaptureFragment)

                lifecycleScope.launch(Dispatchers.IO) {
                    runMlKitTextRecognition(
                        startTextRecognition, mlKitInstance, capturedDocImage ?: return@launch, clickListener
                    )
                }

            }

        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
        }
    }

    //   ********************************* Local Kit configuration **************************
    private fun configureLocalKit() {
        // Only connect if not already connected
        if (LocalKitReflectHelper.kitInstance != null) return
        // Connects through LocalKitReflectHelper and routes its events: on open it reflectively
        // calls configModelKeyApiGenerator with the activity, this scope and the base URL;
        // messages reuse handleSocketMessage like the server socket; results go to
        // handleLocalKitResponse on the main thread; a failure declines the face step.
        val activity = requireActivity()

        LocalKitReflectHelper.connect(activity, lifecycleScope) { resp ->

            resp?.let {
                SPUtils.printLog(TAG, "configureLocalKit  ${it}")
                when (it.status) {
                    SocketEventType.ON_OPEN -> {
                        val currentActivity = requireActivity()
                        try {

                            // The method is found by name among the declared methods and made
                            // accessible, so a private method also works; a null kitClass makes !!
                            // throw, and the catch below logs that.
                            val getKeyMethod: Method? = LocalKitReflectHelper.kitClass!!
                                .declaredMethods
                                .firstOrNull { m -> m.name == "configModelKeyApiGenerator" }
                                ?.apply { isAccessible = true }

                            getKeyMethod?.invoke(
                                LocalKitReflectHelper.kitInstance,
                                currentActivity,
                                lifecycleScope,
                                DataClass.base_url,
                                null
                            )
                            SPUtils.printLog(
                                "LocalKitReflectHelper", "getServerEncryptedKey invoked successfully"
                            )


                        } catch (ex: Exception) {
                            SPUtils.printLog(
                                "LocalKitReflectHelper", "getServerEncryptedKey error: ${ex.message}"
                            )
                            ex.printStackTrace()
                        }
                    }

                    SocketEventType.ON_MESSAGE -> {
                        val msg = it.message
                        handleSocketMessage(msg)
                    }

                    SocketEventType.ON_RESULT -> {
                        SPUtils.printLog("ON_RESULT", it.toString())
                        lifecycleScope.launch(Dispatchers.Main) {
                            handleLocalKitResponse(it, this@AutoCaptureFragment)
                        }
                    }

                    SocketEventType.ON_FAILURE -> {
                        // A failure builds a face decline with reason multiclass_fail and sends
                        // the flow to the result screen as verification.declined.
                        val verificationStatusModel = Reason()
                        val decline = arrayListOf<DeclineReasonObject>()
                        decline.add(
                            DeclineReasonObject(
                                "multiclass_fail",
                                "Liveness verification failed",
                                "Liveness verification failed"
                            )
                        )
                        verificationStatusModel.face = decline
                        // reasonLive and fragmentLive are set at once with setValue, while
                        // statusLive is posted and arrives on a later main-thread pass.
                        mainViewModel.reasonLive.value = verificationStatusModel
                        mainViewModel.statusLive.postValue("verification.declined")
                        mainViewModel.fragmentLive.value = "FRAG_RESULT"
                    }

                    else -> Unit
                }
            }
        }
    }

    private fun configureMLSocket() {
        if (checkLocalVerificationEnable()) {
            configureLocalKit()
        } else {
            // Without local face verification a WebSocket is opened to the face or document path
            // on the capture host, as rewritten by ApiUrlResolver.
            var verifyUrl = if (mainViewModel.currentService.value == "face") {
                ApiUrlResolver.rewriteHost("wss://capture.example/") + "face"
            } else {
                ApiUrlResolver.rewriteHost("wss://capture.example/") + "document"
            }
            SPUtils.printLog("AutoCaptureSocketConnectionHandler", "url: $verifyUrl")
            SPUtils.logWebViewEvent("AutoCaptureSocketConnectionHandler", "AutoCapture socket connecting")

            try {
                // The listener is a shared singleton, so its state, pending message, callback and
                // scope are set before the socket opens, letting any reply reach this fragment's
                // handlers; closeSocketConnection clears them again.
                AutoCaptureSocketListener.apply {
                    state = mainViewModel
                    pendingMessage = mainViewModel.pendingSocketMessage
                    callback = { response ->
                        response?.let {
                            when (it.status) {
                                SocketEventType.ON_OPEN -> handleSocketOpen()
                                // Messages use the same handler as the local kit, so both paths
                                // drive the same face and document logic.
                                SocketEventType.ON_MESSAGE -> handleSocketMessage(it.message)
                                SocketEventType.ON_CLOSING -> handleSocketClosing(it.message)
                                SocketEventType.ON_CLOSED -> handleSocketClosed(it.message)
                                SocketEventType.ON_FAILURE -> handleSocketFailure(it.message)
                                // The capture socket never reports a local-kit result.
                                else -> {}
                            }
                        }
                    }
                    scope = lifecycleScope
                }

                // Caching is turned off both on the client and on the request.
                val okHttpClient = OkHttpClient().newBuilder().cache(null).build()
                val cacheControl = CacheControl.Builder().noCache().build()
                val request = Request.Builder()
                    .addHeader("Cache-Control", "no-cache")
                    .cacheControl(cacheControl)
                    .url(verifyUrl)
                    .build()

                // The socket is opened on an IO coroutine; connection failures after this arrive
                // as ON_FAILURE, and the catch below only covers setup done on this thread.
                lifecycleScope.launch(Dispatchers.IO) {
                    AutoCaptureSocketListener.socket = okHttpClient.newWebSocket(request, AutoCaptureSocketListener)
                }
            } catch (e: Exception) {
                SPUtils.printLog("AutoCaptureSocketConnectionHandler connect", e.message.toString())
                SPUtils.logWebViewEvent("AutoCaptureSocketConnectionHandler", "AutoCapture socket connect failed: ${e.message}")
                e.printStackTrace()
            }
        }
    }

    /**
     * Builds the horizontal preview carousel. Tapping an image hides the preview panel and opens
     * the image in the zoom view. When a scroll settles, the snapped page sets the selected dot,
     * currentRetakeIndex, currentSide and the retake button text, and the heading is redrawn for
     * that side.
     */
    private fun configurePreviewPager() {
        viewPager.layoutManager =
            LinearLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false)
        sliderAdapter = SliderAdapter(requireActivity(), SPUtils.fetchPhraseAgainstID(mainViewModel.phrases, "3525")) { it ->
            autoCaptureBinding.capturePreviewLayout.mainContainer.visibility = View.GONE
            autoCaptureBinding.ivZoomAble.setImageBitmap(it)
            autoCaptureBinding.isZoomAbleLayout = true
            mainViewModel.prepareZoom()
        }
        viewPager.adapter = sliderAdapter
        snapHelper.attachToRecyclerView(viewPager)

        viewPager.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
                // Update the selected dot once scrolling has settled
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val snapView = snapHelper.findSnapView(rv.layoutManager)
                    // The position of the snapped child view is the page index.
                    val scrolledPage = rv.layoutManager?.getPosition(snapView!!)
                    scrolledPage?.let {
                        if (it != RecyclerView.NO_POSITION) {
                            selectDot(it)
                            currentRetakeIndex = it
                            if (it == 0) {
                                autoCaptureBinding.capturePreviewLayout.btnRetake.text = SPUtils.fetchPhraseAgainstID(mainViewModel.phrases, sliderPhraseId)
                                currentSide = "FRONT_SIDE"
                            } else {
                                // Change the retake button text according to current side
                                currentSide = "BACK_SIDE"
                                // Passports and other types share phrase 7387 for the back page;
                                // cards use 8234.
                                if (mainViewModel.documentType == "passport") {
                                    autoCaptureBinding.capturePreviewLayout.btnRetake.text = SPUtils.fetchPhraseAgainstID(mainViewModel.phrases,  "7387")
                                } else if (mainViewModel.documentType == "credit_or_debit_card") {
                                    autoCaptureBinding.capturePreviewLayout.btnRetake.text = SPUtils.fetchPhraseAgainstID(mainViewModel.phrases,  "8234")
                                } else {
                                    autoCaptureBinding.capturePreviewLayout.btnRetake.text = SPUtils.fetchPhraseAgainstID(mainViewModel.phrases,  "7387")
                                }
                            }
                            setHeadingTitle(autoCaptureBinding.capturePreviewLayout.tvPreviewDocText)
                        }
                    }
                }
            }
        })
    }

    /**
     * Crops the part of a frame under mainView by scaling the view's screen rectangle to the
     * bitmap: each coordinate is multiplied by bitmap size and divided by display size. With a
     * 1080x2340 display, a 1080x1920 bitmap and a document frame at left 100, top 600, size
     * 880x560, the tiny offsets round to 0, giving x 100, y 492, width 880 and height 459. If the
     * fragment has no activity the input is returned uncropped.
     */
    private fun cropBitmap(bmpToCrop: Bitmap, manualCapture: Boolean = false): Bitmap {
        var bmp = bmpToCrop
        activity?.let {
            val defaultDisplay = requireActivity().windowManager?.defaultDisplay!!
            val screenHeight = defaultDisplay.height
            val screenWidth = defaultDisplay.width

            val rectangleHeight = mainView.height
            val rectangleWidth = mainView.width
            val rectangleLeft = mainView.left
            val rectangleTop = mainView.top
            val bitmapHeight = bmpToCrop.height
            val bitmapWidth = bmpToCrop.width

            var offSetOfXCoordinate: Int
            var offSetOfYCoordinate: Int
            // For documents 0.0001 of the size rounds to 0 for any view under 10,000 px, so no
            // margin is added; for faces only the vertical margin of 5% of the view height
            // survives rounding, added above and below.
            if(mainViewModel.currentService.value != "face") {
                offSetOfXCoordinate = (rectangleWidth * 0.0001).toInt()
                offSetOfYCoordinate = (rectangleHeight * 0.0001).toInt()
            } else {
                offSetOfXCoordinate = (rectangleWidth * 0.00001).toInt()
                offSetOfYCoordinate = (rectangleHeight * 0.05).toInt()
            }

            // Map the rectangle from screen coordinates to bitmap coordinates
            var targetRectX = (rectangleLeft - offSetOfXCoordinate) * bitmapWidth / screenWidth
            // Multiplication comes before the integer division, so precision is lost only once per
            // coordinate.
            var targetRectY = (rectangleTop - offSetOfYCoordinate) * bitmapHeight / screenHeight
            var targetRectWidth = (rectangleWidth + (2 * offSetOfXCoordinate)) * bitmapWidth / screenWidth
            var targetRectHeight = (rectangleHeight + (2 * offSetOfYCoordinate)) * bitmapHeight / screenHeight

            // Clamps the rectangle inside the bitmap: an x of -10 shortens the width by 10 and
            // moves x to 0, and a rectangle that runs past the right or bottom edge is cut at that
            // edge.
            if (targetRectX < 0) {
                targetRectWidth += targetRectX
                targetRectX = 0
            } else if (targetRectX + targetRectWidth > bitmapWidth) {
                targetRectWidth = bitmapWidth - targetRectX
            }

            if (targetRectY < 0) {
                targetRectHeight += targetRectY
                targetRectY = 0
            } else if (targetRectY + targetRectHeight > bitmapHeight) {
                targetRectHeight = bitmapHeight - targetRectY
            }

            bmp = Bitmap.createBitmap(bmpToCrop, targetRectX, targetRectY, targetRectWidth, targetRectHeight)
        }
        return bmp
    }

    /**
     * Returns the face oval to its smaller state after repeated declines: candidate frames and the
     * in-oval and local liveness counters are cleared, and if the oval was enlarged it is animated
     * through animateFaceOval, the overlay turns red and the call waits one second. It then keeps
     * sending proofs unless a face proof is already taken, and hides the timer text.
     */
    suspend fun decreaseFaceOvalSize() {
        frameMap.clear()
        faceInOval70PercentCount = 0
        localFaceLiveNessCount = 0
        if (isFaceOvalSizeIncrease) {
            animateFaceOval(defalutFaceOvalWidth, defalutFaceOvalHeight)
            changeAutoCaptureOverlayColor(3)
            isFaceOvalSizeIncrease = false
            // Waits for the one-second oval animation before logging and sending again.
            delay(1000)
            addLogToArray("Face oval Decrease")
        }
        if (!faceProofTaken) {
            sendProofToML()
        }
        lifecycleScope.launch(Dispatchers.Main) {
            hideAutoCaptureTimer(this@AutoCaptureFragment)
        }
    }

    /**
     * The capture button's enabled state and its visibility binding always change together.
     */
    private fun enableDisableCaptureButton(isEnable: Boolean) {
        autoCaptureBinding.ivButtonCapture.isEnabled = isEnable
        autoCaptureBinding.captureButtonVisibity = isEnable
    }

    /**
     * Mirrors the image horizontally; setImageAfterCapture applies it to face captures from the
     * front camera.
     */
    private fun flip(src: Bitmap): Bitmap {
        val matrix = Matrix()
        matrix.preScale(-1.0f, 1.0f)
        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true)
    }

    /**
     * Requests autofocus at a point in preview-view coordinates with auto-cancel disabled, so
     * focus stays at that point until the next request.
     */
    private fun focusOnCamera(xValue: Float, yValue: Float) {
        val factory: MeteringPointFactory = autoCaptureBinding.previewView.meteringPointFactory
        val point: MeteringPoint = factory.createPoint(xValue, yValue)
        val action = FocusMeteringAction.Builder(point, FocusMeteringAction.FLAG_AF)
            .disableAutoCancel()
            .build()
        camera?.cameraControl?.startFocusAndMetering(action)
    }

    /**
     * Focuses on the center of mainView from its position and size: x 100, y 600, width 880 and
     * height 560 give the point 540, 880.
     */
    private fun focusOnCenterOfRectangle() {
        val mainViewX = mainView.x
        val mainViewY = mainView.y
        val mainViewWidth = mainView.width
        val mainViewHeight = mainView.height
        val centerX = mainViewX + (mainViewWidth / 2.0f)
        val centerY = mainViewY + (mainViewHeight / 2.0f)
        focusOnRectangleArea(centerX, centerY)
    }

    /**
     * Same request with CameraX's default auto-cancel; if building or starting it throws, the
     * locking variant in focusOnCamera is tried instead.
     */
    private fun focusOnRectangleArea(xValue: Float, yValue: Float) {
        try {
            val factory: MeteringPointFactory = autoCaptureBinding.previewView.meteringPointFactory
            val point: MeteringPoint = factory.createPoint(xValue, yValue)
            val action = FocusMeteringAction.Builder(point, FocusMeteringAction.FLAG_AF)
                .build()
            camera?.cameraControl?.startFocusAndMetering(action)
        } catch (e: Exception) {
            ExceptionLogger.logException(e, StringBuilder("focusOnRectangleArea failed: "), SPUtils, TAG)
            focusOnCamera(xValue, yValue)
        }
    }

    /**
     * Focuses on the center of the frame and sends the next proof when the first of two events
     * arrives: the focus result on the main executor or a 1200 ms fallback. A missing camera or
     * any exception sends at once. The proof is skipped if the fragment is detached or an image is
     * already captured.
     */
    private fun focusThenSendProof() {
        val proceeded = java.util.concurrent.atomic.AtomicBoolean(false)
        // Sends the proof at most once, whether focusing finishes or the timeout fires first
        fun proceedOnce() {
            // compareAndSet lets only the first caller through, so the later of the two callbacks
            // does nothing.
            if (proceeded.compareAndSet(false, true) && isAdded && !isCaptured) {
                sendProofToML()
            }
        }
        try {
            val point = autoCaptureBinding.previewView.meteringPointFactory.createPoint(
                mainView.x + mainView.width / 2f,
                mainView.y + mainView.height / 2f
            )
            val meteringAction = FocusMeteringAction.Builder(point, FocusMeteringAction.FLAG_AF).build()
            val future = camera?.cameraControl?.startFocusAndMetering(meteringAction)
            if (future != null) {
                future.addListener({ proceedOnce() }, ContextCompat.getMainExecutor(requireContext()))
                autoCaptureBinding.root.postDelayed({ proceedOnce() }, 1200)
            } else {
                proceedOnce()
            }
        } catch (e: Exception) {
            ExceptionLogger.logException(e, StringBuilder("focusThenSendProof failed: "), SPUtils, TAG)
            proceedOnce()
        }
    }

    /**
     * Manual capture fallback when no fresh analysis frame exists: it takes what PreviewView
     * currently shows and, for framed document steps, crops it to the frame before storing it in
     * latestBitmap. A null preview bitmap leaves latestBitmap as it was. The local originalBitmap
     * shadows the field with the same name.
     */
    private fun handleCaseWhenImageCollectFromPreview() {
        SocketIOManager.sendStatusLog("SPMOB27", "Capture From Preview")
        var originalBitmap = autoCaptureBinding.previewView.bitmap
        if (originalBitmap != null) {

            val isDocAutocapture = mainViewModel.currentService.value != "face" &&
                    mainViewModel.currentService.value != "consent" && autoCaptureBinding.isAutoCaptureFrame == true

            val resizedBitmap = if (isDocAutocapture) {
                if (originalBitmap.height <= 0) {
                    SPUtils.printLog(
                        TAG,
                        "onCaptureButtonClicked Capture From Preview return"
                    ); return
                }
                cropBitmap(originalBitmap, true)
            } else originalBitmap
            latestBitmap = resizedBitmap
        }
    }

    /**
     * Finishes a document capture: the highest clear_conf frame in frameMap, if there is one,
     * replaces latestBitmap, on the manual path as well. After 500 ms the image is shown, which
     * stops the timer and stores the capture, and the capture icon is restored; 200 ms later
     * another proof is requested through focusThenSendProof below API 26 and sendProofToML
     * otherwise.
     */
    private fun handleDocPostDetection() {
        logFrameScores()
        val maxEntry = frameMap.maxByOrNull { it.value }
        maxEntry?.key?.let { latestBitmap = it }
        if (showGreen)
            showGreen = false
        Handler(Looper.getMainLooper()).postDelayed({
            SPUtils.printLog(TAG, "before show image")
            latestBitmap?.let{
                showImage(it)
            }
            autoCaptureBinding.ivButtonCapture.setBackgroundResource( R.drawable.sp_capture_icon)
            lifecycleScope.launch(Dispatchers.Main) {
                delay(200)
                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O) {
                    focusThenSendProof()
                } else {
                    sendProofToML()
                }
            }
        }, 500L)
    }

    /**
     * Handles the NFC server's reply for the captured front side. The reply needs result "true"
     * and an mrz_info with non-empty document_number, dob and expiry_date whose valid_ flags are
     * not false; then the NFC activity starts with request code 23424 and those values plus
     * country, type and phrases, and hasNfc is set. Otherwise, or when a required key is missing
     * and getJSONObject or getString throws, an alert is sent through WebHookAlertManager, hasNfc
     * is cleared and the upload goes ahead without NFC.
     */
    fun handleNfcResponse(response: JSONObject) {
        try {
            val isUsa = isUSANfc(response)
            SPUtils.printLog(TAG, "NFC ml response  $response")
            val jsonResponseObj = response.getJSONObject("response")
            val mrzInfoObject = jsonResponseObj.getJSONObject("mrz_info")
            val resultNfc = response.getString("result")
            if (resultNfc.equals("true", ignoreCase = true) &&
                SPUtils.keyExistAndNotEmpty(mrzInfoObject, "document_number") &&
                SPUtils.keyExistAndNotEmpty(mrzInfoObject, "dob") &&
                SPUtils.keyExistAndNotEmpty(mrzInfoObject, "expiry_date") &&
                SPUtils.keyExistAndNotFalse(mrzInfoObject, "valid_document_number") &&
                SPUtils.keyExistAndNotFalse(mrzInfoObject, "valid_dob") &&
                SPUtils.keyExistAndNotFalse(mrzInfoObject, "valid_expiry_date")
            ) {

                // The loading state is cleared three seconds after this point, whichever way the
                // activity start goes.
                lifecycleScope.launch(Dispatchers.Main) {
                    delay(3000)
                    autoCaptureBinding.capturePreviewLayout.setContinueLoading(false)
                }
                // The activity class is looked up by name at run time, so the NFC module only
                // needs to be present when this branch runs; hasNFC checks for it beforehand.
                val intent = Intent(
                    requireActivity(), Class.forName(
                        "nfc.shuti.sdk.nfc" +
                                ".NFCActivity"
                    )
                )
                val docNumber = mrzInfoObject.getString("document_number")
                var dob = mrzInfoObject.getString("dob")
                var expiry = mrzInfoObject.getString("expiry_date")
                // Unless processNfcFromML is set, dates are turned from YYYY-MM-DD into YYMMDD by
                // removing the dashes and the first two digits.
                if (!processNfcFromML) {
                    dob = dob.replace("-", "").substring(2)
                    expiry = expiry.replace("-", "").substring(2)
                }
                val jsonStringNfc = JSONObject()
                jsonStringNfc.put("docNumber", docNumber)
                jsonStringNfc.put("expiry", expiry)
                jsonStringNfc.put("dob", dob)
                SocketIOManager.sendStatusLog("SPMOB102", jsonStringNfc.toString())
                intent.putExtra("docNumber", docNumber)
                intent.putExtra("expiry", expiry)
                intent.putExtra("isUsa", isUsa)
                intent.putExtra("isPassport", mainViewModel.documentType == "passport")
                intent.putExtra("dob", dob)
                intent.putExtra("country_name", mainViewModel.countryName)
                intent.putExtra("darkmode", false)
                intent.putExtra("hide_nfc", DataClass.configObject.hideNfc)
                intent.putExtra("nfc_response", response.getJSONObject("response").toString())
                // The same phrase map is sent to the activity and logged; isUsa picks the variant.
                val phrasesObj = SPUtils.nfcPhrases(mainViewModel, isUsa)
                intent.putExtra("phrases", phrasesObj as Serializable)
                SPUtils.printLog(TAG, SPUtils.nfcPhrases(mainViewModel, isUsa).toString())
                hasNfc = true
                // The result returns in onActivityResult, which matches request code 23424.
                startActivityForResult(intent, 23424)
                SPUtils.printLog(TAG, "startActivityForResult called")

            } else {
                // Invalid MRZ data skips NFC entirely: an alert, a status log, and an upload
                // without e_kyc.
                val obj = JSONArray()
                WebHookAlertManager.httpClient
                WebHookAlertManager.sendAlert(false, obj, "No valid MRZ found")
                SocketIOManager.sendStatusLog("SPMOB101", "One of the document, date of birth (DOB), or expiry is invalid. -> skip the NFC flow")
                hasNfc = false
                lifecycleScope.launch(Dispatchers.Main) {
                    proceedToUploading()
                    autoCaptureBinding.capturePreviewLayout.setContinueLoading(false)
                }
            }
        } catch (e: Exception) {
            val obj = JSONArray()
            WebHookAlertManager.httpClient
            WebHookAlertManager.sendAlert(false, obj, "No valid MRZ found")
            autoCaptureBinding.capturePreviewLayout.setContinueLoading(false)
            SocketIOManager.sendStatusLog("SPMOB101", "Exception: ${e.message}. -> skip the NFC flow")
            ExceptionLogger.logException(e, SPUtils, TAG)
            hasNfc = false
            lifecycleScope.launch(Dispatchers.Main) {
                proceedToUploading()
            }
        }
    }

    /**
     * Finishes a face capture after 500 ms: the best-scored frame replaces latestBitmap and is
     * shown and stored, the oval returns to the yellow drawable, and faceProofTaken makes later
     * face replies return early.
     */
    private fun handleSelfiePostDetection() {
        Handler(Looper.getMainLooper()).postDelayed({
            logFrameScores()
            val maxEntry = frameMap.maxByOrNull { it.value }
            maxEntry?.key?.let { latestBitmap = it }

            latestBitmap?.let{
                showImage(it)
            }
            mainView.setBackgroundResource(R.drawable.sp_yellow_oval)
            autoCaptureBinding.ivButtonCapture.setBackgroundResource( R.drawable.sp_capture_icon)
            faceProofTaken = true
        }, 500L)
    }

    /**
     * Only the face step needs a reset here: its oval gets the yellow drawable again.
     */
    private fun handleServiceBackground() {
        if (mainViewModel.currentService.value == "face" || autoCaptureBinding.isAutoCaptureFrame == true) {
            if (mainViewModel.currentService.value == "face") {
                mainView.setBackgroundResource(R.drawable.sp_yellow_oval)
            }
        }
    }

    /**
     * Parses a reply, stores it in reqResponse and routes it by step. Each reply must carry
     * error_key, since org.json's getString throws JSONException when a key is absent.
     */
    private fun handleSocketMessage(message: String) {
        val response = JSONObject(message)
        reqResponse = response
        socketResponseMessage = response.getString("error_key")
        if (mainViewModel.currentService.value == "face") {
            handleSocketResponseInFaceService()
        } else {
            handleSocketResponseOtherThanFaceService()
        }
    }

    /**
     * A failed capture socket lets toBitmap send again once a connection exists and turns the
     * overlay yellow, which also marks the socket as not connected.
     */
    private fun handleSocketFailure(message: String?) {
        frameProcessed = true
        changeAutoCaptureOverlayColor(1)
    }

    /**
     * On connect the auto-capturing indicators turn on, the overlay turns yellow, and a status is
     * logged: SPMOB32 for a back side, otherwise SPMOB28 for face or SPMOB30 for documents.
     */
    private fun handleSocketOpen() {
        SPUtils.printLog(TAG, "ML Socket open")
        autoCaptureBinding.mainAutoCaptureFaceLayout.isAutoCapturing = true
        autoCaptureBinding.mainAutoCaptureDocLayout.isAutoCapturing = true
        changeAutoCaptureOverlayColor(1)
        if (currentSide == "BACK_SIDE") {
            SocketConnector.sendStatusLog("SPMOB32", "")
        } else {
            SocketConnector.sendStatusLog(if (mainViewModel.currentService.value == "face") "SPMOB28" else "SPMOB30", "")
        }
    }

    /**
     * Handles a face reply from the server. An accepted frame resets the decline count, asks the
     * oval helper to enlarge and turns the overlay green; replies after the face proof is taken
     * are ignored. A declined frame shows its error_key once errors are enabled, unless the
     * message contains accepted, then resends, or from the third consecutive decline on shrinks
     * the oval and turns it red. Decline, decline, decline gives resend, resend, shrink; shrinking
     * does not reset the count, so each further decline shrinks again until an accept.
     */
    private fun handleSocketResponseInFaceService() {
        socketResponseMessage = reqResponse.getString("error_key")
        if (reqResponse.getString("result").equals("true", true)) {

            if (faceProofTaken) return

            autoCaptureFalseCount = 0
            increaseOrDecreaseFaceOval(true)
            changeAutoCaptureOverlayColor(2)

        } else {

            autoCaptureFalseCount++
            if (!isCaptured && isToShowError) {
                // A reply without a message key throws here and is only printed; the decline still
                // counts below.
                try {
                    val message = reqResponse.getString("message")
                    if (!message.contains("accepted")) {
                        val errorKey = reqResponse.getString("error_key")
                        SPUtils.printLog(TAG, "liveness ml error $errorKey")
                        addLogToArray("Face Decline: $errorKey")
                        lifecycleScope.launch(Dispatchers.Main) {
                            setErrorLayoutAnimation(errorKey, previousError)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            if (autoCaptureFalseCount >= 3) {
                increaseOrDecreaseFaceOval(false)
                changeAutoCaptureOverlayColor(3)
            } else {
                sendProofToML()
            }
        }
    }

    /**
     * Handles a document reply. It counts as accepted only when result is true and the reply's
     * side is found in currentSide, ignoring case; address steps ignore the side. An accepted
     * frame is scored in frameMap, shows hold-still and turns the overlay green: the first accept
     * refocuses before sending again and the second calls postDetection. A decline resets the
     * count, turns the overlay red, shows an error and sends again.
     */
    private fun handleSocketResponseOtherThanFaceService() {
        socketResponseMessage = reqResponse.getString("error_key")
        val result = reqResponse.getString("result").equals("true", true)
        val sideMatch = reqResponse.optString("side", "")
        val matches = currentSide
        // For instance side "front" matches FRONT_SIDE and "back" does not; a reply without side
        // gives an empty string, which every string contains.
        var documentSide =
            matches.contains(sideMatch, true) //if side from Ml server is same or not
        // Address proofs have no side check.
        if (mainViewModel.currentService.value == "address") documentSide = true

        if (result && documentSide) {
            val clearImage = reqResponse.getString("clear_conf")
            autoCaptureFalseCount = 0
            if (latestBitmap != null) {
                frameMap.put(latestBitmap!!, clearImage.toDouble())
            }
            documentLiveTrueCount += 1
            showHoldStillText(true)
            addLogToArray("document accepted")

            changeAutoCaptureOverlayColor(2)
            // Two accepts in a row finish auto capture; return keeps this reply from sending
            // another frame.
            if (documentLiveTrueCount == 2) {
                //send proof to backend
                processManualCapture = false
                postDetection()
                return
            }


            // The first accept refocuses on the frame before the next send, so the second frame is
            // taken in focus.
            if (documentLiveTrueCount == 1 && this::mainView.isInitialized) {

                focusThenSendProof()

                return
            }

            sendProofToML()
        } else {

            showHoldStillText(false)
            // Any decline starts the two-accept count over.
            documentLiveTrueCount = 0
            changeAutoCaptureOverlayColor(3)
            autoCaptureFalseCount++
            if (!isCaptured && isToShowError) {
                val mlErrorText = reqResponse.getString("error_msg")
                // When error_msg contains accepted, the banner prompts for the current side
                // through its FRONT_SIDE or BACK_SIDE key instead of showing the server's
                // error_key.
                if (mlErrorText.contains("accepted")) {
                    activity?.runOnUiThread {
                        setErrorLayoutAnimation(currentSide, previousError)
                    }
                    addLogToArray("document decline: $currentSide")
                } else {
                    val errorKey: String = reqResponse.getString("error_key")
                    addLogToArray("document decline: $errorKey")
                    activity?.runOnUiThread {
                        setErrorLayoutAnimation(errorKey, previousError)
                    }
                }
            }
            sendProofToML()
        }
    }

    /**
     * For the face step, binds mainView to the face frame and hides the frame for 1.5 s.
     * lifecycleScope runs on Dispatchers.Main.immediate, so when this is called on the main thread
     * the binding and hiding happen at once and only the reveal waits.
     */
    private fun handleViewVisibilityAndDelays() {
        if (mainViewModel.currentService.value == "face") {
            lifecycleScope.launch {
                mainView = autoCaptureBinding.mainAutoCaptureFaceLayout.flMain
                mainView.visibility = View.GONE


                delay(1500L)
                mainView.visibility = View.VISIBLE

            }
        }
    }

    /**
     * Decides whether the NFC step runs after capture, in five ordered checks. The country check
     * looks up the selected ISO code in allowedCountries and compares its nicename with the
     * passport or eID country list; when no country matches, nicename.toString() gives the text
     * "null", which is what gets compared. It also stores the country and type in DataClass, logs
     * SPMOB100 and sends an alert when the country is not supported.
     */
    private fun hasNFC(): Boolean {

        val docType = mainViewModel.documentType

        // Step 1: Only allow NFC for passport, id_card, or permanent_residence_permit
        val isSupportedType = docType == "passport" || docType == "id_card" || docType == "permanent_residence_permit"
        if (!isSupportedType) {
            return false
        }

        // Step 2: Check if the NFC SDK class is available
        val isNfcSdkAvailable = SPUtils.isClassAvailable("nfc.shuti.sdk.nfc.NFCActivity")
        if (!isNfcSdkAvailable) {
            return false
        }

        // Step 3: Only allow NFC for certain services
        val scanSide = mainViewModel.currentService.value
        val isValidScanSide = (scanSide == "document" || scanSide == "document_two" || scanSide == "address")
        if (!isValidScanSide) {
            return false
        }

        // Step 4: Get NFC countries from VerificationData
        val nfcCountries = if (docType == "passport") {
            // For passports: use nfcCountries
            mainViewModel.verificationPayload.data?.request?.nfcCountries
        } else {
            // For ID card and PRP: use nfcEiDCountries
            mainViewModel.verificationPayload.data?.request?.nfcEiDCountries
        }
        
        // Look up the selected country's name by its ISO code
        val uiKey = mainViewModel.selectedCountry.lowercase()
        val countryObj = mainViewModel.verificationPayload.data?.allowedCountries?.firstOrNull { it.iso.equals(uiKey, true) }
        val selectedCountry = countryObj?.nicename.toString()

        // Step 5: Check if selected country is in the list
        var isCountrySupported = nfcCountries?.contains(selectedCountry) ?: false

        // These globals are set whether or not the country is supported.
        DataClass.nfcSelectedCountry = selectedCountry
        DataClass.nfcSelectedSupportedType = mainViewModel.documentType
        //send diag log
        val jsonObject = JSONObject()
        jsonObject.put("selected_country", selectedCountry)
        jsonObject.put("selected_supported_type", mainViewModel.documentType)
        jsonObject.put("country_exist_in_local_list", isCountrySupported)
        JsonEventSender.sendEvent(jsonObject, SocketIOManager, "SPMOB100")
        if (!isCountrySupported){
            WebHookAlertManager.sendAlert(false, JSONArray().put(jsonObject), "Country not supported for NFC")
        }
        return isCountrySupported
    }


    /**
     * Hides the flip animation when its view is bound and drops the pending five-second hide
     * callback.
     */
    internal fun hideFlipAnimation() {
        if (this::flipView.isInitialized) {
            flipView.visibility = View.GONE
        }
        isFlipAnimationPlaying = false
        flipHandler?.removeCallbacksAndMessages(null)
    }

    private fun hideZoomView() {
        mainViewModel.hideZoom()
        autoCaptureBinding.isZoomAbleLayout = false
    }

    /**
     * Runs each face frame through the enlarged oval; the first call enlarges the oval and prompts
     * the user to come closer. On the server path isLiveness compares face_points[2] and [3], the
     * indexes the local path reads as right and bottom, with the cropped frame; a pass scores the
     * frame and counts toward proofCaptureCount, and reaching it calls postDetection, while a fail
     * resets the count and candidates and sends again. On the local path every call counts, and
     * reaching the count closes the kit, stops the camera and timer, and reflectively runs
     * processAllModels.
     */
    suspend fun increaseFaceOvalSize() {
        if (mainView == null || !::tvAutoCaptureTimer.isInitialized) {
            SPUtils.printLog(TAG, "increaseFaceOvalSize: views not initialized yet")
            return
        }

        // One accepted frame is enough under active liveness; otherwise three are needed.
        var proofCaptureCount = when (DataClass.configObject.active_liveness) {
            true -> 1
            else -> 3
        }

        // Only the first call in an enlarged cycle animates; later calls find the flag already
        // set.
        if (!isFaceOvalSizeIncrease) {
            setErrorLayoutAnimation("face_too_far",previousError)
            animateFaceOval(
                increasedOvalWidth, increasedOvalHeight
            )
            isFaceOvalSizeIncrease = true
            addLogToArray("Face oval increase")
        }

        if (!checkLocalVerificationEnable()) {
            // The face points come from the reply stored in reqResponse; a missing array throws
            // JSONException.
            val faceX1 = reqResponse.getJSONArray("face_points").get(2)
            val faceY1 = reqResponse.getJSONArray("face_points").get(3)
            // Without a cropped frame nothing can be measured, so the call ends without sending
            // again.
            val croppedBitmap = croppedBitmap ?: return

            if (isLiveness(
                    croppedBitmap.width,
                    Integer.parseInt(faceX1.toString()),
                    croppedBitmap.height,
                    Integer.parseInt(faceY1.toString())
                )
            ) {
                lifecycleScope.launch(Dispatchers.Main) {
                    if (DataClass.configObject.active_liveness) {
                        setErrorLayoutAnimation("keep_your_face_still_for_a_second", previousError)
                    } else {
                        tvAutoCaptureTimer.visibility = View.VISIBLE
                        errorLayout.visibility = View.GONE
                    }
                }

                // A passing frame restarts the miss count used for the hint animation.
                faceInOval70PercentCount = 0
                faceLiveNessCount++
                val clearConf = reqResponse.getString("clear_conf")
                latestBitmap?.let {
                    frameMap[it] = clearConf.toDouble()
                }
                // With three required, the first two passes send again and the third finishes
                // capture.
                if (faceLiveNessCount == proofCaptureCount) {
                    addLogToArray("Face accept")
                    processManualCapture = false
                    faceProofTaken = true
                    postDetection()
                } else {
                    sendProofToML()
                }
            } else {
                addLogToArray("Large oval but face is not 70%")
                SPUtils.printLog(
                    TAG, "Large oval but face is not 70% count $faceInOval70PercentCount"
                )
                faceInOval70PercentCount++
                lifecycleScope.launch(Dispatchers.Main) {
                    if (DataClass.configObject.active_liveness) {
                        setErrorLayoutAnimation("face_too_far", previousError)
                    }
                    // Every twentieth miss, such as 20 and 40, replays the growing hint text under
                    // active liveness.
                    if (faceInOval70PercentCount % 20 == 0) {
                        if (DataClass.configObject.active_liveness) {
                            tvAutoCaptureTimer.textSize = 2f
                            animateTextSizeIncrease(30f)
                        }
                    }
                }
                // A miss discards the liveness progress and its scored frames, so the required
                // passes must come in a row.
                faceLiveNessCount = 0
                frameMap.clear()
                if (!faceProofTaken) {
                    if (!isFaceOvalSizeIncrease) {
                        delay(1000)
                    }
                    sendProofToML()
                }
            }
        } else {
            // The counter is incremented before comparing, so with a count of 3 the third call
            // accepts; only decreaseFaceOvalSize resets it.
            if (++localFaceLiveNessCount == proofCaptureCount) {
                mainViewModel.setLocalFaceAccepted(true)
                addLogToArray("Face accept")
                SPUtils.preserveOnDeviceLogs(mainViewModel, JSONArray(autoCaptureLogArray))
                processManualCapture = false
                // Camera and countdown stop before the kit is closed and the proof is processed.
                stopCamera()
                cancelTimer()

                try {
                    val kitClass = LocalKitReflectHelper.kitClass
                    val closeMethod = kitClass?.declaredMethods?.find { it.name == "close" }

                    closeMethod?.isAccessible = true
                    // The kit is closed with reason proof_captured; reflection errors are printed
                    // and do not stop the rest of the accept.
                    closeMethod?.invoke(LocalKitReflectHelper.kitInstance, "proof_captured")
                    SPUtils.printLog("LocalKitReflectHelper", "close invoked successfully")
                } catch (e: Exception) {
                    SPUtils.printLog("LocalKitReflectHelper", "close reflection error: ${e.message}")
                    e.printStackTrace()
                }

                faceProofTaken = true
                val bitmap = latestBitmap
                if (bitmap != null) {
                    // The accepted frame is kept as Base64 for the on-device result.
                    onDeviceProofBase64 = SPUtils.bitmapToBase64(bitmap)

                    // Here face_points is read as left, top, right, bottom to build the face
                    // rectangle passed to processAllModels together with the frame and the oval
                    // view.
                    val faceBoundingRect = reqResponse.getJSONArray("face_points")
                    val left = faceBoundingRect.getInt(0)
                    val top = faceBoundingRect.getInt(1)
                    val right = faceBoundingRect.getInt(2)
                    val bottom = faceBoundingRect.getInt(3)
                    val faceRect = Rect(left, top, right, bottom)

                    val activity = requireActivity()
                    val lifecycleScope = lifecycleScope
                    val imageCaptureView = autoCaptureBinding.ovalView
                    try {
                        val kitClass = LocalKitReflectHelper.kitClass!!
                        val loadAllModels = kitClass.declaredMethods.find { it.name == "processAllModels" }

                        loadAllModels?.isAccessible = true
                        loadAllModels?.invoke(LocalKitReflectHelper.kitInstance,activity,lifecycleScope, faceRect,bitmap,imageCaptureView)
                        SPUtils.printLog("LocalKitReflectHelper", "Verify Proof invoked successfully")
                    } catch (e: Exception) {
                        SPUtils.printLog("LocalKitReflectHelper", "loadAllModels reflection error: ${e.message}")
                        e.printStackTrace()
                    }
                }
            } else {
                lifecycleScope.launch(Dispatchers.Main) {
                    if (DataClass.configObject.active_liveness) {
                        setErrorLayoutAnimation("face_too_far", previousError)
                    }
                    if (localFaceLiveNessCount % 20 == 0) {
                        tvAutoCaptureTimer.textSize = 2f
                        animateTextSizeIncrease(30f)
                    }
                }
                sendProofToML()
            }
        }
    }

    /**
     * Delegates to the package-level increaseOrDecreaseFaceOval on the main dispatcher; it returns
     * early while the timer text is not yet bound.
     */
    private fun increaseOrDecreaseFaceOval(increase: Boolean) {
        if (!::tvAutoCaptureTimer.isInitialized || mainView == null) {
            SPUtils.printLog(TAG, "increaseOrDecreaseFaceOval: views not initialized yet")
            return
        }
        try {
            lifecycleScope.launch(Dispatchers.Main) {
                com.sp.shuftipro_sdk.views.fragment.increaseOrDecreaseFaceOval(increase, this@AutoCaptureFragment)
            }
        } catch (e: Exception) {
            val errorMsg = e.message
            SPUtils.printLog(TAG, "is face proof taken")
            if (::tvAutoCaptureTimer.isInitialized)
                tvAutoCaptureTimer.visibility = View.GONE
        }
    }

    /**
     * Wires the screen each time cameraStartStatus changes: binding variables, the preloaded
     * shutter sound, the loading text (not under local verification), the camera layout through
     * setCameraLayout, the back callback, debounced click listeners and the LiveData observers.
     * With isCameraStart false it stops after the chip listeners, so the preview carousel and the
     * local verification observer are only set up when the camera starts.
     */
    private fun init(isCameraStart: Boolean) {
        val utils = SPUtils
        // An empty listener makes this view clickable, so taps on it are consumed instead of
        // reaching the views underneath.
        autoCaptureBinding.capturePreviewLayout.tempView.setOnClickListener { }
        viewPager = autoCaptureBinding.capturePreviewLayout.viewPager
        dotsLayout = autoCaptureBinding.capturePreviewLayout.dotsLayout

        autoCaptureBinding.capturePreviewLayout.mainViewModel = mainViewModel
        autoCaptureBinding.capturePreviewLayout.appColor = AppColors
        autoCaptureBinding.capturePreviewLayout.continueLoading = false
        autoCaptureBinding.isDirectUploading = false
        autoCaptureBinding.setSDKCUSTOMISATION53672(DataClass.configObject.SDK_CUSTOMISATION_53672)
        autoCaptureBinding.hasHelpBtn = DataClass.hasHelpBtn
        autoCaptureBinding.mainAutoCaptureFaceLayout.mainViewModel = mainViewModel
        autoCaptureBinding.mainAutoCaptureDocLayout.mainViewModel = mainViewModel
        utils.printLog(TAG, "backSides ${mainViewModel.backSideProofs}")
        // Preload sound
        lifecycleScope.launch(Dispatchers.IO) {
            sound.load(MediaActionSound.SHUTTER_CLICK)
        }
        // Makes startCamera compute the face oval sizes again for this run.
        isFirstTime = true
        if(!checkLocalVerificationEnable()) {
            animateLoadingText()
        }
        else
        {
            autoCaptureBinding.mainAutoCaptureFaceLayout.autoCaptureMessage.visibility = View.GONE
        }
        // Marks this screen as the current one for the status logs sent through SocketIOManager.
        SocketIOManager.currentScreen = "CameraScreen"
        setCameraLayout(false, isCameraStart)

        // The view is the lifecycle owner here, so this callback follows this fragment's view
        // lifecycle rather than the activity's; any earlier registration is dropped first.
        backPressCallBack.remove()
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner,
            backPressCallBack
        )

        // A two-second debounce keeps a double tap from starting two manual captures.
        autoCaptureBinding.ivButtonCapture.setDebouncedClickListener(2000) {
            onCaptureButtonClicked()
        }

        // Retake clears only the side shown in the carousel, then restarts the camera layout;
        // retaking the back of a framed document plays the flip animation first. It does nothing
        // while the NFC step is loading.
        autoCaptureBinding.capturePreviewLayout.btnRetake.setDebouncedClickListener(2000) {

            utils.showHideDrawables( autoCaptureBinding.tvFlag,false)
            utils.showHideDrawables( autoCaptureBinding.tvSupportedType,false)

           if (autoCaptureBinding.capturePreviewLayout.continueLoading == false) {
                isRetake = true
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
               if(autoCaptureBinding.isAutoCaptureDoc == true && currentSide  == "BACK_SIDE"){
                   showFlipAnimation()
               }

            }

        }

        // Closes the zoom view, with a one-second debounce.
        autoCaptureBinding.ivZoomBack.setDebouncedClickListener(1000) {
          hideZoomView()
        }

        // Continue needs both a network and working internet; it runs NFC when hasNFC allows,
        // otherwise uploads, and without internet it shows the no-internet dialog.
        autoCaptureBinding.capturePreviewLayout.btnContinue.setDebouncedClickListener(1000) {
            utils.printLog(TAG, "backsideProofs ${mainViewModel.backSideProofs}")
            if (utils.isNetworkAvailable(requireActivity()) && utils.doesNetworkHasInternet()) {
                if (hasNFC()) { utils.printLog(TAG, "proceed to NFC");processNfc()
                } else {proceedToUploading()}
            } else mainViewModel.showNoInternetDialog.value = true
        }

        // A zero debounce lets every tap toggle the torch.
        autoCaptureBinding.ivButtonFlash.setDebouncedClickListener(0){
              onFlashClicked()
        }
        autoCaptureBinding.ivGetHelp.setDebouncedClickListener(1000){
            initializeInstructionBottomSheet()
        }

        // The observer is removed before adding so a repeated init on the same view lifecycle does
        // not register duplicates.
        mainViewModel.directUploadErrorStatus.removeObservers(viewLifecycleOwner)
        mainViewModel.directUploadErrorStatus.observe(viewLifecycleOwner) {
            utils.printLog(TAG, "directUploadErrorStatus $it")
            // A failed direct face upload reports UPLOAD_PROOF; the camera restarts with isRetake
            // true and the status is cleared so it is not handled twice.
            if (it == "UPLOAD_PROOF" &&isDirectUpload()) {
                setCameraLayout(true, isCameraStart)
                mainViewModel.directUploadErrorStatus.value = ""
            }
        }

         // Chips show their dropdown arrow only when the user may change the value.
         utils.showHideDrawables(autoCaptureBinding.tvFlag,!DataClass.isUserSentCountryInRequestObject)
         utils.showHideDrawables(autoCaptureBinding.tvSupportedType,!mainViewModel.hasSupportedTypes)

         autoCaptureBinding.tvFlag.setDebouncedClickListener(1000) {
          // The country dialog is only offered on the front side outside a retake, and only when
          // the request did not fix the country.
          if(currentSide == "FRONT_SIDE" && !isRetake)
          {
              if (!DataClass.isUserSentCountryInRequestObject)
              {
                  val countryDialog = CountryFragment()
                  countryDialog.show(requireActivity().supportFragmentManager, "CountryDialogFragment")
                  countryDialog.onDialogShown = { isDialogOpen = true }
                  // A choice redraws the chips and heading. After dismissal, isDialogOpen stays true
                  // while the local verification dialog is still open.
                  countryDialog.onDialogDismissed = {if (it) configureCameraServiceByCode(); isDialogOpen =  if(DataClass.enableLocalFaceVerification) mainViewModel.isLocalVerificationDialogOpen.value == true else false }
              }
          }
        }

        autoCaptureBinding.tvSupportedType.setDebouncedClickListener(1000){
            if(currentSide == "FRONT_SIDE" && !isRetake)
            {
                if (!mainViewModel.hasSupportedTypes)
                {
                    val supportedTypesDialog = SupportedTypesFragment()
                    supportedTypesDialog.show(requireActivity().supportFragmentManager, "SupportedTypeDialogFragment")
                    supportedTypesDialog.onDialogShown = { isDialogOpen = true }
                    supportedTypesDialog.onDialogDismissed = {if (it) configureCameraServiceByCode(); isDialogOpen =  if(DataClass.enableLocalFaceVerification) mainViewModel.isLocalVerificationDialogOpen.value == true else false }
                }

            }
        }



        if(!isCameraStart)
        {
            return
        }
        configurePreviewPager()
        lifecycleScope.launch(Dispatchers.Main) {
            // Under local face verification, isDialogOpen follows the local verification dialog so
            // frames and the countdown pause while it is up.
            if(DataClass.enableLocalFaceVerification) {
                mainViewModel.isLocalVerificationDialogOpen.removeObservers(viewLifecycleOwner)
                mainViewModel.isLocalVerificationDialogOpen.observe(viewLifecycleOwner) { isDialogOpen = it == true }
            }
        }
    }

   /**
    * Shows the instruction bottom sheet. A pending skipInstructionSheet is consumed and suppresses
    * one opening, and the automatic first opening is skipped when is_auto_pop_instruction is off.
    * While shown, it pauses frames through isDialogOpen; on dismissal the namespace first frame is
    * sent again, frame sending resumes if the countdown is still running, and the face button
    * stays disabled until the 15-second timeout.
    */
   internal fun initializeInstructionBottomSheet(isFirstTimeOpen: Boolean = false) {

       if(mainViewModel.skipInstructionSheet)
       {
           mainViewModel.skipInstructionSheet = false
           return
       }
       if(!DataClass.configObject.is_auto_pop_instruction && isFirstTimeOpen)
       {
           return
       }
        val instructionSheet = BottomSheetInstructionDialogFragment.newInstance(true,isFirstTimeOpen)
        instructionSheet.show(parentFragmentManager, "InstructionBottomSheet")
        instructionSheet.onDialogShown = {
            isInstructionSheetOpen = true
            isDialogOpen = true
        }
        instructionSheet.onDialogDismissed = {
            isInstructionSheetOpen = false
              isDialogOpen = if(DataClass.enableLocalFaceVerification) mainViewModel.isLocalVerificationDialogOpen.value == true else false
               isNsFirstFrameProcess = false
              if(timerJob != null && timerJob?.isCancelled != true)
              {
                  // A countdown that exists and is not cancelled means capture is still live, so
                  // toBitmap may send again.
                  frameProcessed = true
              }
              if(mainViewModel.currentService.value == "face" && !fifteenSecTimeOut )
              {
                  enableDisableCaptureButton(false)
              }

        }
    }

    /** initiateSocketConnectionAndCamera method is used for
     * making initial socket and camera setup */
    private fun initiateSocketConnectionAndCamera(isRetake: Boolean) {
        // Starts the namespace socket unless it is disabled, then the camera, tap focus and
        // periodic focus, then the instructions and countdown. The socket.io client uses only the
        // websocket transport on path /v1.1, with requests passing through
        // SocketRequestInterceptor. Whenever NamespaceSocketHandler invokes its callback, the
        // current completeFrame is sent through sendCapturedFrame; the boolean it receives is not
        // used.
        if (!DataClass.disableNsFrame) {
            val scope: CoroutineScope = lifecycleScope
            val responseCallBack: (Boolean) -> Unit = { isAverageReceivedScore ->
                val frame = completeFrame
                if (frame != null) {
                    lifecycleScope.launch {
                        sendCapturedFrame(frame)
                    }
                }
            }

            try {
                SPUtils.printLog("NsServiceSocketConnectionHandler", "App url: ${ApiUrlResolver.rewriteHost("https://app.example/").trimEnd('/')}")
                SPUtils.logWebViewEvent(
                    "NsServiceSocketConnectionHandler",
                    "Connecting NS socket"
                )
                NamespaceSocketHandler.callback = responseCallBack
                NamespaceSocketHandler.scope = scope

                val client = OkHttpClient.Builder()
                    .addInterceptor(SocketRequestInterceptor())
                    .build()

                val options = IO.Options().apply {
                    transports = arrayOf("websocket")
                    path = "/v1.1"
                    webSocketFactory = client
                }

                val nsSocketURL = NamespaceSocketHandler.nsUrl
                SPUtils.printLog("NsServiceSocketConnectionHandler", "url: $nsSocketURL")

                // The handler's own listeners are attached for connect, disconnect and connect
                // errors.
                NamespaceSocketHandler.nsSocket = IO.socket(
                    nsSocketURL,
                    options
                )
                NamespaceSocketHandler.nsSocket?.connect()

                NamespaceSocketHandler.nsSocket?.on(Socket.EVENT_CONNECT, NamespaceSocketHandler.connectListener)

                NamespaceSocketHandler.nsSocket?.on(Socket.EVENT_DISCONNECT, NamespaceSocketHandler.disconnectListener)

                NamespaceSocketHandler.nsSocket?.on(Socket.EVENT_CONNECT_ERROR, NamespaceSocketHandler.connectErrorListener)

            } catch (e: URISyntaxException) {
                e.printStackTrace()
            }
        }
        // Camera start and both focus setups share one coroutine, so tapToFocus and
        // startPeriodicFocus run after startCamera has queued the camera binding.
        lifecycleScope.launch {
            startCamera()
            tapToFocus()
            startPeriodicFocus()
        }

        /** without local verification the instructions are shown first,
         * then the auto capture timer starts */
        if (!checkLocalVerificationEnable()) {
            // Without local verification the first start shows the sheet and begins the countdown
            // two seconds later, while later starts begin it at once.
            if(!isInstructionDisplay) {
                isInstructionDisplay = true
                initializeInstructionBottomSheet(isFirstTimeOpen = true)
                lifecycleScope.launch {
                    delay(2000)
                    autoCaptureTimer()
                }
            }else{
                autoCaptureTimer()
            }
        } else {
            // With local verification only the sheet opens; no countdown is started here.
            initializeInstructionBottomSheet(true)
        }
    }

    /**
     * Returns 1 only when event is exactly verification.accepted; a missing event or any other
     * value gives 0.
     */
    fun isAcceptedOrDeclined(jsonObject: JSONObject): Int {
        if (jsonObject.has("event") && jsonObject.getString("event") == "verification.accepted") {
            return 1
        }
        return 0
    }

    /**
     * Direct upload skips the preview: it applies only to a face that was auto-captured and not
     * taken manually.
     */
    private fun isDirectUpload(): Boolean{
        return (mainViewModel.currentService.value == "face" && captureState == "1") && !processManualCapture
    }

    /** checks if the front camera supports the target size, then give true */
    private fun isFrontResolutionSupported(context: Context, targetSize: Size): Boolean {
        // Checks the first front camera only, since the method returns from inside the loop at the
        // first front camera with a stream map. No front camera, no map or a CameraAccessException
        // gives false, which makes buildImageAnalysisUseCase fall back to 720x1280.
        val appContext = context.applicationContext
        val cameraManager = appContext.getSystemService(Context.CAMERA_SERVICE) as CameraManager
        try {
            val cameraIdList: Array<String> = cameraManager.cameraIdList
            cameraIdList.forEach { cameraId ->
                val characteristics = cameraManager.getCameraCharacteristics(cameraId)
                val lensFacing = characteristics.get(CameraCharacteristics.LENS_FACING)

                if (lensFacing != null && lensFacing == CameraCharacteristics.LENS_FACING_FRONT) {
                    val map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)
                    if (map != null) {
                        val sizes = map.getOutputSizes(ImageFormat.YUV_420_888)

                        // Log every supported output size
                        for (size in sizes!!) {
                            SPUtils.printLog("CameraX", "Supported size: ${size.width} x ${size.height}")
                        }

                        // Check if the sizes array contains the target size with width and height swapped
                        return sizes.contains(android.util.Size(targetSize.height, targetSize.width))
                    }
                }
            }
        } catch (e: CameraAccessException) {
            SPUtils.printLog("CameraX", e.message ?: "Unknown CameraAccessException")
        }
        return false
    }

    /** checks the frame is in frame valid or not */
    private fun isLiveness(
        cropBitmapWidth: Int,
        mlWidth: Int,
        cropBitmapHeight: Int,
        mlHeight: Int,
    ): Boolean {
        if (DataClass.configObject.active_liveness) {
            // Active liveness needs face_points[2] to reach 84% of the crop width and [3] 90% of
            // its height, and the oval must not be at its default width. For a 600x800 crop that
            // means at least 504 and 720. Without active liveness every frame passes.
            return if ((mlWidth >= cropBitmapWidth * 0.84) && (mlHeight >= cropBitmapHeight * 0.90)) {
                mainView.layoutParams.width != defalutFaceOvalWidth
            } else {
                false
            }
        } else {
            return true
        }
    }

    /** checks the touched element is in Overlay or not */
    private fun isTouchInOverlay(touchX: Float, touchY: Float): Boolean {
        // Bounds are inclusive and use mainView's position within its parent: with x 100 and width
        // 880, a touch at x 980 still counts as inside.
        val left: Float = mainView.x
        val right = mainView.x + mainView.width
        val top: Float = mainView.y
        val bottom = mainView.y + mainView.height

        return touchX in left..right && touchY in top..bottom
    }

    /**
     * Treats the document as US when valid_mrz contains USA, ignoring case, or the predictions
     * country_code equals USA; anything else, including missing keys, gives false.
     */
    private fun isUSANfc(response: JSONObject): Boolean {
        if(SPUtils.keyExistAndNotEmpty(response, "valid_mrz") && response.get("valid_mrz").toString().contains("USA", ignoreCase = true)){
            return true
        }

        if(response.has("response") && response.getJSONObject("response").has("predictions") &&
            response.getJSONObject("response").getJSONObject("predictions").has("country_code") && response.getJSONObject("response").getJSONObject("predictions").get("country_code").toString().equals("USA", ignoreCase = true)){
            return true
        }
        return false
    }

    /** checks if USB device connected, then give true */
    private fun isUsbDeviceConnected(context: Context): Boolean {
        // True when any USB device is attached in host mode; reported as usb_detected in the
        // camera fingerprint.
        val usbManager = context.getSystemService(Context.USB_SERVICE) as UsbManager
        val deviceList = usbManager.deviceList

        // Check if there are any devices connected
        return deviceList.isNotEmpty()
    }

    private fun logFrameScores() {
        // Logs each candidate score in HashMap order.
        for (bitmap in frameMap.entries) {
            SPUtils.printLog(TAG, bitmap.value.toString())
        }
    }

    /**
     * Builds the upload body. Proof data goes into jsonObject, nested in mainObject under the
     * current service key beside the request id, source user and SDK source fields. Document and
     * address steps add the country (unless hidden) and the back side as additional_proof with its
     * auto-capture state and metadata; non-face steps add selected_type. With NFC the e_kyc object
     * is added after its ekyc_proof_face file path is replaced by that file's contents, and the
     * file is deleted.
     */
    private fun makeJsonObject(): JSONObject {
        jsonObject = JSONObject()
        mainObject = JSONObject()
        mainViewModel.proofCaptured = true
        /** jsonObject holds the proof data and is nested in mainObject
         * under the current service key */
        jsonObject?.apply {
            // The proof is the front encoding behind the capture file prefix; an empty encoding
            // still produces a proof key.
            put("proof", SPUtils.getFilePrefix("capture") + encodedBase64String)

            if (hasNfc) {
                // nfcData must be JSON holding ekyc_proof_face, or JSONException propagates out of
                // this method to proceedToUploading's caller.
                val eKycObj = JSONObject(nfcData)
                val tempCechURL: String = eKycObj.getString("ekyc_proof_face")
                val imgData: String = readAndClearTempCache(tempCechURL)
                eKycObj.put("ekyc_proof_face", imgData)
                mainViewModel.isEkycUsed = true
                put("e_kyc", eKycObj)
            }

            put("proof_metadata", cameraMetaDataBase64)

            if (mainViewModel.currentService.value != "consent" && mainViewModel.currentService.value != "face") {
                if (!DataClass.isSdkCustomisation181Enable && !mainViewModel.hideTypeSelection) {
                    // The country is the selected ISO code lowercased with Locale.ROOT, so device
                    // language does not change it.
                    put("country", mainViewModel.selectedCountry.lowercase(Locale.ROOT))
                }

                // The back side is added only once it has been captured, so single-sided documents
                // carry no additional_proof.
                if (encodedBase64StringSide2.isNotEmpty()) {
                    put("additional_auto_capture", captureStateSide2)
                    put(
                        "additional_proof",
                        SPUtils.getFilePrefix("capture") + encodedBase64StringSide2
                    )
                }

                if (cameraMetaDataBase64Side2.isNotEmpty()) {
                    put("additional_proof_metadata", cameraMetaDataBase64Side2)
                }
            }

            if (mainViewModel.currentService.value != "face" && !mainViewModel.hideTypeSelection) {
                put("selected_type", mainViewModel.documentType)
            }

            put("proof_upload_method", "Captured")
            put("auto_capture", captureState)
        }

        mainObject?.apply {
            // The current service must be set, as !! throws on null.
            put(mainViewModel.currentService.value!!, jsonObject)
            put("initiated_source", SPUtils.initiatedSdkType())
            put("proof_upload_method", "Captured")
            // The additional upload method is tagged only when the inner object holds a back side.
            if (jsonObject!!.has("additional_proof")) {
                put("proof_upload_method_additional", "Captured")
            }
            put("initiated_source_version", SPUtils.initiatedSdkVersion())
            put("request_id", mainViewModel.requestId)
            put("source", "user")
            if (hasNfc) {
                mainViewModel.isEkycUsed = true
                // The e_kyc source id is derived from the request id.
                put("ekyc_source", SPUtils.eKycSourceRequestID(mainViewModel.requestId))
            }
        }
        return mainObject!!
    }

    /** observeCameraState() method observes the camera state */
    private fun observeCameraState(camera: Camera, lifecycleOwner: LifecycleOwner) {
        // Only logs each camera state change; removeObservers detaches it.
        camera.cameraInfo.cameraState.observe(lifecycleOwner) { cameraState ->
            SPUtils.printLog(TAG, "Camera state: ${cameraState.type}")
        }
    }

    /** onCaptureButtonClicked() method invokes when capture button click and process manual capture */
    private fun onCaptureButtonClicked() {
        // Manual capture. The decline count is raised to 10 and processManualCapture is set, so
        // postDetection and direct upload stand aside. With a fresh analysis frame (framedelay up
        // to 1 s) face and consent take the whole frame, framed documents take croppedBitmap or
        // return when it is missing, and others take the whole frame; otherwise, for example at
        // framedelay 1.4, the preview bitmap is used. With an image found, the capture is
        // processed and the button disabled.
        autoCaptureFalseCount = 10

        SPUtils.printLog(TAG, "onCaptureButtonClicked completeFrame.isInitialized")
        processManualCapture = true
        // If the completeFrame image is available and the frame delay is short
        if (completeFrame != null && !(framedelay > 1)) {
            // Determine the croppedBitmap based on the frame type
            val croppedBitmap = when {
                (mainViewModel.currentService.value == "face" || mainViewModel.currentService.value == "consent") -> completeFrame
                (autoCaptureBinding.isAutoCaptureFrame == true && this.croppedBitmap != null) -> this.croppedBitmap
                (autoCaptureBinding.isAutoCaptureFrame == true && this.croppedBitmap == null) -> return
                else -> completeFrame
            }
            latestBitmap = croppedBitmap
            SPUtils.printLog(TAG, "onCaptureButtonClicked croppedBitmap.isInitialized")
        } else {
            handleCaseWhenImageCollectFromPreview()
        }

        if (latestBitmap != null) {
            SPUtils.printLog(TAG, "onCaptureButtonClicked latestBitmap.isInitialized")
            // Process the manual capture
            processManualCapture()

            // Disable the capture button
            enableDisableCaptureButton(false)
        }
    }

    /** onFlashClicked() method is invokes for toggle the flash */
    private fun onFlashClicked() {
        // Toggles the torch only when the camera has a flash unit: torch state 0 is CameraX's
        // TorchState.OFF, so it turns the torch on; any other state turns it off, and the icon
        // follows.
        if (camera != null) {
            if (camera?.getCameraInfo()?.hasFlashUnit() == true) {
                if (camera!!.cameraInfo.torchState.value == 0) {
                    camera!!.cameraControl.enableTorch(true)
                    autoCaptureBinding.ivButtonFlash.setImageResource(R.drawable.sp_ic_flash_on_white)
                } else {
                    camera!!.cameraControl.enableTorch(false)
                    autoCaptureBinding.ivButtonFlash.setImageResource(R.drawable.sp_ic_flash_off_white)
                }
            }
        }
    }

    // endregion


    private fun pickHigherSameAspectSize(base: Size, stepsUp: Int): Size? {
        // Finds a back-camera YUV size with the same aspect ratio as base, stepsUp sizes above it,
        // capped at 3840x2160. For base 1080x1920 (ratio 0.5625) and same-ratio sizes 1280x720,
        // 1920x1080, 2560x1440 and 3840x2160, the first size with area of at least 2,073,600 is
        // index 1, plus 2 gives 3840x2160, within the cap. With 1920x1080, 3264x1836 and 4000x2250
        // the step lands on 4000x2250, above the cap, so the largest size under it, 3264x1836, is
        // returned. Null keeps the default size.
        try {
            val manager = requireActivity().applicationContext.getSystemService(Context.CAMERA_SERVICE) as CameraManager
            // Stream configuration of the first back-facing camera
            var backCam: StreamConfigurationMap? = null
            // Only the first back-facing camera in the list is examined.
            for (id in manager.cameraIdList) {
                val ch = manager.getCameraCharacteristics(id)
                val facing = ch.get(CameraCharacteristics.LENS_FACING)
                if (facing == CameraCharacteristics.LENS_FACING_BACK) {
                    backCam = ch.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)
                    break
                }
            }
            if (backCam == null) return null

            val sizes = backCam.getOutputSizes(ImageFormat.YUV_420_888) ?: return null
            val baseRatio = minOf(base.width, base.height).toFloat() / maxOf(base.width, base.height)
            val baseArea = base.width.toLong() * base.height

            // Same-ratio sizes sorted by area (ASC)
            val sameRatioAscending = sizes
                .filter { s ->
                    val ratio = minOf(s.width, s.height).toFloat() / maxOf(s.width, s.height)
                    // Ratios are taken as short side over long side, so orientation does not
                    // matter, with a tolerance of 0.03.
                    abs(ratio - baseRatio) < 0.03f
                }
                .sortedBy { it.width.toLong() * it.height }

            // locate current index of base (or nearest)
            val startIdx = sameRatioAscending.indexOfFirst { it.width.toLong() * it.height >= baseArea }
            // No same-ratio size as large as the base means there is nothing to step up from.
            if (startIdx == -1) return null

            val targetIdx = (startIdx + stepsUp).coerceAtMost(sameRatioAscending.lastIndex)
            val chosenAny = sameRatioAscending[targetIdx]
            val chosenArea = chosenAny.width.toLong() * chosenAny.height
            // Clamping to the last index can land on the base size itself, and then null is
            // returned.
            if (chosenArea <= baseArea) return null // no higher same-ratio available

            if (chosenArea <= 8_294_400L) { // ≤ 4K UHD
                return chosenAny
            }

            // Walks down from the largest size to find the biggest one above the base that fits
            // the cap.
            for (i in sameRatioAscending.indices.reversed()) {
                val s = sameRatioAscending[i]
                val a = s.width.toLong() * s.height
                if (a in (baseArea + 1)..8_294_400L) return s
            }
            return null
        } catch (e: Exception) {
            ExceptionLogger.logException(e, StringBuilder("pickHigherSameAspectSize failed: "), SPUtils, TAG)
            return null
        }
    }

    /**
     * Plays the shutter sound and fades the shutter overlay from full opacity to invisible over
     * 700 ms, then hides it; setImageAfterCapture calls it when moving on to a back side.
     */
    private fun playShutterFlash() {
        lifecycleScope.launch(Dispatchers.Main) {
            val overlay = autoCaptureBinding.shutterOverlay
            overlay.visibility = View.VISIBLE
            sound.play(MediaActionSound.SHUTTER_CLICK)
            overlay.alpha = 1f
            overlay.animate()
                .alpha(0f)
                .setDuration(700)
                .withEndAction { overlay.visibility = View.GONE }
        }
    }

    /**
     * Called when auto capture has enough accepted frames. It turns off NFC foreground dispatch,
     * sends the rolling capture log as SPMOB76, and for auto capture disables the button, stops
     * the camera on the main thread and runs the face or document finish step. On the manual path
     * only the log is sent here, since processManualCapture does the rest.
     */
    private
    fun postDetection() {
        try {
            // Any exception while turning off foreground dispatch is only logged.
            val nfcAdapter = NfcAdapter.getDefaultAdapter(requireActivity())
            if (nfcAdapter != null) {
                nfcAdapter.disableForegroundDispatch(
                    requireActivity()
                )
            }
        } catch (e: Exception) {
            ExceptionLogger.logException(e, SPUtils, TAG)
        }
        SPUtils.printLog(TAG,"post detection")
        SPUtils.printLog(TAG,"autoCaptureArray: $autoCaptureLogArray")
        val autoLogJson = JSONObject()
        autoLogJson.put("autoCaptureArray", JSONArray(autoCaptureLogArray))

        JsonEventSender.sendEvent(autoLogJson, SocketIOManager, "SPMOB76")

        try {
            // A detached fragment or a manual capture stops here.
            if (isAdded && !processManualCapture) {

                enableDisableCaptureButton(false)


                lifecycleScope.launch {

                    withContext(Dispatchers.Main) {
                        stopCameraAfterDetection()
                    }
                    when (mainViewModel.currentService.value) {
                        "face" -> handleSelfiePostDetection()
                        else -> handleDocPostDetection()
                    }
                }
            }
        } catch (e: Exception) {
            ExceptionLogger.logException(e, StringBuilder("camera_issue_post_detection"), SPUtils, TAG)
        }
    }

    /**
     * Per-session setup run by setCameraLayout while attached: the one-time integrity check, the
     * capture socket (delayed three seconds for an address back side), a sensor collector that
     * logs its result and stores it in deviceMeta, and the reset of counters and flags through
     * clearFingerprint and setDefaultKeys before the loader is hidden.
     */
    private fun prepareCameraSession() {
        if (isAdded) {
            runCameraIntegrityCheck()
            // viewLifecycleOwner's scope cancels the delayed connect if the view is destroyed
            // first.
            viewLifecycleOwner.lifecycleScope.launch {
                if (mainViewModel.currentService.value == "address" && currentSide == "BACK_SIDE"){
                    delay(3000)
                }
                configureMLSocket()
            }
            //region SENSOR
            val sensorCollector = SensorCollector(requireActivity()) { result: SensorStatus ->
                SPUtils.printLog("SensorStatus", result.toString())
                // Sensor results go both to the status log and into deviceMeta when it exists.
                SocketIOManager.sendStatusLog("SPMOB76", Gson().toJson(result))
                deviceMeta?.put("sensor_info", Gson().toJson(result))
            }
            // start collecting
            lifecycleScope.launch(Dispatchers.Main) {
                sensorCollector.start()
            }
            //endregion

            clearFingerprint()

            setDefaultKeys()

            //reset autocapture timer
            isAutocaputreTimerEnded = false
            SocketIOManager.sendStatusLog("SPMOB27","Camera Screen")
            mainViewModel.setLoaderVisible(false)
        }
    }

    /**
     * Runs the replay integrity check, shows the upload loader and uploads the payload from
     * makeJsonObject; an exception while building the payload reaches the caller.
     */
    private fun proceedToUploading() {
        sendReplayIntegrity()
        mainViewModel.loadingMessageLive.postValue("SHOW_UPLOAD_LOADING")
        mainViewModel.setUploadingVisible(true)
        mainViewModel.uploadService(mainViewModel.authHeader, makeJsonObject(), mainViewModel.percentage)
    }

    /**
     * Manual finish: stops the camera through stopCameraAfterManualCapture on the main thread,
     * then runs the same face or document finish step as auto capture.
     */
    private fun processManualCapture() {
        lifecycleScope.launch {
            withContext(Dispatchers.Main) {
                stopCameraAfterManualCapture()
            }
            when (mainViewModel.currentService.value) {
                "face" -> handleSelfiePostDetection()
                else -> handleDocPostDetection()
            }
        }
    }

    /**
     * Starts the NFC step from the preview with the front image encoded at quality 70. It also
     * starts text recognition on latestBitmap, shows the loading state, opens the NFC WebSocket
     * and sends the frame. The listener does nothing once processNfcFromML is set; otherwise
     * pending lets the first reply run handleNfcResponse, a null reply counts as a timeout and
     * uploads, and a reply after pending is set stops loading and uploads. Without an encoded
     * front image nothing happens.
     */
    private fun processNfc() {
        val nfcEncodedBase64String = this.nfcEncodedBase64String
        if(nfcEncodedBase64String != null) {
            latestBitmap?.let { configureGoogleMLKit(it) }
            autoCaptureBinding.capturePreviewLayout.setContinueLoading(true)
            SocketIOManager.sendStatusLog("SPMOB37","NFC Socket emit")
            val responseListener: (JSONObject?) -> Unit = { nfcResponse ->
                if (!processNfcFromML) {
                    if (!NfcConnectionHandler.pending) {
                        NfcConnectionHandler.pending = true
                        if(nfcResponse != null) {
                            JsonEventSender.sendEvent(nfcResponse, SocketIOManager, "SPMOB17")
                            SPUtils.printLog(TAG,nfcResponse.toString())
                            handleNfcResponse(nfcResponse)
                        }else{
                            autoCaptureBinding.capturePreviewLayout.setContinueLoading(false)
                            SocketIOManager.sendStatusLog("SPMOB17", "Nfc response timeout")
                            proceedToUploading()
                        }
                    }else{
                        autoCaptureBinding.capturePreviewLayout.setContinueLoading(false)
                        proceedToUploading()
                    }
                }
            }
            try {
                // The handler's pending flag, state and listener are reset first, replacing
                // anything left from an earlier attempt.
                NfcConnectionHandler.pending = false
                NfcConnectionHandler.state = "idle"
                NfcConnectionHandler.responseListener = responseListener
                // The NFC socket is opened with caching turned off on both client and request.
                NfcConnectionHandler.nfcSocket = OkHttpClient().newBuilder().cache(null).build()
                    .newWebSocket(
                        Request.Builder().addHeader("Cache-Control", "no-cache")
                            .cacheControl(CacheControl.Builder().noCache().build())
                            .url("wss://nfc.idcheck.example/documenttwo").build(),
                        NfcConnectionHandler.instance
                    )
                // The frame is handed to the handler right after the socket is created.
                NfcConnectionHandler.sendFrame(nfcEncodedBase64String)
            } catch (e: Exception) {
                SPUtils.printLog("NfcConnectionHandler connect", e.message.toString())
                e.printStackTrace()
            }
        }
    }


    /**
     * Recycles every stored bitmap and the candidate keys and drops JSON and stream references;
     * recycleSafely checks isRecycled, so a bitmap held in two places, such as latestBitmap and a
     * frameMap key, is recycled once.
     */
    private fun recycleBitmaps() {
        fun recycleSafely(bitmap: Bitmap?): Bitmap? {
            if (bitmap != null && !bitmap.isRecycled) {
                bitmap.recycle()
            }
            return null
        }

        // Recycle single bitmap fields safely
        frontSideBitmap = recycleSafely(frontSideBitmap)
        backSideBitmap = recycleSafely(backSideBitmap)
        completeFrame = recycleSafely(completeFrame)
        bitmapImage = recycleSafely(bitmapImage)
        croppedBitmap = recycleSafely(croppedBitmap)
        latestBitmap = recycleSafely(latestBitmap)
        originalBitmap = recycleSafely(originalBitmap)

        // Recycle all bitmaps stored as keys in frameMap
        for (bmp in frameMap.keys) {
            if (!bmp.isRecycled) bmp.recycle()
        }
        frameMap.clear()

        // Clear streams and JSON objects
        nsServerObject = null
        byteArrayOutputStream = null
        mainObject = null
        jsonObject = null
    }

    private fun removeObservers() {
        // Camera state observers were registered with this fragment as owner in
        // observeCameraState.
        camera?.cameraInfo?.cameraState?.removeObservers(this)
    }

    /**
     * Clears per-run capture flags and sets frameProcessed so toBitmap may send again. It binds
     * the fragment as lifecycle owner for the binding's LiveData and reapplies the passport ratio;
     * mainView must already be bound, which setCameraLayout ensures by calling
     * bindLayoutForServiceType first.
     */
    private fun resetCaptureStates() {
        isNsFirstFrameProcess = false
        processManualCapture = false
        previousError = ""
        socketClosingReason = ""
        showGreen = true
        isToShowError = false
        isCaptured = false
        frameProcessed = true
        isFlipAnimationPlaying = false
        autoCaptureBinding.mainViewModel = mainViewModel
        autoCaptureBinding.lifecycleOwner = this

        if (mainViewModel.documentType == "passport") {
            setAspectRatio(mainView, "1.05")
        }
    }

    /**
     * Returns the source itself for 0 degrees or when the rotated copy cannot be allocated, so
     * callers may get an unrotated image.
     */
    internal fun rotateBitmap(source: Bitmap, angle: Float): Bitmap {
        if (angle == 0f) return source

        val matrix = Matrix().apply {
            postRotate(angle)
        }
        return try {
            Bitmap.createBitmap(source, 0, 0, source.width, source.height, matrix, true)
        } catch (e: OutOfMemoryError) {
            source
        }
    }

    /**
     * Runs the camera integrity detector once per fragment instance, without frame data.
     */
    private fun runCameraIntegrityCheck() {
        if (integrityChecked) return
        integrityChecked = true
        try {
            CameraIntegrityDetector.startDetection(requireContext(), null) {
                SPUtils.printLog(TAG, "camera integrity check completed")
            }
        } catch (e: Exception) {
            ExceptionLogger.logException(e, StringBuilder("camera integrity check failed: "), SPUtils, TAG)
        }
    }


    /**
     * Tints the dot at index with the theme color and all others with its light variant; null
     * slots are skipped.
     */
    private fun selectDot(index: Int) {
        for (i in dots.indices) {
            val dot = dots[i]
            if (dot != null) {
                if (i == index) {
                    BindingAdapter.setCustomTint(dot, AppColors.themeColor)
                } else {
                    BindingAdapter.setCustomTint(dot, AppColors.themeLightColor)
                }
            }
        }
    }

    /**
     * Sends one frame to the namespace socket as a quality-50 JPEG in unwrapped Base64 with the
     * request id and service name, emitted on that handler's scope on an IO thread. Nothing is
     * sent while a dialog is open or the app is in the background, or when the handler has no
     * scope.
     */
    internal fun sendFrameToNsSocket(bitmap: Bitmap) {

        if (isDialogOpen || isAppInbackGround)return
        SPUtils.printLog(TAG, "sendFrameToNsSocket")
        nsServerObject = JSONObject()

        byteArrayOutputStream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, byteArrayOutputStream!!)

        val base64 = Base64.encodeToString(byteArrayOutputStream!!.toByteArray(),Base64.NO_WRAP)
        nsServerObject?.apply {
            put("request_id", mainViewModel.requestId)
            put("frame", base64)
            put("service_name", mainViewModel.currentService.value)
        }
        val frame = nsServerObject!!
        NamespaceSocketHandler.scope?.launch(Dispatchers.IO) {
            // The server's acknowledgement sends the next frame (NamespaceSocketHandler.callback).
            emitCaptureFrame(frame)
        }
    }

    /**
     * Sends the current frame to the local kit by calling its sendFaceProof method reflectively
     * with the bitmap, the face frame, the oval view and the temp frame, on a Default-dispatcher
     * coroutine. It needs a frame, a connected kit, no open dialog and the app in the foreground.
     * It marks a frame as in flight and turns error display on.
     */
    internal fun sendProofToLocalKit() {
        if (completeFrame == null || isDialogOpen || isAppInbackGround || LocalKitReflectHelper.kitInstance == null) {
            return
        }

        SPUtils.printLog(TAG, "sendProofToLocalKit")
        isToShowError = true

        lifecycleScope.launch(Dispatchers.Default) {
            if (isAdded) {
                // The frame sent becomes latestBitmap, so a later accept scores and shows this
                // same image.
                latestBitmap = completeFrame
            }
            frameProcessed = false
            latestBitmap?.let { bitmap ->
                val binding = autoCaptureBinding
                val flParent: FrameLayout =
                    binding.mainAutoCaptureFaceLayout.flMain
                val ovalView = binding.ovalView
                val tempFrame = binding.mainAutoCaptureFaceLayout.tempFrame

                try {
                    // Reflectively call sendFaceProof(bitmap, flParent, ovalView, tempFrame) on the local kit
                    val sendFaceProof = LocalKitReflectHelper.kitClass?.declaredMethods
                        ?.find { it.name == "sendFaceProof" }
                    sendFaceProof?.isAccessible = true
                    sendFaceProof?.invoke(LocalKitReflectHelper.kitInstance, bitmap, flParent, ovalView, tempFrame)

                    SPUtils.printLog("LocalKitReflectHelper", "sendFaceProof invoked successfully")
                } catch (e: Exception) {
                    SPUtils.printLog("LocalKitReflectHelper", "sendFaceProof reflection error: ${e.message}")
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Sends the cropped frame to the capture socket. It returns early during the flip animation,
     * without a cropped frame, or while a dialog is open or the app is backgrounded, and uses the
     * local kit when that applies. If the socket is not connected, a failed socket is reconnected
     * once while the countdown runs and the device is online, and the frame is dropped either way.
     * A connected send encodes the frame on a Default coroutine, signs it with a SHA-256 token
     * over the encoded frame, the pending message and a fixed string, and sends it on an IO
     * coroutine.
     */
    private fun sendProofToML() {
        if (isFlipAnimationPlaying)return
        croppedBitmap?:return
        if (isDialogOpen || isAppInbackGround)return
        if (checkLocalVerificationEnable()) {
            sendProofToLocalKit()
            return
        }

        if (!AutoCaptureSocketListener.connected) {
            if (AutoCaptureSocketListener.failed) {
                // A finished countdown or no internet leaves the socket closed, so frames stop
                // until a new session configures it.
                if (!isAutocaputreTimerEnded && SPUtils.isNetworkAvailable(requireActivity()) && SPUtils.doesNetworkHasInternet()) {
                    val serviceName = AutoCaptureSocketListener.state?.currentService?.value
                    val wss = if (serviceName == "face") ApiUrlResolver.rewriteHost("wss://capture.example/") + "face" else ApiUrlResolver.rewriteHost("wss://capture.example/") + "document"
                    if (AutoCaptureSocketListener.failed) {
                        // Reconnect only once per failure
                        AutoCaptureSocketListener.failed = false
                        // A fresh client is built for the attempt, with caching off, and the
                        // socket is opened on the listener's scope.
                        val okHttpClient = OkHttpClient().newBuilder()
                            .cache(null)
                            .build()

                        val request = Request.Builder()
                            .addHeader("Cache-Control", "no-cache")
                            .cacheControl(CacheControl.Builder().noCache().build())
                            .url(wss)
                            .build()

                        AutoCaptureSocketListener.scope?.launch(Dispatchers.IO) {
                            AutoCaptureSocketListener.socket = okHttpClient.newWebSocket(request, AutoCaptureSocketListener)
                        }

                        SPUtils.printLog("AutoCaptureSocketConnectionHandler ", "reconnect")
                        SPUtils.logWebViewEvent("AutoCaptureSocketConnectionHandler", "AutoCapture socket reconnect attempt")
                    }
                    return
                }
                SPUtils.printLog(TAG, "no internet availble")
            }
            return
        }

        SPUtils.printLog(TAG, "sendProofToML")
        isToShowError = true

        // Compress, encode and send the proof off the main thread.
        lifecycleScope.launch(Dispatchers.Default) {
            val byteArray = ByteArrayOutputStream()

            // Face frames use quality 30; document frames use 30 from preview and 10 otherwise.
            when {
                mainViewModel.currentService.value == "face" -> {
                    croppedBitmap?.compress(Bitmap.CompressFormat.JPEG, 30, byteArray)
                }
                else -> {
                    croppedBitmap?.compress(Bitmap.CompressFormat.JPEG, if (captureFromPreview) 30 else 10, byteArray)
                }
            }

            val string = Base64.encodeToString(byteArray.toByteArray(), Base64.NO_WRAP)
            if (mainViewModel.currentService.value == "face") {
                // For faces the frame later scored and shown is the full completeFrame, not the
                // cropped bytes just sent.
                if (isAdded) {
                    latestBitmap = completeFrame
                }

                frameProcessed = false

                AutoCaptureSocketListener.statusText = SPUtils.sha256(string + AutoCaptureSocketListener.pendingMessage + "<TOKEN_SALT>")
                val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault())
                val format: String = dateFormat.format(Date(System.currentTimeMillis()))
                val jsonObject = JSONObject().apply {
                    put("reference", AutoCaptureSocketListener.state?.requestId)
                    put("token", AutoCaptureSocketListener.statusText)
                    put("frame", string)
                    // messageCount is read as the frame index but is not advanced here.
                    put("index", AutoCaptureSocketListener.messageCount)
                    put("return_frame", false)
                    put("source", "SDK")
                    put("sdk_version", SPUtils.initiatedSdkVersion())
                    put("current_time", format)
                }

                AutoCaptureSocketListener.scope?.launch(Dispatchers.IO) {
                    AutoCaptureSocketListener.socket?.send(jsonObject.toString())
                }

            } else {
                if (isAdded) {
                    // For documents a fresh crop of completeFrame becomes latestBitmap, while
                    // originalBitmap keeps the full frame.
                    latestBitmap = completeFrame?.let { cropBitmap(it) }
                }
                originalBitmap = completeFrame

                frameProcessed = false

                AutoCaptureSocketListener.statusText = SPUtils.sha256(string + AutoCaptureSocketListener.pendingMessage + "<TOKEN_SALT>")

                // proof_name marks the side: proof for the front and additional_proof for any
                // other side.
                val proofName = if (currentSide.equals("FRONT_SIDE", ignoreCase = true)) "proof" else "additional_proof"
                val jsonObject = JSONObject().apply {
                    put("reference", AutoCaptureSocketListener.state?.requestId)
                    put("token", AutoCaptureSocketListener.statusText)
                    put("index", AutoCaptureSocketListener.messageCount)
                    put("frame", string)
                    put("sdk_version", SPUtils.initiatedSdkVersion())
                    put("source", "SDK")
                    put("proof_name", proofName)
                    put("document_type", AutoCaptureSocketListener.state?.documentType)
                    // Document frames always send an empty country.
                    put("country", "")
                    put("return_frame", false)
                    put("current_time", SPUtils.getCurrentTime())
                }

                AutoCaptureSocketListener.scope?.launch(Dispatchers.IO) {
                    AutoCaptureSocketListener.socket?.send(jsonObject.toString())
                }
            }
        }
    }

    /**
     * Runs the replay integrity detector once with a snapshot of the sampled frames, and only when
     * at least six frame hashes exist. With five the call returns before setting replaySent, so a
     * later upload tries again.
     */
    private fun sendReplayIntegrity() {
        if (replaySent) return
        val total: Int
        synchronized(frameCollector) { total = frameCollector.snapshot().frameHashes.size }
        if (total < 6) return
        replaySent = true
        try {
            CameraIntegrityDetector.startDetection(
                requireContext(),
                frameCollector.snapshot(),
            ) {
                SPUtils.printLog(TAG, "replay integrity check completed")
            }
        } catch (e: Exception) {
            ExceptionLogger.logException(e, StringBuilder("replay integrity check failed: "), SPUtils, TAG)
        }
    }

    /**
     * Applies the ratio to the given view and always to the binding's flMain as well; both must
     * sit in a ConstraintLayout.
     */
    private fun setAspectRatio(view: View, dimensionRatio: String) {
        val params = view.layoutParams as ConstraintLayout.LayoutParams
        params.dimensionRatio = dimensionRatio
        view.layoutParams = params
        val layoutParams = autoCaptureBinding.flMain.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.dimensionRatio = dimensionRatio
        autoCaptureBinding.flMain.layoutParams = layoutParams
    }


    //Common Start Camera Layout
    private fun setCameraLayout(isRetake: Boolean, isCameraStart: Boolean) {
        // Resets and restarts the camera screen for a side. The order matters: deviceMeta is
        // created before prepareCameraSession because the sensor callback writes into it,
        // configureCameraServiceByCode runs before bindLayoutForServiceType, which reads
        // isAutoCaptureDoc, and resetCaptureStates follows because it needs mainView. With
        // isCameraStart the sockets and camera start and the camera mode carousel is built; after
        // 600 ms the live preview replaces the placeholder view.
        timerValue = 60
        isDialogOpen = false
        isAppInbackGround = false
        timerJob = null
        framedelay = 0.0
        lastFrameTimestamp = 0

        autoCaptureBinding.setIsDirectUploading(false)

        SPUtils.printLog(TAG, "setCameraLayout $isCameraStart")

        // Start Camera And Socket
        deviceMeta = JSONObject()

        prepareCameraSession()
        handleViewVisibilityAndDelays()
        configureCameraServiceByCode()
        bindLayoutForServiceType()
        resetCaptureStates()
        if (isCameraStart) initiateSocketConnectionAndCamera(isRetake)

        handleServiceBackground()
        lifecycleScope.launch(Dispatchers.Main) {
            delay(600)
            // The placeholder stays up for 600 ms before the live preview is shown.
            autoCaptureBinding.previewView.isVisible = true
            autoCaptureBinding.previewTempView.isVisible = false
        }
        if (isCameraStart) {
            setUpRecyclerView()
        }

    }


    /**
     * Picks the hold-still phrase, 3294 for active-liveness faces and 3683 otherwise, and resets
     * counters, flags, candidate frames and binding state for a new side.
     */
    private fun setDefaultKeys() {
        holdStillText = if(mainViewModel.currentService.value == "face" && DataClass.configObject.active_liveness){
            fetchPhraseAgainstID(mainViewModel.phrases,"3294")
        }else{
            fetchPhraseAgainstID(mainViewModel.phrases,"3683")
        }

        autoCaptureLogArray.clear()
        documentLiveTrueCount = 0
        faceLiveNessCount = 0
        textIncreased = false
        fifteenSecTimeOut = false
        processNfcFromML = false
        faceProofTaken = false
        isFaceOvalSizeIncrease = false
        autoCaptureBinding.appColor = AppColors
        autoCaptureBinding.setCaptureButtonVisibity(false)
        autoCaptureBinding.setShowCameraLayout(true)
        // Test ids are enabled while the camera layout is shown and disabled again on the preview.
        SPUtils.setTestIdEnable(mainViewModel,true)
        autoCaptureBinding.setIsZoomAbleLayout(false)
        autoCaptureBinding.capturePreviewLayout.setContinueLoading(false)
        processManualCapture = false
        captureIndex = 0
        frameMap.clear()
    }

    /**
     * Shows a banner only when the key differs from the previous one and nothing is captured, then
     * always stores the key as the previous one. A repeated hold_still shows once; an empty key
     * makes the banner visible without new text or animation.
     */
    private fun setErrorLayoutAnimation(currentError: String, prevError: String?) {
        if (currentError != prevError && !isCaptured) {
            errorLayout.isVisible = true
            if (activity != null) {
                if (currentError.isNotEmpty()) animation(currentError)
            }
        }
        this.previousError = currentError

    }

    /**
     * Stores a captured image and moves the flow on. It closes the namespace socket, hides the
     * heading and error, stops the countdown and torch, and marks isCaptured. Faces are mirrored.
     * The image is encoded twice, at quality 70 for the NFC step (kept only for the front) and at
     * the chosen quality for upload. The result goes into the front or back fields with its auto
     * or manual state; then a face auto capture uploads directly, a document needing a back side
     * restarts the camera on that side, and anything else shows the preview carousel.
     */
    private fun setImageAfterCapture(bitmap: Bitmap) {
        SocketConnector.sendStatusLog("SPMOB34", "Preview Screen")
        NamespaceSocketHandler.closeSocket()
        errorLayout.isVisible = false
        autoCaptureBinding.tvModel.isVisible = false
        cancelTimer()
        camera?.cameraControl?.enableTorch(false)
        autoCaptureBinding.ivButtonFlash.setImageResource(R.drawable.sp_ic_flash_off_white)
        isCaptured = true
        var faceImage: Bitmap? = null
        var finalImage: Bitmap? = null
        if (mainViewModel.currentService.value == "face") {
            faceImage = flip(bitmap)
            if (faceImage != null) {
                finalImage = faceImage
                autoCaptureBinding.showUploadingFaceImage.setImageBitmap(faceImage)
                autoCaptureBinding.ivZoomAble.setImageBitmap(faceImage)
            }
        } else {
            autoCaptureBinding.ivZoomAble.setImageBitmap(bitmap)
            finalImage = bitmap
        }

        if (finalImage == null) finalImage = bitmap

        // Initialize ByteArrayOutputStreams
        val byteArrayOutputStreamForCloudApi = ByteArrayOutputStream()
        val byteArrayOutputStream = ByteArrayOutputStream()

        // Always compress to the byteArrayOutputStreamForCloudApi at quality 70
        finalImage.compress(
            Bitmap.CompressFormat.JPEG,
            70,
            byteArrayOutputStreamForCloudApi
        )

        val modelType = mainViewModel.currentService.value
        val confidanceObject = captureFromPreview
        val isNormalAddress = modelType == "address" && autoCaptureBinding.getIsAutoCaptureFrame() == false

        // Examples: an enhanced framed document gives 98; a face gives 100 from the preview and 95
        // otherwise; a document without the frame gives 100 because it is not a normal address; an
        // address without the frame gives 100 from the preview and 95 otherwise.
        val compressionQuality = when {
            // First priority: check document-related conditions for high quality
            DataClass.isEnhancedImageQualitySdk &&
                    (modelType == "document" ||
                            modelType == "document_two" ||
                            modelType == "address") &&
                    autoCaptureBinding.getIsAutoCaptureFrame() == true -> 98

            // Second priority: face and consent get highest quality only when captured from preview
            modelType == "face" || modelType == "consent" -> if (confidanceObject) 100 else 95

            // Third priority: captures from preview and everything but a normal address get highest quality
            !isNormalAddress || confidanceObject -> 100

            // Default quality for normal address captures
            else -> 95
        }

        finalImage.compress(
            Bitmap.CompressFormat.JPEG,
            compressionQuality,
            byteArrayOutputStream
        )

        // imageBytes is the upload copy and bytesForCloud the quality-70 copy.
        val imageBytes = byteArrayOutputStream.toByteArray()
        val bytesForCloud = byteArrayOutputStreamForCloudApi.toByteArray()

        if (currentSide == "FRONT_SIDE") {
            encodedBase64String = Base64.encodeToString(imageBytes, Base64.NO_WRAP)
            nfcEncodedBase64String = Base64.encodeToString(bytesForCloud, Base64.NO_WRAP)
            frontSideBitmap = finalImage
            // A manual capture records "0" even when the countdown had auto-capture running.
            captureState = if (!processManualCapture) "1" else "0"

        } else if (currentSide == "BACK_SIDE") {
            encodedBase64StringSide2 = Base64.encodeToString(imageBytes, Base64.NO_WRAP)
            backSideBitmap = finalImage
            captureStateSide2 = if (!processManualCapture) "1" else "0"
        }

        // A face captured automatically uploads right away and never shows the preview.
        if (isDirectUpload()) {
            autoCaptureBinding.setIsDirectUploading(true)
            proceedToUploading()
        } else {
            // Capturing the back side goes back through setCameraLayout, which restarts sockets,
            // camera and countdown for that side.
            if(checkBackSideRequired()){
                lifecycleScope.launch {
                    playShutterFlash()
                }
                currentSide = "BACK_SIDE"
                showHideDrawables(autoCaptureBinding.tvFlag, false)
                showHideDrawables(autoCaptureBinding.tvSupportedType, false)
                setCameraLayout(isRetake = false, isCameraStart = true)
                if(autoCaptureBinding.getIsAutoCaptureDoc() == true){
                    showFlipAnimation()
                }
            }else{
                // With all sides captured the camera layout is replaced by the preview carousel
                // and its loader reset.
                setUpPreviewPager()
                autoCaptureBinding.setShowCameraLayout(false)
               SPUtils.setTestIdEnable(mainViewModel,false)
                autoCaptureBinding.previewView.isVisible = false
                autoCaptureBinding.previewTempView.isVisible = true
                mainViewModel.resetLoaderState()
            }
        }
    }

    /**
     * Fills the carousel with the front image, plus the back when there is one, showing dots only
     * for two. It resets to page 0 and the front side, redraws the heading and picks the retake
     * phrase: 7613 or 36 for one image depending on the customisation flag, 8274 for two images of
     * a card and 7386 otherwise.
     */
    private fun setUpPreviewPager() {
        // Define front and side images
        val frontImage = frontSideBitmap
        val sideImage = backSideBitmap

        // Determine image list and visibility of dots
        val images = if (sideImage != null) {
            dotsLayout.isVisible = true
            listOf(frontImage, sideImage)
        } else {
            dotsLayout.isVisible = false
            listOf(frontImage)
        }

        // Update adapter and dots
        sliderAdapter.setImages(images.filterNotNull())
        setupDots(images.size)
        viewPager.scrollToPosition(0)
        selectDot(0)

        // Reset current index and side
        currentRetakeIndex = 0
        currentSide = "FRONT_SIDE"

        // Update heading and button text
        setHeadingTitle(autoCaptureBinding.capturePreviewLayout.tvPreviewDocText)
         sliderPhraseId = when {
             images.size == 1 -> if (DataClass.configObject.SDK_CUSTOMISATION_53672) "7613" else "36"
             mainViewModel.documentType == "passport" -> "7386"
             else -> when (mainViewModel.documentType) {
                 "credit_or_debit_card" -> "8274"
                 else -> "7386"
             }
         }

        autoCaptureBinding.capturePreviewLayout.btnRetake.text = fetchPhraseAgainstID(mainViewModel.phrases, sliderPhraseId)
    }

    /**
     * Creates one inactive dot per page, 40 by 40 pixels with 8-pixel side margins, replacing any
     * earlier dots.
     */
    private fun setupDots(count: Int) {
        dots = arrayOfNulls(count)
        dotsLayout.removeAllViews()

        for (i in 0 until count) {
            dots[i] = ImageView(requireActivity()).apply {
                setImageResource(R.drawable.dot_in_active)
                layoutParams = LinearLayout.LayoutParams(40, 40).apply {
                    setMargins(8, 0, 8, 0)
                }
            }
            dotsLayout.addView(dots[i])
        }
    }

    /**
     * Plays the back-side animation for five seconds. Documents without the auto-capture frame use
     * the screen-level animation view, while framed documents use the one bound in
     * bindLayoutForServiceType. While it plays, sendProofToML and the periodic focus hold back.
     */
    private fun showFlipAnimation() {
        val isDocAutoCapture = autoCaptureBinding.getIsAutoCaptureFrame()
        if (isDocAutoCapture == false) {
            flipView = autoCaptureBinding.spLottieFlipAnimation
        }

        flipView.setAnimation("back_side_animation.json")
        flipHandler = Handler(Looper.getMainLooper())
        flipView.isVisible = true
        flipView.playAnimation()
        isFlipAnimationPlaying = true
        // The hide callback also clears itself and any other messages on this handler.
        flipHandler?.postDelayed({
            flipView.isVisible = false
            isFlipAnimationPlaying = false
            flipHandler?.removeCallbacksAndMessages(null)
        }, 5000) // 5000ms = 5 seconds
    }

    /**
     * Sets the text at once and posts the visibility change to the main dispatcher; nothing
     * happens before the timer text is bound.
     */
    private fun showHoldStillText(isVisible: Boolean) {
        if (::tvAutoCaptureTimer.isInitialized) {
            tvAutoCaptureTimer.text = holdStillText
            lifecycleScope.launch(Dispatchers.Main) {
                tvAutoCaptureTimer.isVisible = isVisible
            }
        }
    }

    /**
     * Ends auto capture around a chosen image: closes the capture socket with sp_sdk_captured,
     * hides hold-still and the flip animation, stops the countdown, stores the image and resets
     * the overlay to yellow.
     */
    private fun showImage(bmp: Bitmap) {
        closeSocketConnection("sp_sdk_captured")
        showHoldStillText(false)
        hideFlipAnimation()
        cancelTimer()
        setImageAfterCapture(bmp)
        changeAutoCaptureOverlayColor(1)
    }

    /**
     * Computes the usable screen size, sizes the face oval, builds the analysis use case and binds
     * it with a Preview to the front camera for face and consent or the back camera otherwise. On
     * API 30 and up the size excludes system bars; older versions use display metrics. The
     * analyzer runs on the main executor, records the gap since the previous frame in framedelay
     * and hands each frame to processCapturedFrame on an IO coroutine. After binding it sends
     * device metadata and records lens and USB state.
     */
    private fun startCamera() {
        SPUtils.printLog(TAG, "startCamera function")

        val screenWidth: Int
        val screenHeight: Int

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowMetrics = requireActivity().windowManager.currentWindowMetrics
            val insets = windowMetrics.windowInsets.getInsetsIgnoringVisibility(
                WindowInsets.Type.systemBars()
            )
            screenWidth = (windowMetrics.bounds.width() - insets.left - insets.right)
            screenHeight = (windowMetrics.bounds.height() - insets.top - insets.bottom)
        } else {
            val displayMetrics = DisplayMetrics()
            @Suppress("DEPRECATION")
            requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
            screenWidth = displayMetrics.widthPixels
            screenHeight = displayMetrics.heightPixels
        }

        // Oval sizes are computed once per init: 50% by 35% of the screen by default and 65% by
        // 50% enlarged, so a 1080x2200 area gives 540x770 and 702x1100. Active liveness starts
        // small and grows; otherwise the oval starts enlarged.
        if (mainViewModel.currentService.value == "face" && isFirstTime) {
            defalutFaceOvalWidth = (screenWidth * 0.50).toInt()
            defalutFaceOvalHeight = (screenHeight * 0.35).toInt()

            increasedOvalWidth = (screenWidth * 0.65).toInt()
            increasedOvalHeight = (screenHeight * 0.50).toInt()

            if (DataClass.configObject.active_liveness) {
                this.updateMainViewLayout(defalutFaceOvalWidth, defalutFaceOvalHeight)
            } else {
                this.updateMainViewLayout(increasedOvalWidth, increasedOvalHeight)
            }
            isFirstTime = false
        } else if (mainViewModel.currentService.value == "face") {
            if (DataClass.configObject.active_liveness) {
                this.updateMainViewLayout(defalutFaceOvalWidth, defalutFaceOvalHeight)
            } else {
                this.updateMainViewLayout(increasedOvalWidth, increasedOvalHeight)
            }
        }

        val context = requireContext()
        val cameraProviderFuture = ProcessCameraProvider.getInstance(context)

        //  Initialize `imageAnalysis` before using it
        imageAnalysis = buildImageAnalysisUseCase()
        imageAnalysis?.setAnalyzer(ContextCompat.getMainExecutor(requireContext())) { imageProxy ->
            val currentFrameTimestamp = System.currentTimeMillis()
            // The first frame only sets the timestamp; from the second on, the gap is stored in
            // seconds, so 1400 ms becomes 1.4.
            if (lastFrameTimestamp != 0L) {
                framedelay = (currentFrameTimestamp - lastFrameTimestamp) / 1000.0
                SPUtils.printLog(TAG, "FrameDelay: Delay between frames: $framedelay sec")
            }
            lastFrameTimestamp = currentFrameTimestamp
            SPUtils.printLog(TAG, "imageAnalysis Frame")
            lifecycleScope.launch(Dispatchers.IO) {
                processCapturedFrame(this@AutoCaptureFragment, imageProxy)
            }
        }

        cameraProviderFuture.addListener({
            try {
                cameraProvider = cameraProviderFuture.get()

                // size was set by buildImageAnalysisUseCase above; the preview always uses it,
                // even when analysis asks for an enhanced size.
                val preview = Preview.Builder().setTargetResolution(size!!).build().also {
                    it.setSurfaceProvider(autoCaptureBinding.previewView.surfaceProvider)
                }

                // Face and consent use the front camera and every other step the back camera.
                val lensFacing = when (mainViewModel.currentService.value) {
                    "face", "consent" -> CameraSelector.DEFAULT_FRONT_CAMERA
                    else -> CameraSelector.DEFAULT_BACK_CAMERA
                }

                try {
                    if (::cameraProvider.isInitialized) {
                        // Unbinding everything first lets a restart for the back side or a retake
                        // bind again cleanly.
                        cameraProvider.unbindAll()
                    }
                    camera = cameraProvider.bindToLifecycle(
                        this@AutoCaptureFragment, lensFacing, imageAnalysis, preview
                    )
                    camera?.let {
                        observeCameraState(it, this@AutoCaptureFragment)
                    }
                } catch (exe: Exception) {
                    exe.printStackTrace()
                    SPUtils.printLog(TAG, "camera exception " + exe)
                }

                // Device metadata and the fingerprint are only gathered when binding produced a
                // camera.
                camera?.cameraInfo?.let {
                    lifecycleScope.launch { sendDeviceMeta(this@AutoCaptureFragment, it) }

                    val lens = getLensFacingFromCameraInfo(it)
                    cameraFingerPrint.put("lens_facing", lens)
                    cameraFingerPrint.put(
                        "usb_detected",
                        isUsbDeviceConnected(requireActivity())
                    )
                    SPUtils.printLog(TAG, "lens_facing: $lens")
                }
            } catch (e: Exception) {
                e.printStackTrace()
                SPUtils.printLog(TAG, "Camera initialization failed: ${e.message}")
                SPUtils.sendExceptionToSentry(e)
            }

        }, ContextCompat.getMainExecutor(requireContext()))

    }


    /**
     * Refocuses on the frame center every five seconds on document and address steps only, and
     * only while nothing is captured, no dialog, sheet or flip animation is showing, the app is in
     * the foreground and no document frame has been accepted yet. A previous loop is cancelled
     * first.
     */
    private fun startPeriodicFocus() {
        val currentStep = mainViewModel.currentService.value
        if (currentStep != "document" && currentStep != "document_two" && currentStep != "address") return // only doc steps me focus hoga

        focusJob?.cancel()
        focusJob = lifecycleScope.launch {
            while (isActive) {
                delay(5000) // ⏱️ Har 5 sec baad coroutine wake hogi
                if (
                    isAdded &&
                    !isCaptured &&
                    !isDialogOpen &&
                    !isAppInbackGround &&
                    !isInstructionSheetOpen &&
                    !isFlipAnimationPlaying &&
                    documentLiveTrueCount == 0 &&
                    mainView != null
                ) {
                    focusOnCenterOfRectangle()
                }
            }
        }
    }

    /**
     * Stops periodic focus, unbinds all use cases, removes camera observers, clears the analyzer,
     * drops the camera and closes the namespace socket on the main thread; errors are only logged.
     */
    internal fun stopCamera() {
        stopPeriodicFocus()

        lifecycleScope.launch(Dispatchers.Main) {
            try {
                if (::cameraProvider.isInitialized) {
                    cameraProvider.unbindAll()
                    removeObservers()
                }
                imageAnalysis?.clearAnalyzer()
                camera = null

                NamespaceSocketHandler.closeSocket()

            } catch (e: Exception) {
                ExceptionLogger.logException(e, StringBuilder("camera_crash_stop_camera "), SPUtils, TAG)
            }
        }
    }

    private fun stopPeriodicFocus() {
        focusJob?.cancel()
        focusJob = null
    }

    /**
     * Non-framed steps focus on every touch event at its point; framed steps focus only on a
     * press, at the touch point inside the frame or at the frame center outside it. The view's own
     * touch handling still runs and its result is returned.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun tapToFocus() {
        autoCaptureBinding.previewView.setOnTouchListener { view, event ->
            view.performClick()
            if (autoCaptureBinding.isAutoCaptureFrame == false) {
                focusOnCamera(event.x, event.y)
            } else {
                if (event?.action == MotionEvent.ACTION_DOWN) {
                    if (isTouchInOverlay(event.x, event.y)) {
                        focusOnCamera(event.x, event.y) // ✅ Focus on touch inside overlay
                    } else {
                        focusOnCenterOfRectangle() // ✅ Focus on center if touched outside overlay
                    }
                }
            }
            view.onTouchEvent(event)
        }
    }

    /**
     * Turns the latest analysis frame into the proof to send. Address steps with a type outside
     * autoCaptureSupportedType do nothing; consent crops nothing and sends nothing to the capture
     * socket; other steps crop completeFrame into croppedBitmap. A proof goes out only when
     * nothing is captured, no frame is in flight and the instruction sheet is closed, and the
     * first frame of each run also goes to the namespace socket.
     */
    internal fun toBitmap() {

        val step = mainViewModel.currentService.value
        val isAddressStep = step == "address"
        val isFaceStep = step == "face"
        val isConsentStep = step == "consent"

        if (isAddressStep && !autoCaptureSupportedType.contains(mainViewModel.documentType)) {
            return
        }

        completeFrame?.let { frame ->
            var shouldSendProof = false

            when {
                isFaceStep -> {
                    croppedBitmap = cropBitmap(frame)
                    shouldSendProof = true
                }

                isConsentStep -> {
                }

                isAddressStep && autoCaptureSupportedType.contains(mainViewModel.documentType) -> {
                    croppedBitmap = cropBitmap(completeFrame!!)
                    shouldSendProof = true
                }

                else -> {
                    croppedBitmap = cropBitmap(completeFrame!!)
                    shouldSendProof = true
                }
            }

            if (!isCaptured && shouldSendProof && frameProcessed && !isInstructionSheetOpen) {
                sendProofToML()

            }

            // The namespace send happens once per reset of isNsFirstFrameProcess, not per frame.
            if (!DataClass.disableNsFrame && !isNsFirstFrameProcess) {
                isNsFirstFrameProcess = true
                lifecycleScope.launch {
                    sendCapturedBitmap(this@AutoCaptureFragment, isFaceStep)
                }
            }
        }
    }


    /**
     * Converts a YUV_420_888 image to a JPEG at quality 100 covering the whole frame through
     * YuvImage; returns null when conversion or compression fails.
     */
    internal fun toJpegImage(image: Image): ByteArray? {
        val width = image.width
        val height = image.height

        val nv21 = try {
            toYuvImageFast(image)
        } catch (e: Exception) {
            ExceptionLogger.logException(e, StringBuilder("YUV conversion failed: "), SPUtils, "toJpegImage")
            null
        }

        if (nv21 == null) {
            SPUtils.printLog("toJpegImage", "toYuvImageFast returned null")
            return null
        }

        return try {
            ByteArrayOutputStream().use { out ->
                nv21.compressToJpeg(Rect(0, 0, width, height), 100, out)
                out.toByteArray()
            }
        } catch (e: IOException) {
            SPUtils.printLog("toJpegImage", "JPEG compression failed: ${e.message}")
            null
        }
    }



    /**
     * Packs a YUV_420_888 image into NV21: width times height Y bytes, then one V and one U byte
     * for each 2x2 block. A 1280x720 frame needs 921,600 plus 460,800, or 1,382,400 bytes. Row and
     * pixel strides are honored, positions past a buffer's limit become 0, and V is read with the
     * U plane's strides. Other formats fail the require check, which toJpegImage catches.
     */
    private fun toYuvImageFast(image: Image): YuvImage {
        // Ensure the format is supported
        require(image.format == ImageFormat.YUV_420_888) { "Invalid image format" }

        val width = image.width
        val height = image.height

        val planes = image.planes
        val yPlane = planes[0]
        val uPlane = planes[1]
        val vPlane = planes[2]

        // Correctly size the NV21 buffer
        val nv21Data = ByteArray(width * height * 3 / 2)

        // Each buffer is rewound so reads start at the beginning whatever earlier reads left
        // behind.
        val yBuffer = yPlane.buffer.apply { rewind() }
        val uBuffer = uPlane.buffer.apply { rewind() }
        val vBuffer = vPlane.buffer.apply { rewind() }

        val yRow = yPlane.rowStride
        val yPix = yPlane.pixelStride

        var outputIndex = 0
        // Copy Y plane bytes safely
        for (row in 0 until height) {
            val lineOffset = row * yRow
            for (col in 0 until width) {
                val pos = lineOffset + col * yPix
                nv21Data[outputIndex++] = if (pos < yBuffer.limit()) yBuffer[pos] else 0
            }
        }

        val uvRow = uPlane.rowStride
        val uvPix = uPlane.pixelStride
        val uvWidth = width / 2
        val uvHeight = height / 2

        // Chroma is half size in both directions: a 1280x720 frame has 640x360 chroma samples,
        // each written as a V and U pair.
        for (row in 0 until uvHeight) {
            for (col in 0 until uvWidth) {
                val pos = row * uvRow + col * uvPix
                val vVal: Byte = if (pos < vBuffer.limit()) vBuffer[pos] else 0
                val uVal: Byte = if (pos < uBuffer.limit()) uBuffer[pos] else 0
                nv21Data[outputIndex++] = vVal
                nv21Data[outputIndex++] = uVal
            }
        }

        return YuvImage(nv21Data, ImageFormat.NV21, width, height, null)
    }

    /**
     * Takes a raw visibility constant: callers pass 0 (View.VISIBLE) or 8 (View.GONE) for the mode
     * carousel and its companion view.
     */
    fun hideShowCameraModes(isShow: Int) {
        autoCaptureBinding.cameraModeRecyclerView.visibility = isShow

        autoCaptureBinding.tempViewForIvImage.visibility = isShow
    }

    /**
     * Turns off the auto-capturing indicators, closes the capture socket with normal close code
     * 1000 and the given reason, and clears the shared listener's socket, callback, scope, state
     * and flags. With connected and failed both false, sendProofToML then drops frames until
     * configureMLSocket runs again.
     */
    fun closeSocketConnection(reason: String) {
        autoCaptureBinding.mainAutoCaptureFaceLayout.isAutoCapturing = false
        autoCaptureBinding.mainAutoCaptureDocLayout.isAutoCapturing = false
        try {
            AutoCaptureSocketListener.socket?.close(1000, reason)
            SPUtils.logWebViewEvent("AutoCaptureSocketConnectionHandler", "AutoCapture socket close requested")
        } catch (e: Exception) {
            SPUtils.printLog("AutoCaptureSocketConnectionHandler", "close failed: ${e.message}")
            SPUtils.logWebViewEvent(
                "AutoCaptureSocketConnectionHandler",
                "AutoCapture socket close failed: ${e.message}",
            )
        }
        AutoCaptureSocketListener.socket = null
        AutoCaptureSocketListener.callback = null
        AutoCaptureSocketListener.scope = null
        AutoCaptureSocketListener.state = null
        AutoCaptureSocketListener.connected = false
        AutoCaptureSocketListener.failed = false
    }

    /**
     * Sets mainView's size at once, without animation.
     */
    private fun updateMainViewLayout(width: Int, height: Int) {
        val params = mainView.layoutParams as ViewGroup.LayoutParams
        params.width = width
        params.height = height
        mainView.layoutParams = params
    }


    /**
     * Wraps a proof URL as {type: {proof: proofUrl}}; a put failure is printed and the object
     * returned as built so far.
     */
    fun createProofJson(type: String, proofUrl: String): JSONObject {
        val mainObject = JSONObject()
        val jsonObject = JSONObject()
        try {
            jsonObject.put("proof", proofUrl)
            mainObject.put(type, jsonObject)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return mainObject
    }

    /**
     * Maps the camera's Camera2 lens facing to front, back, external or unknown.
     */
    fun getLensFacingFromCameraInfo(cameraInfo: CameraInfo): String {
        val camera2Info = Camera2CameraInfo.from(cameraInfo)
        val lensFacing = camera2Info.getCameraCharacteristic(CameraCharacteristics.LENS_FACING)
        SPUtils.printLog(TAG, "lens_facing: $lensFacing")
        return when (lensFacing) {
            CameraCharacteristics.LENS_FACING_FRONT -> "front"
            CameraCharacteristics.LENS_FACING_BACK -> "back"
            CameraCharacteristics.LENS_FACING_EXTERNAL -> "external"
            else -> "unknown"
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        shouldCleanup = savedInstanceState == null // Track cleanup needed
    }

    /**
     * Returns the same lazily inflated root each time. The cameraStartStatus observer calls init
     * with the inverted value: true means the camera should stay stopped, so init(false) wires the
     * screen without starting it, and null is ignored.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View? {
        SPUtils.logWebViewEvent(TAG, "Screen appeared: onCreateView")
        super.onCreateView(inflater, container, savedInstanceState)

        SPUtils.printLog(TAG, "LifeCycle: onCreateView: ${this.hashCode()}")

        SPUtils.preserveOnDeviceLogs(mainViewModel, "camera screen displayed")
        mainViewModel.cameraStartStatus.observe(viewLifecycleOwner) { isCameraStartStop ->
            if (!isAdded || context == null) {
                SPUtils.printLog(TAG, "Fragment not attached — skipping UI update")
                return@observe
            }
            isCameraStartStop?.let { init(!isCameraStartStop) }
        }
        autoCaptureBinding.ivHelp.setDebouncedClickListener(1000) {
            mainViewModel.showHelpDialog.postValue(true)
        }
        return autoCaptureBinding.root
    }

    override fun onPause() {
        super.onPause()
        // Pauses the countdown and all frame sending until onResume.
        isAppInbackGround = true
        SPUtils.printLog(TAG, "onPause")
        SPUtils.logWebViewEvent(TAG, "Screen disappearing: onPause")
    }

    /**
     * Full cleanup runs only when navigation has left this screen, and the camera keeps running
     * when the next screen is video recording. resetValues runs either way.
     */
    override fun onDestroyView() {
        if (findNavController().currentDestination?.id != R.id.autoCaptureFragment) {
            closeSocketConnection("sp_sdk_exit")
            imageAnalysis = null
            snapHelper.attachToRecyclerView(null) // Detach cleanly
            if (::cameraProvider.isInitialized) {
                // Check if we're not navigating to video recording
                val currentDest = findNavController().currentDestination
                if (currentDest?.id != R.id.videoRecordFragment) {
                    lifecycleScope.launch(Dispatchers.Main) {
                        stopCamera()
                    }
                }
            }
            cancelTimer()
            SPUtils.printLog(TAG, "onDestroyView")
            recycleBitmaps()
            SPUtils.printLog(TAG, "LifeCycle: onDestroyView: ${this.hashCode()}")
            SPUtils.logWebViewEvent(TAG, "Screen disappearing: onDestroyView")
        }
        resetValues()
       super.onDestroyView()
    }

    /**
     * Final cleanup: closes the capture socket, detaches the carousel snap helper, stops the
     * camera and countdown, recycles bitmaps and resets fields before and after.
     */
    override fun onDestroy() {
        resetValues()
        closeSocketConnection("sp_sdk_exit")
        imageAnalysis = null
        snapHelper.attachToRecyclerView(null) // Detach cleanly
        if (::cameraProvider.isInitialized) {
            lifecycleScope.launch(Dispatchers.Main) {
                stopCamera()
            }
        }
        cancelTimer()
        SPUtils.printLog(TAG, "onDestroy")
        recycleBitmaps()
        SPUtils.printLog(TAG, "LifeCycle: onDestroy: ${this.hashCode()}")
        SPUtils.logWebViewEvent(TAG, "Screen disappearing: onDestroy")
        resetValues()
        super.onDestroy()
    }


    /**
     * Handles the NFC activity started with request code 23424. With RESULT_OK, an exception flag
     * of "true" raises exceptionLive; non-empty key_data is kept as nfcData for the e_kyc payload
     * and its total_pass_object, if any, is sent as an alert; empty or missing data clears hasNfc.
     * The upload then goes ahead. Other result codes do nothing here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        SocketIOManager.sendStatusLog("SPMOB11", "onActivityResult Function")
        if (requestCode == 23424) {
            SocketIOManager.sendStatusLog("SPMOB11", "requestCode matched")

            if (resultCode == Activity.RESULT_OK) {
                try {
                    SocketIOManager.sendStatusLog("SPMOB11", "Activity.RESULT_OK")

                    val nfcData = data?.getStringExtra("key_data")
                    val exceptionData = data?.getStringExtra("exception")

                    // Handle exceptions
                    if (exceptionData != null && exceptionData == "true") {
                        mainViewModel.exceptionLive.value = true
                    }

                    if (nfcData != null) {
                        if (nfcData.isNotEmpty()) {
                            var totalPassObject = JSONObject()
                            // key_data that is not JSON is only logged, and nfcData is still
                            // stored.
                            try {
                                val jsonData = JSONObject(nfcData)
                                if (jsonData.has("total_pass_object")) {
                                    totalPassObject = jsonData.getJSONObject("total_pass_object")
                                }
                            } catch (ex: Exception) {
                                SPUtils.printLog(TAG, totalPassObject.toString())
                                SocketIOManager.sendStatusLog("SPMOB11", ex.message)
                            }

                            SPUtils.printLog(TAG, totalPassObject.toString())
                            WebHookAlertManager.sendAlert(true, JSONArray().put(totalPassObject), "")
                            this.nfcData = nfcData
                        } else {
                            WebHookAlertManager.sendAlert(false, JSONArray(), "user skip or cancel the NFC")
                            SocketIOManager.sendStatusLog("SPMOB11", "user skip or cancel the NFC")

                            hasNfc = false
                        }
                    } else {
                        hasNfc = false
                    }


                    proceedToUploading()

                    SPUtils.printLog(TAG, nfcData.toString())
                } catch (e: Exception) {

                    SocketIOManager.sendStatusLog("SPMOB11", "exception ${e.message}")

                    // An exception still leads to an upload, but hasNfc is cleared only after
                    // proceedToUploading has run.
                    proceedToUploading()
                    hasNfc = false
                }
            }

        } else {
            SocketIOManager.sendStatusLog("SPMOB11", "requestCode not matched")
        }
    }

    /**
     * Resumes frame sending; the next frame goes to the namespace socket again, and frameProcessed
     * is reset only while a countdown job exists and is not cancelled.
     */
    override fun onResume() {
        super.onResume()
        SPUtils.printLog(TAG, "onResume")
        SPUtils.logWebViewEvent(TAG, "Screen appeared: onResume")
        isAppInbackGround = false
        isNsFirstFrameProcess = false

        // Allow frame processing again
        if (timerJob?.isCancelled == false) {
            frameProcessed = true
        }
    }

    /**
     * * Returns the current service from MainViewModel.currentService
     * */
    fun provideCurrentService(): String = mainViewModel.currentService.value!!
    

    /**
     * * Returns the tag of this fragment
     * */
    override fun provideTag(): String {
        return TAG
    }
    

    /**
     * * Reads and returns data from the specified temp cache file and then clears it.
     * */
    @Throws(IOException::class)
    fun readAndClearTempCache( path: String): String {
        // A missing file gives an empty string; the file is deleted in both cases.
        val tempFile = File(path)

        val data = if (tempFile.exists()) {
            tempFile.readText()
        } else {
            ""
        }

        // Delete the file after reading
        tempFile.delete()
        return data
    }

    

    /**
     * * The functions resets controller values to initial state
     * */
    fun resetValues() {
        // Returns the capture fields to their start values. integrityChecked and replaySent are
        // left alone, so those checks stay once per instance; the oval sizes go to 0 and are
        // computed again by startCamera after init sets isFirstTime.
        onDeviceProofBase64 = ""
        timerValue = 60
        timerJob = null
        camera = null
        cross = null
        processNfcFromML = false
        fifteenSecTimeOut = false
        isAutocaputreTimerEnded = false
        faceLiveNessCount = 0
        documentLiveTrueCount = 0
        holdStillText = "Hold Still"
        textIncreased = false
        isToShowError = false
        currentSide = "FRONT_SIDE"
        encodedBase64String = null
        nfcEncodedBase64String = null
        encodedBase64StringSide2 = ""
        nfcData = ""
        isDialogOpen = false
        showGreen = true
        isCaptured = false
        isNsFirstFrameProcess = false
        isInstructionSheetOpen = false

        // 🔥 CLEAR STATE MANUALLY
        frontSideBitmap = null
        backSideBitmap = null

        completeFrame = null

        bitmapImage = null
        croppedBitmap = null
        latestBitmap = null
        originalBitmap = null

        nsServerObject = null
        byteArrayOutputStream = null

        jsonObject = null
        mainObject = null

        socketResponseMessage = ""
        previousError = ""
        socketClosingReason = ""

        isTimerStarted = false
        cTimer = null
        cameraMetaDataBase64 = null
        cameraMetaDataBase64Side2 = ""

        frameProcessed = true
        captureState = "0"
        captureStateSide2 = "0"
        processManualCapture = false

        autoCaptureFalseCount = 0
        frameMap.clear()

        jpegByteArray = null

        hasNfc = false
        captureIndex = 0

        currentFrameId = 0

        captureFromPreview = false

        defalutFaceOvalWidth = 0
        defalutFaceOvalHeight = 0

        isFirstTime = false
        isFaceOvalSizeIncrease = false

        faceProofTaken = false

        increasedOvalHeight = 0
        increasedOvalWidth = 0

        imageAnalysis = null

        autoCaptureLogArray.clear()

        loadingHandler = null
        loadingRunnable = null

        totalFrameCount = 0
        totalArvgFrame = 0.0

        sliderPhraseId = ""

        currentRetakeIndex = 0
        isInstructionDisplay = false

       deviceMeta = null

        shouldCleanup = false
        size = null

        lastFrameTimestamp = 0L
        framedelay = 0.0
    }

     

    /**
     * * The functions set hide/show layout on the basis of [autoCaptureBinding.ivButtonCapture]
     * */
    fun setTryManualCaptureLayout(boolean: Boolean){
        // The manual hint shows only when it is requested and the capture button is visible.
        autoCaptureBinding.tryManualCapture = (autoCaptureBinding.ivButtonCapture.visibility == View.VISIBLE && boolean)
    }

    /**
     * * The functions setup recycler view and set items as mode icon list on [autoCaptureBinding.cameraModeRecyclerView]
     * */

    fun setUpRecyclerView() {
        // Builds the camera mode carousel when cameraModesEnabled. Video and photo statuses come
        // from the request, and both "0" become video "1". With video "1" and mode any, the items
        // are video, photo and, when photo is "1", the card option, starting at position 1; with
        // image_only only photo and card are listed, starting at 0. The carousel shows on the
        // front-side camera layout for documents outside a retake and always for face and consent.
        // Choosing a mode sets the mode text and sends a MODE_CHANGED event.
        SPUtils.printLog(TAG, "setUpRecyclerView")
        val recyclerView = autoCaptureBinding.cameraModeRecyclerView

        val videoPhrase = SPUtils.fetchPhraseAgainstID(mainViewModel.phrases, "1521")
        val photoPhrase = SPUtils.fetchPhraseAgainstID(mainViewModel.phrases, "23")
        val cardPhrase = SPUtils.fetchPhraseAgainstID(mainViewModel.phrases, "101")
        var position = 1

        val items = ArrayList<String>()
        if (mainViewModel.cameraModesEnabled) {
            val videoStatus = SPUtils.getServiceLevelStatus(true, mainViewModel.pendingSteps, mainViewModel.currentService.value.toString(), mainViewModel.requestObject)
            val photoStatus = SPUtils.getServiceLevelStatus(false, mainViewModel.pendingSteps, mainViewModel.currentService.value.toString(), mainViewModel.requestObject)
            var videoStatusFinal = videoStatus
            var photoStatusFinal = photoStatus
            // With neither status on, video is forced on so the carousel is never empty.
            if (videoStatus == "0" && photoStatus == "0") {
                videoStatusFinal = "1"
                photoStatusFinal = "0"
            }

            val modeStatus = SPUtils.getServiceLevelModeStatus(mainViewModel.pendingSteps, mainViewModel.currentService.value.toString(), mainViewModel.requestObject)

            val videoPosition: Int
            if (videoStatusFinal == "1" && (modeStatus == "any" || modeStatus == "video_only")) {
                items.add(videoPhrase)
                videoPosition = 1
            } else {
                videoPosition = 0
            }
            if (videoStatusFinal == "1" && (modeStatus == "any" || modeStatus == "image_only")) {
                items.add(photoPhrase)
                // Position stays 1 when video came first and photo made two items; photo alone
                // puts it at 0.
                if (items.size != 2) {
                    position = 0
                }
            } else {
                position = videoPosition
            }
            if (photoStatusFinal == "1") {
                items.add(cardPhrase)
            }

            // The back side and the preview screen always hide the carousel.
            if (autoCaptureBinding.showCameraLayout == true && currentSide != "BACK_SIDE") {
                if (mainViewModel.currentService.value != "face" && mainViewModel.currentService.value != "consent") {
                    if (!isRetake) {
                        hideShowCameraModes(0)
                    } else {
                        hideShowCameraModes(8)
                    }
                } else {
                    hideShowCameraModes(0)
                }
            } else {
                hideShowCameraModes(8)
            }

            val activity = requireActivity()

            CarouselSetup.setup(recyclerView, activity, items, position) { _, selectedText ->
                SPUtils.printLog(TAG, "Selected: $selectedText")
                SPUtils.sendWebViewEvents(
                    MODE_CHANGED,
                    "",
                    "",
                    selectedText,
                    "",
                    "",
                    ""
                )
                autoCaptureBinding.cameraMode = selectedText
                when (selectedText) {
                    photoPhrase -> {
                        autoCaptureBinding.modeType
                            .text = autoCaptureBinding.root.context.getString(R.string.take_pic_text1)
                        autoCaptureBinding.preview.setImageBitmap(null)
                    }

                    videoPhrase -> {
                        autoCaptureBinding.modeType
                            .text = autoCaptureBinding.root.context.getString(R.string.record_video_text1)
                    }

                    cardPhrase -> {
                        autoCaptureBinding.modeType
                            .text = autoCaptureBinding.root.context.getString(R.string.take_pic_text2)
                        autoCaptureBinding.preview.setImageBitmap(null)
                    }
                }
                autoCaptureBinding.preview.visibility = View.GONE
            }
        }
    }

    
    /**
     * Writes the preview heading: a flag emoji for the selected country unless hidden, the
     * document type, or the word document when type selection is hidden, and a side phrase.
     * Passports use 3461 or 3568, cards 8274 or 8234, other types 1110 or 1111. Only document and
     * address steps write a heading.
     */
    private fun setHeadingTitle(heading: TextView) {
        val flag = if (DataClass.isSdkCustomisation181Enable || mainViewModel.hideTypeSelection) {
           ""
        } else {
            EmojiFlags.countryCodeToFlag(mainViewModel.selectedCountry) + "  "
        }
        val title1 = SPUtils.getTranslationFromText("document", mainViewModel.phrases) + "/ "
        val title2 =
            if (!mainViewModel.hideTypeSelection) SPUtils.getTranslationFromText(mainViewModel.documentType, mainViewModel.phrases) + " / " else title1
        val document = if (currentSide == "BACK_SIDE") {
            SPUtils.fetchPhraseAgainstID(mainViewModel.phrases, "1111")
        } else {
            SPUtils.fetchPhraseAgainstID(mainViewModel.phrases, "1110")
        }

        if (mainViewModel.currentService.value == "document" || mainViewModel.currentService.value == "document_two" || mainViewModel.currentService.value == "address") {
            if ((mainViewModel.documentType == "passport")) {
                if (currentSide == "FRONT_SIDE") {
                    heading.setText(
                        (flag+"  "+title2)+SPUtils.fetchPhraseAgainstID(mainViewModel.phrases, "3461")
                    )
                } else {
                    heading.setText(
                        flag +"  "+
                                title2 + SPUtils.fetchPhraseAgainstID(mainViewModel.phrases, "3568")
                    )
                }
            }else if ((mainViewModel.documentType == "credit_or_debit_card")) {
                if (currentSide == "FRONT_SIDE") {
                    heading.setText(
                        flag +"  "+
                               title2 + SPUtils.fetchPhraseAgainstID(mainViewModel.phrases, "8274")
                    )
                } else {
                    heading.setText(
                        flag +"  "+
                                title2 + SPUtils.fetchPhraseAgainstID(mainViewModel.phrases, "8234")
                    )
                }
            } else {
                heading.setText(flag + title2 + document)
            }
        }
    }

    /**
     * Closing and closed events from the capture socket change nothing on this screen.
     */
    private fun handleSocketClosed(reason: String) {}

    private fun handleSocketClosing(reason: String) {}
}
