package com.sp.shuftipro_sdk.views.fragment

import android.graphics.Bitmap
import android.os.CountDownTimer
import android.os.Handler
import android.util.Size
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.camera.core.Camera
import androidx.camera.core.ExperimentalGetImage
import androidx.camera.core.ImageAnalysis
import androidx.camera.lifecycle.ProcessCameraProvider
import app.base.BaseFragment
import com.sp.shuftipro_sdk.R
import com.sp.shuftipro_sdk.models.DataClass
import com.sp.shuftipro_sdk.utilities.SPUtils
import app.support.CarouselSetup
import app.support.EmojiFlags
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Job
import org.json.JSONObject

/**
 * Fragment that holds all auto-capture state for one side at a time; resetValues returns it to the
 * starting values declared here.
 */
@ExperimentalGetImage
class AutoCaptureFragment : BaseFragment() {

    private var autoCaptureFalseCount = 0
    var backSideBitmap: Bitmap? = null
    var bitmapImage: Bitmap? = null
    var byteArrayOutputStream: ByteArrayOutputStream? = null
    private var cTimer: CountDownTimer? = null
    var camera: Camera? = null
    var cameraMetaDataBase64: String? = null
    lateinit var cameraProvider: ProcessCameraProvider
    private var captureFromPreview = false
    private var captureIndex = 0
    var completeFrame: Bitmap? = null
    var croppedBitmap: Bitmap? = null
    var cross: ImageView? = null
    private var currentFrameId = 0
    private var currentRetakeIndex = 0
    @JvmField
    var defalutFaceOvalHeight = 0
    @JvmField
    var defalutFaceOvalWidth = 0
    @JvmField
    var deviceMeta: JSONObject? = null
    var documentLiveTrueCount = 0
    var encodedBase64String: String? = null
    var faceInOval70PercentCount = 0
    var faceLiveNessCount = 0
    private var faceProofTaken = false
    var fifteenSecTimeOut = false
    var flipHandler: Handler? = null
    var framedelay = 0.0
    var frontSideBitmap: Bitmap? = null
    private var hasNfc = false
    private var imageAnalysis: ImageAnalysis? = null
    private var increasedOvalHeight = 0
    private var increasedOvalWidth = 0
    var isAppInbackGround = false
    var isAutoCaptureSocketConnected = false
    var isAutocaputreTimerEnded = false
    private var isCaptured = false
    var isDialogOpen = false
    private var isFaceOvalSizeIncrease = false
    private var isFirstTime = false
    private var isInstructionDisplay = false
    private var isInstructionSheetOpen = false
    @JvmField
    var isNsFirstFrameProcess = false
    var isRetake = false
    private var isTimerStarted = false
    private var isToShowError = false
    @JvmField
    var jpegByteArray: ByteArray? = null
    var jsonObject: JSONObject? = null
    var lastFrameTimestamp = 0L
    var latestBitmap: Bitmap? = null
    private var loadingHandler: Handler? = null
    private var loadingRunnable: Runnable? = null
    var localFaceLiveNessCount = 0
    var mainObject: JSONObject? = null
    var nfcEncodedBase64String: String? = null
    var nsServerObject: JSONObject? = null
    var originalBitmap: Bitmap? = null
    private var processManualCapture = false
    var processNfcFromML = false
    private var shouldCleanup = false
    private var size: Size? = null
    var textIncreased = false
    var timerJob: Job? = null
    private var totalArvgFrame = 0.0
    private var totalFrameCount = 0
    var timerValue = 60
    var holdStillText: String = "Hold Still"
    var currentSide: String = "FRONT_SIDE"
    var encodedBase64StringSide2: String = ""
    var nfcData: String = ""
    private var showGreen = true
    var onDeviceProofBase64: String = ""
    private var socketResponseMessage = ""
    private var previousError = ""
    private var socketClosingReason = ""
    var cameraMetaDataBase64Side2: String = ""
    @JvmField
    var frameProcessed = true
    private var captureState = "0"
    private var captureStateSide2 = "0"
    private val frameMap: HashMap<Bitmap, Double> = HashMap()
    private val autoCaptureLogArray: MutableList<String> = ArrayList()
    private var sliderPhraseId = ""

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
        val tempFile = File(path)

        // A missing file yields "", the same as an empty file, so callers cannot tell the two
        // apart.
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
        // Does not touch isRetake, isAppInbackGround, isAutoCaptureSocketConnected or
        // cameraProvider; those keep their values across a reset.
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

