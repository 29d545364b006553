package com.sp.shuftipro_sdk.views.fragment

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.camera.core.Camera
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFragment
import app.support.NamespaceSocketHandler
import app.support.SocketConnector
import com.airbnb.lottie.LottieAnimationView
import com.sp.shuftipro_sdk.R
import com.sp.shuftipro_sdk.adapters.SliderAdapter
import com.sp.shuftipro_sdk.models.AppColors
import com.sp.shuftipro_sdk.models.DataClass
import com.sp.shuftipro_sdk.utilities.SPUtils
import com.sp.shuftipro_sdk.utilities.SPUtils.fetchPhraseAgainstID
import com.sp.shuftipro_sdk.utilities.SPUtils.showHideDrawables
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject

class AutoCaptureFragment : BaseFragment() {

    private lateinit var flipView: LottieAnimationView
    private var flipHandler: Handler? = null
    private var isFlipAnimationPlaying = false

    private var encodedBase64String: String? = null
    private var encodedBase64StringSide2: String? = null
    private var captureState: String? = null
    private var captureStateSide2: String? = null
    private var backSideBitmap: Bitmap? = null
    private var frontSideBitmap: Bitmap? = null


    private var isCaptured = false


    private var holdStillText: String? = null

    private var isDialogOpen = false


    private var textIncreased = false
    private var fifteenSecTimeOut: Boolean = false
    private var documentLiveTrueCount: Int = 0
    private var frameMap: HashMap<Bitmap, Double> = HashMap()
    private var autoCaptureLogArray: MutableList<String> = ArrayList()
    private var framedelay: Double = 0.0
    private var lastFrameTimestamp: Long = 0L
    private var faceProofTaken = false

    private var isAppInbackGround = false

    private var timerJob: Job? = null
    private var timerValue = 60
    private var previousError: String? = null

    private var isFaceOvalSizeIncrease: Boolean = false

    private var currentSide: String? = null

    private var nfcEncodedBase64String: String? = null

    private var processNfcFromML = false
    private var processManualCapture = false
    private var captureIndex = 0


    private var sliderPhraseId: String?=null

    private lateinit var viewPager: RecyclerView
    private lateinit var dotsLayout: LinearLayout
    private lateinit var sliderAdapter: SliderAdapter
    private lateinit var dots: Array<ImageView?>

    private var  currentRetakeIndex = 0

    private var captureFromPreview=false

    private var camera: Camera? = null
    private lateinit var errorLayout: View
    lateinit var tvAutoCaptureTimer: TextView
    lateinit var deviceMeta: JSONObject


    private fun setAspectRatio(view: View, dimensionRatio: String) {
        val params = view.layoutParams as ConstraintLayout.LayoutParams
        params.dimensionRatio = dimensionRatio
        view.layoutParams = params
        // The same ratio is applied to flMain so the container keeps the view's shape.
        val layoutParams = autoCaptureBinding.flMain.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.dimensionRatio = dimensionRatio
        autoCaptureBinding.flMain.layoutParams = layoutParams
    }


    //Common Start Camera Layout
    private fun setCameraLayout(isRetake: Boolean, isCameraStart: Boolean) {
        // Per-session state is reset here, so a back-side or retake session starts with a fresh
        // 60-second timer and frame timing.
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
        // The live preview replaces the placeholder after 600 ms. This happens even when the
        // camera is not started.
        lifecycleScope.launch(Dispatchers.Main) {
            delay(600)
            autoCaptureBinding.previewView.isVisible = true
            autoCaptureBinding.previewTempView.isVisible = false
        }
        if (isCameraStart) {
            setUpRecyclerView()
        }

    }


