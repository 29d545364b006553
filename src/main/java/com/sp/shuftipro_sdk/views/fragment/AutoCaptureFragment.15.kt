package com.sp.shuftipro_sdk.views.fragment

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.ImageFormat
import android.graphics.Rect
import android.graphics.YuvImage
import android.media.Image
import android.os.Build
import android.util.DisplayMetrics
import android.util.Size
import android.view.MotionEvent
import android.view.View
import android.view.WindowInsets
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.base.BaseFragment
import app.support.ExceptionLogger
import app.support.NamespaceSocketHandler
import com.sp.shuftipro_sdk.models.DataClass
import com.sp.shuftipro_sdk.utilities.SPUtils
import java.io.ByteArrayOutputStream
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.json.JSONObject

class AutoCaptureFragment : BaseFragment() {

    private var framedelay = 0.0 // in seconds


    private var size: Size? = null
    internal var mainView: View? = null

    private var increasedOvalWidth = 0
    private var increasedOvalHeight = 0
    private var defalutFaceOvalWidth = 0
    private var defalutFaceOvalHeight = 0

    private lateinit var autoCaptureSupportedType: Array<String>
    private var imageAnalysis: ImageAnalysis? = null
    private var camera: Camera? = null
    private var isDialogOpen: Boolean = false
    private var isAppInbackGround: Boolean = false
    private var croppedBitmap: Bitmap? = null
    private var completeFrame: Bitmap? = null

    private val cameraFingerPrint = JSONObject()
    private var lastFrameTimestamp: Long = 0L

    lateinit var cameraProvider: ProcessCameraProvider

    private var focusJob: Job? = null

    private var isCaptured: Boolean = false
    private var isFirstTime: Boolean = false

    private var isInstructionSheetOpen = false
    private var isFlipAnimationPlaying = false

    internal var isNsFirstFrameProcess = false
    internal var frameProcessed = false