        // Set to true so the next analysed frame is accepted, while onResume re-enables it only
        // when a timer job is live.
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
        // True only when the capture button is visible and the argument is true; a hidden button
        // always hides the manual-capture layout.
        autoCaptureBinding.tryManualCapture = (autoCaptureBinding.ivButtonCapture.visibility == View.VISIBLE && boolean)
    }

    /**
     * * The functions setup recycler view and set items as mode icon list on [autoCaptureBinding.cameraModeRecyclerView]
     * */

    fun setUpRecyclerView() {
        SPUtils.printLog(TAG, "setUpRecyclerView")
        val recyclerView = autoCaptureBinding.cameraModeRecyclerView

        val videoPhrase = SPUtils.fetchPhraseAgainstID(mainViewModel.translations, "1521")
        val photoPhrase = SPUtils.fetchPhraseAgainstID(mainViewModel.translations, "23")
        val cardPhrase = SPUtils.fetchPhraseAgainstID(mainViewModel.translations, "101")
        var position = 1

        val items = ArrayList<String>()
        // When camera modes are disabled, the carousel is not set up and mode visibility is left
        // as it was.
        if (mainViewModel.cameraModesEnabled) {
            val videoStatus = SPUtils.getServiceLevelStatus(true, mainViewModel.pendingSteps, mainViewModel.currentService.value.toString(), mainViewModel.verificationRequest)
            val photoStatus = SPUtils.getServiceLevelStatus(false, mainViewModel.pendingSteps, mainViewModel.currentService.value.toString(), mainViewModel.verificationRequest)
            var videoStatusFinal = videoStatus
            var photoStatusFinal = photoStatus
            // When neither level is enabled, video mode is forced on and card mode off, so the
            // carousel never starts empty for that reason.
            if (videoStatus == "0" && photoStatus == "0") {
                videoStatusFinal = "1"
                photoStatusFinal = "0"
            }

            val modeStatus = SPUtils.getServiceLevelModeStatus(mainViewModel.pendingSteps, mainViewModel.currentService.value.toString(), mainViewModel.verificationRequest)

            val videoPosition: Int
            // The photo option below is also gated on videoStatusFinal, not photoStatusFinal. With
            // modeStatus "any" and both statuses "1", items become [video, photo, card] and
            // position 1 selects photo.
            if (videoStatusFinal == "1" && (modeStatus == "any" || modeStatus == "video_only")) {
                items.add(videoPhrase)
                videoPosition = 1
            } else {
                videoPosition = 0
            }
            if (videoStatusFinal == "1" && (modeStatus == "any" || modeStatus == "image_only")) {
                items.add(photoPhrase)
                // Photo alone (for example "image_only") gives one item, so it is selected at
                // index 0.
                if (items.size != 2) {
                    position = 0
                }
            } else {
                // Without photo, selection falls back to video at index 1, or to index 0 when
                // video was not added.
                position = videoPosition
            }
            if (photoStatusFinal == "1") {
                items.add(cardPhrase)
            }

            // On the back side, modes are always hidden; on the front side, face and consent
            // always show them, and other services show them only outside a retake.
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

            CarouselSetup.setup(recyclerView, activity, items, position) { selectedText ->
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
                // Matching is by translated text, so if two phrases translate to the same string,
                // the first branch wins.
                when (selectedText) {
                    photoPhrase -> {
                        autoCaptureBinding.modeType
                            .text = autoCaptureBinding.root.context.getString(R.string.take_pic_text1)
                        // Photo and card modes clear the preview bitmap; video mode keeps it,
                        // though the preview is hidden for every mode.
                        autoCaptureBinding.preview.bitmap = null
                    }

                    videoPhrase -> {
                        autoCaptureBinding.modeType
                            .text = autoCaptureBinding.root.context.getString(R.string.record_video_text1)
                    }

                    cardPhrase -> {
                        autoCaptureBinding.modeType
                            .text = autoCaptureBinding.root.context.getString(R.string.take_pic_text2)
                        autoCaptureBinding.preview.bitmap = null
                    }
                }
                autoCaptureBinding.preview.visibility = View.GONE
            }
        }
    }

    
    private fun setHeadingTitle(heading: TextView) {
        // The flag is dropped when customisation 181 is on or document details are hidden.
        val flag = if (DataClass.isSdkCustomisation181Enable() || mainViewModel.hideDocumentDetails) {
           ""
        } else {
            EmojiFlags.countryCodeToFlag(mainViewModel.countryCode) + "  "
        }
        val title1 = SPUtils.getTranslationFromText("document", mainViewModel.translations) + "/ "
        val title2 =
            if (!mainViewModel.hideDocumentDetails) SPUtils.getTranslationFromText(mainViewModel.documentType, mainViewModel.translations) + " / " else title1
        val document = if (currentSide == "BACK_SIDE") {
            SPUtils.fetchPhraseAgainstID(mainViewModel.translations, "1111")
        } else {
            SPUtils.fetchPhraseAgainstID(mainViewModel.translations, "1110")
        }

        // Other services leave the heading text unchanged.
        if (mainViewModel.currentService.value == "document" || mainViewModel.currentService.value == "document_two" || mainViewModel.currentService.value == "address") {
            if ((mainViewModel.documentType == "passport")) {
                if (currentSide == "FRONT_SIDE") {
                    // Passport and card headings insert two extra spaces after the flag, which
                    // already ends in two, while other document types join flag and title
                    // directly.
                    heading.setText(
                        (flag+"  "+title2)+SPUtils.fetchPhraseAgainstID(mainViewModel.translations, "3461")
                    )
                } else {
                    heading.setText(
                        flag +"  "+
                                title2 + SPUtils.fetchPhraseAgainstID(mainViewModel.translations, "3568")
                    )
                }
            }else if ((mainViewModel.documentType == "credit_or_debit_card")) {
                if (currentSide == "FRONT_SIDE") {
                    heading.setText(
                        flag +"  "+
                               title2 + SPUtils.fetchPhraseAgainstID(mainViewModel.translations, "8274")
                    )
                } else {
                    heading.setText(
                        flag +"  "+
                                title2 + SPUtils.fetchPhraseAgainstID(mainViewModel.translations, "8234")
                    )
                }
            } else {
                heading.setText(flag + title2 + document)
            }
        }
    }

    private fun handleSocketClosed(reason: String) {}

    private fun handleSocketClosing(reason: String) {}

}