    private fun setDefaultKeys() {
        // The hold-still phrase differs only for face capture with active liveness.
        holdStillText = if(mainViewModel.modelType.value == "face" && DataClass.configObject.active_liveness){
            fetchPhraseAgainstID(mainViewModel.phrases,"3294")
        }else{
            fetchPhraseAgainstID(mainViewModel.phrases,"3683")
        }

        autoCaptureLogArray.clear()
        documentLiveTrueCount = 0
        textIncreased = false
        fifteenSecTimeOut = false
        processNfcFromML = false
        faceProofTaken = false
        isFaceOvalSizeIncrease = false
        autoCaptureBinding.appColor = AppColors
        autoCaptureBinding.setCaptureButtonVisibity(false)
        autoCaptureBinding.setShowCameraLayout(true)
        SPUtils.setTestIdEnable(mainViewModel,true)
        autoCaptureBinding.setIsZoomAbleLayout(false)
        autoCaptureBinding.capturePreviewLayout.setContinueLoading(false)
        processManualCapture = false
        captureIndex = 0
        frameMap.clear()
    }

    private fun setErrorLayoutAnimation(currentError: String, prevError: String?) {
        // The error layout is shown only when the error changes and nothing has been captured yet.
        // previousError is updated every time, so a repeated error does not restart the animation.
        if (currentError != prevError && !isCaptured) {
            errorLayout.isVisible = true
            if (activity != null) {
                // An empty error still shows the layout but plays no animation.
                if (currentError.isNotEmpty()) animation(currentError)
            }
        }
        this.previousError = currentError

    }