    private fun startCamera() {
        SPUtils.printLog(TAG, "startCamera function")

        val screenWidth: Int
        val screenHeight: Int

        // On R and later, system bar insets are subtracted, so both branches measure the usable
        // area rather than the raw display.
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

        // Oval sizes are computed only on the first face entry. Later calls reuse the stored
        // values. For example, a 1080x2200 area gives 540x770 by default and 702x1100 when
        // enlarged.
        if (mainViewModel.currentStep.value == "face" && isFirstTime) {
            defalutFaceOvalWidth = (screenWidth * 0.50).toInt()
            defalutFaceOvalHeight = (screenHeight * 0.35).toInt()

            increasedOvalWidth = (screenWidth * 0.65).toInt()
            increasedOvalHeight = (screenHeight * 0.50).toInt()

            // Active liveness starts with the smaller oval. Otherwise the larger one is used.
            if (DataClass.configObject.active_liveness) {
                this.updateMainViewLayout(defalutFaceOvalWidth, defalutFaceOvalHeight)
            } else {
                this.updateMainViewLayout(increasedOvalWidth, increasedOvalHeight)
            }
            isFirstTime = false
        } else if (mainViewModel.currentStep.value == "face") {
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
        // Frames arrive on the main thread, and the heavier work is moved to an IO coroutine.
        imageAnalysis?.setAnalyzer(ContextCompat.getMainExecutor(requireContext())) { imageProxy ->
            val currentFrameTimestamp = System.currentTimeMillis()
            // The first frame has no predecessor, so no delay is recorded. A 33 ms gap gives
            // framedelay = 0.033.
            if (lastFrameTimestamp != 0L) {
                framedelay = (currentFrameTimestamp - lastFrameTimestamp) / 1000.0
                SPUtils.printLog(TAG, "FrameDelay: Delay between frames: $framedelay sec")
            }
            lastFrameTimestamp = currentFrameTimestamp
            SPUtils.printLog(TAG, "imageAnalysis Frame")
            lifecycleScope.launch(Dispatchers.IO) {
                processFrame(imageProxy)
            }
        }

        cameraProviderFuture.addListener({
            try {
                cameraProvider = cameraProviderFuture.get()

                // A null size throws here. The outer catch logs it and reports it to Sentry.
                val preview = Preview.Builder().setTargetResolution(size!!).build().also {
                    it.setSurfaceProvider(autoCaptureBinding.previewView.surfaceProvider)
                }

                // Face and consent steps use the front lens; every other step uses the back lens.
                val lensFacing = when (mainViewModel.currentStep.value) {
                    "face", "consent" -> CameraSelector.DEFAULT_FRONT_CAMERA
                    else -> CameraSelector.DEFAULT_BACK_CAMERA
                }

                try {
                    if (::cameraProvider.isInitialized) {
                        // Earlier bindings are released first so the new use cases can bind to
                        // this lifecycle.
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

                camera?.cameraInfo?.let {
                    lifecycleScope.launch { processCameraInfo(it) }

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


    private fun startPeriodicFocus() {
        val currentStep = mainViewModel.currentStep.value
        // Periodic focus runs only on document and address steps.
        if (currentStep != "document" && currentStep != "document_two" && currentStep != "address") return // only doc steps me focus hoga

        // Any earlier loop is cancelled so at most one focus loop is running.
        focusJob?.cancel()
        focusJob = lifecycleScope.launch {
            while (isActive) {
                delay(5000) // ⏱️ Har 5 sec baad coroutine wake hogi
                // Focus is skipped while a capture, dialog, instruction sheet, flip animation,
                // background state or live-document detection is in progress.
                if (
                    isAdded &&
                    !isCaptured &&
                    !isDialogOpen() &&
                    !isAppInbackGround() &&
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

    internal fun stopCamera() {
        stopPeriodicFocus()

        // Unbinding runs on the main thread.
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

    @SuppressLint("ClickableViewAccessibility")
    private fun tapToFocus() {
        autoCaptureBinding.previewView.setOnTouchListener { view, event ->
            view.performClick()
            // Without the auto-capture frame, every touch event refocuses, not just ACTION_DOWN.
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
            // The view's own touch result is returned, so normal touch handling still applies.
            view.onTouchEvent(event)
        }
    }

    internal fun toBitmap() {

        val step = mainViewModel.currentStep.value
        val isAddressStep = step == "address"
        val isFaceStep = step == "face"
        val isConsentStep = step == "consent"

        // On the address step, document types outside the auto-capture list produce no crop and no
        // proof.
        if (isAddressStep && !autoCaptureSupportedType.contains(mainViewModel.selectedDocumentType)) {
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

                isAddressStep && autoCaptureSupportedType.contains(mainViewModel.selectedDocumentType) -> {
                    croppedBitmap = cropBitmap(completeFrame!!)
                    shouldSendProof = true
                }

                else -> {
                    croppedBitmap = cropBitmap(completeFrame!!)
                    shouldSendProof = true
                }
            }

            // A proof is sent only for a processed frame that has not been captured yet and with
            // no instruction sheet open.
            if (!isCaptured && shouldSendProof && frameProcessed && !isInstructionSheetOpen) {
                sendProofToML()

            }

            // The NS frame is sent once until isNsFirstFrameProcess is reset.
            if (!DataClass.disableNsFrame && !isNsFirstFrameProcess) {
                isNsFirstFrameProcess = true
                lifecycleScope.launch {
                    sendNsFrame(isFaceStep)
                }
            }
        }
    }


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
        // Width and height are halved with integer division, so an odd final column or row of
        // chroma is dropped.
        val uvWidth = width / 2
        val uvHeight = height / 2

        for (row in 0 until uvHeight) {
            for (col in 0 until uvWidth) {
                // V is read with the U plane's strides, so this copy relies on both chroma planes
                // sharing row and pixel stride.
                val pos = row * uvRow + col * uvPix
                val vVal: Byte = if (pos < vBuffer.limit()) vBuffer[pos] else 0
                val uVal: Byte = if (pos < uBuffer.limit()) uBuffer[pos] else 0
                // NV21 stores V before U in each pair.
                nv21Data[outputIndex++] = vVal
                nv21Data[outputIndex++] = uVal
            }
        }

        return YuvImage(nv21Data, ImageFormat.NV21, width, height, null)
    }

}