    private fun setImageAfterCapture(bitmap: Bitmap) {
        SocketConnector.sendStatusLog("SPMOB34", "Preview Screen")
        // The socket is closed before the image is processed, so no further frames are sent after
        // capture.
        NamespaceSocketHandler.closeSocket()
        errorLayout.isVisible = false
        autoCaptureBinding.tvModel.isVisible = false
        cancelTimer()
        camera?.cameraControl?.enableTorch(false)
        autoCaptureBinding.ivButtonFlash.setImageResource(R.drawable.sp_ic_flash_off_white)
        // This flag stops later error changes from reopening the error layout.
        isCaptured = true
        var faceImage: Bitmap? = null
        var finalImage: Bitmap? = null
        if (mainViewModel.modelType.value == "face") {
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

        // A face capture whose flip returns null falls back to the unflipped bitmap, so
        // compression always has an image.
        if (finalImage == null) finalImage = bitmap

        // Initialize ByteArrayOutputStreams
        val byteArrayOutputStreamForCloudApi = ByteArrayOutputStream()
        // Each capture is encoded twice. The cloud stream is always JPEG quality 70. This stream
        // uses the quality chosen below.
        val byteArrayOutputStream = ByteArrayOutputStream()

        // Always compress to the byteArrayOutputStreamForCloudApi at quality 70
        finalImage.compress(
            Bitmap.CompressFormat.JPEG,
            70,
            byteArrayOutputStreamForCloudApi
        )

        val modelType = mainViewModel.modelType.value
        val confidanceObject = captureFromPreview
        // A normal address is an address capture whose frame is not the auto-capture frame. Only
        // that case can reach the 95 default.
        val isNormalAddress = modelType == "address" && autoCaptureBinding.getIsAutoCaptureFrame() == false

        // The first matching branch wins. An enhanced-quality SDK on an auto-capture document or
        // address frame gets 98. Face and consent get 100 from preview and 95 otherwise. Any other
        // preview capture, or anything but a normal address, gets 100. Only a normal address taken
        // outside preview falls to 95.
        val compressionQuality = when {
            // First priority: check document-related conditions for high quality
            DataClass.isEnhancedImageQualitySdk() &&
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

        val imageBytes = byteArrayOutputStream.toByteArray()
        val bytesForCloud = byteArrayOutputStreamForCloudApi.toByteArray()

        if (currentSide == "FRONT_SIDE") {
            encodedBase64String = Base64.encodeToString(imageBytes, Base64.NO_WRAP)
            // Only the front side keeps the quality-70 encoding, in the NFC field. The back side
            // stores just the full-quality string.
            nfcEncodedBase64String = Base64.encodeToString(bytesForCloud, Base64.NO_WRAP)
            frontSideBitmap = finalImage
            // "1" marks an automatic capture and "0" a manual one.
            captureState = if (!processManualCapture) "1" else "0"

        } else if (currentSide == "BACK_SIDE") {
            encodedBase64StringSide2 = Base64.encodeToString(imageBytes, Base64.NO_WRAP)
            backSideBitmap = finalImage
            captureStateSide2 = if (!processManualCapture) "1" else "0"
        }

        if (isDirectUpload()) {
            autoCaptureBinding.setIsDirectUploading(true)
            proceedToUploading()
        } else {
            if(checkBackSideRequired()){
                lifecycleScope.launch {
                    playShutterFlash()
                }
                // The side must switch before the camera restarts, so the next capture is stored
                // in the side-two fields. Without it the back image would overwrite the front.
                currentSide = "BACK_SIDE"
                showHideDrawables(autoCaptureBinding.tvFlag, false)
                showHideDrawables(autoCaptureBinding.tvSupportedType, false)
                // This reopens the camera and socket for the second side. It resets timers and
                // capture flags, but the front image and its encodings are kept.
                setCameraLayout(isRetake = false, isCameraStart = true)
                if(autoCaptureBinding.getIsAutoCaptureDoc() == true){
                    showFlipAnimation()
                }
            }else{
                setUpPreviewPager()
                autoCaptureBinding.setShowCameraLayout(false)
               SPUtils.setTestIdEnable(mainViewModel,false)
                autoCaptureBinding.previewView.isVisible = false
                autoCaptureBinding.previewTempView.isVisible = true
                mainViewModel.onPreviewShown()
            }
        }
    }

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
        sliderAdapter.setImages(images)
        setupDots(images.size)
        viewPager.scrollToPosition(0)
        selectDot(0)

        // Reset current index and side
        currentRetakeIndex = 0
        // The preview always starts on the front image, whatever side was captured last.
        currentSide = "FRONT_SIDE"

        // Update heading and button text
        setHeadingTitle(autoCaptureBinding.capturePreviewLayout.tvPreviewDocText)
         // The retake button phrase depends on the image count first, then on the document type.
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

    private fun setupDots(count: Int) {
        // The array is rebuilt for each preview, so its size always matches the image count passed
        // in.
        dots = arrayOfNulls(count)
        dotsLayout.removeAllViews()

        for (i in 0 until count) {
            dots[i] = ImageView(requireActivity()).apply {
                setImageResource(R.drawable.dot_in_active)
                // These sizes and margins are raw pixels, not dp.
                layoutParams = LinearLayout.LayoutParams(40, 40).apply {
                    setMargins(8, 0, 8, 0)
                }
            }
            dotsLayout.addView(dots[i])
        }
    }

    private fun showFlipAnimation() {
        val isDocAutoCapture = autoCaptureBinding.getIsAutoCaptureFrame()
        // The Lottie view is assigned here only when the frame is not auto-capture. Otherwise
        // flipView must already be initialized, or reading it throws.
        if (isDocAutoCapture == false) {
            flipView = autoCaptureBinding.spLottieFlipAnimation
        }

        flipView.setAnimation("back_side_animation.json")
        flipHandler = Handler(Looper.getMainLooper())
        flipView.isVisible = true
        flipView.playAnimation()
        isFlipAnimationPlaying = true
        // After 5000 ms the animation is hidden and every pending callback on this handler is
        // dropped.
        flipHandler?.postDelayed({
            flipView.isVisible = false
            isFlipAnimationPlaying = false
            flipHandler?.removeCallbacksAndMessages(null)
        }, 5000) // 5000ms = 5 seconds
    }

    private fun showHoldStillText(isVisible: Boolean) {
        // The timer view is lateinit, so the text is set only once it exists.
        if (::tvAutoCaptureTimer.isInitialized) {
            tvAutoCaptureTimer.text = holdStillText
            lifecycleScope.launch(Dispatchers.Main) {
                tvAutoCaptureTimer.isVisible = isVisible
            }
        }
    }

    private fun showImage(bmp: Bitmap) {
        closeSocketConnection("sp_sdk_captured")
        showHoldStillText(false)
        hideFlipAnimation()
        cancelTimer()
        setImageAfterCapture(bmp)
        changeAutoCaptureOverlayColor(1)
    }
}
