package com.sp.shuftipro_sdk.views.fragment

import android.graphics.Bitmap
import android.util.Size
import android.view.Surface
import android.view.View
import android.widget.TextView
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.resolutionselector.AspectRatioStrategy
import androidx.camera.core.resolutionselector.ResolutionSelector
import androidx.camera.core.resolutionselector.ResolutionStrategy
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieAnimationView
import com.sp.shuftipro_sdk.models.DataClass
import com.sp.shuftipro_sdk.utilities.SPUtils
import com.sp.shuftipro_sdk.utilities.SocketIOManager
import app.base.BaseFragment
import app.support.ExceptionLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.json.JSONObject

class AutoCaptureFragment : BaseFragment() {
    private lateinit var mainView: View
    private lateinit var errorTextView: TextView
    lateinit var tvAutoCaptureTimer: TextView
    private lateinit var flipView: LottieAnimationView
    private lateinit var errorLayout: View
    var timerValue = 0

    var completeFrame: Bitmap? = null

    private var captureFromPreview = false
    private var currentFrameId = 0
    private var timerJob: Job? = null
    private var previousError: String? = null
    private var isToShowError = false
    var isAutoCaptureSocketConnected = false
    var isDialogOpen = false
    var isAppInbackGround = false

    private var size: Size? = null

    private fun autoCaptureTimer() {
        var previousValue = 1

        var iscaptureEnable = false
        // Counts down once per second while the fragment is in the foreground and no dialog is shown
        timerJob =
            lifecycleScope.launch {
                while (isActive) {
                    delay(1_000)
                    if (!isDialogOpen && !isAppInbackGround) {
                        SPUtils.printLog(TAG, "countDown value  $timerValue")

                        timerValue--
                        if (timerValue > 0) {
                            // The iscaptureEnable flag makes the fallback branch below run once
                            // per timer run.
                            if ((mainViewModel.currentService.value == "face" || autoCaptureBinding.isAutoCaptureFrame == true) && !iscaptureEnable) {
                                // Above 45 the capture button is enabled only from 54 to 46 and
                                // only while the auto-capture socket is not connected. From 45
                                // down, manual capture is switched on for the rest of the run.
                                if (timerValue > 45) {
                                    if (timerValue < 55 && !isAutoCaptureSocketConnected) {
                                        enableDisableCaptureButton(true)
                                    } else {
                                        enableDisableCaptureButton(false)
                                    }
                                } else {
                                    setFifteenSecTimeOut(true)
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
                                // A null frame also counts as capturing from the preview.
                                captureFromPreview = (it.generationId == currentFrameId)
                                currentFrameId = it.generationId
                            } ?: run {
                                captureFromPreview = true
                            }
                            // This logs at most once per multiple of three. previousValue starts
                            // at 1, so the first such value always logs.
                            if (timerValue % 3 == 0) {
                                if (timerValue != previousValue) {
                                    previousValue = timerValue
                                    SPUtils.printLog(TAG, "autoFocus")
                                }
                            }
                            // The try-manual layout shows at 44, 30 and 10 and hides five ticks
                            // later, at 39, 25 and 5.
                            if (timerValue == 44 || timerValue == 30 || timerValue == 10) {
                                SPUtils.printLog(TAG, "manual capture show")
                                setTryManualCaptureLayout(true)
                            }

                            if (timerValue == 39 || timerValue == 25 || timerValue == 5) {
                                SPUtils.printLog(TAG, "manual capture hide")

                                setTryManualCaptureLayout(false)
                            }
                        } else {
                            setAutocaputreTimerEnded(true)
                            enableDisableCaptureButton(true)
                            autoCaptureBinding.tryManual.text = SPUtils.fetchPhraseAgainstID(mainViewModel.phrases, "3386")
                            closeSocketConnection("sp_sdk_timeout")
                            SPUtils.printLog(TAG, "manual capture show")

                            setTryManualCaptureLayout(true)
                            isToShowError = false
                            errorLayout.visibility = View.GONE
                            if (mainViewModel.currentService.value == "face") {
                                // These are launched on lifecycleScope rather than as children of
                                // this coroutine, so the cancel() below does not cancel them.
                                lifecycleScope.launch(Dispatchers.Main) {
                                    faceTimeoutAction(this@AutoCaptureFragment)
                                }
                            } else {
                                lifecycleScope.launch(Dispatchers.Main) {
                                    docTimeoutAction(this@AutoCaptureFragment)
                                }
                            }
                            // This stops the loop so the timeout actions fire only once.
                            this.cancel()
                        }
                    }
                }
            }
        // This runs right after the coroutine is launched, not when the countdown ends.
        previousError = ""
    }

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
        // The try-manual layout starts hidden; the timer shows it later.
        setTryManualCaptureLayout(false)
        // This is called only after the view fields above are bound, whichever layout was chosen.
        mainViewModel.onLayoutReady()
    }

    private fun buildImageAnalysisUseCase(): ImageAnalysis {
        // Address capture outside the frame uses landscape 1920x1080. Every other case uses
        // portrait 1080x1920.
        size =
            if (mainViewModel.currentService.value == "address" &&
                autoCaptureBinding.isAutoCaptureFrame == false
            ) {
                Size(1920, 1080)
            } else {
                Size(1080, 1920)
            }

        if (mainViewModel.currentService.value == "face" || mainViewModel.currentService.value == "consent") {
            val isSupportedResolution = isFrontResolutionSupported(requireActivity(), size!!)
            SPUtils.printLog(TAG, "isSupportedResolution $isSupportedResolution")

            // If the front camera does not support the portrait size, it falls back to 720x1280,
            // which keeps the same 9:16 ratio.
            if (!isSupportedResolution) {
                size = Size(720, 1280)
            }
        }
        val imageAnalysis =
            ImageAnalysis
                .Builder()
                .setTargetRotation(Surface.ROTATION_0)
                .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)

        val activeService = mainViewModel.currentService.value as String?
        val autoCaptureDoc = (
            (
                activeService == "document" ||
                    activeService == "document_two" ||
                    activeService == "address"
            ) &&
                autoCaptureBinding.isAutoCaptureFrame == true
        )
        val enhancedFlag = DataClass.isEnhancedImageQualitySdk()
        // Only document or address auto-capture inside a frame, with the enhanced flag set, tries
        // a larger same-aspect size. A null result falls back to the plain target resolution.
        val enhancedSize = if (enhancedFlag && autoCaptureDoc) pickHigherSameAspectSize(size!!, 2) else null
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

        // The size logged and reported is the enhanced one when chosen. Otherwise it is the base
        // size.
        val finalCameraSize: Size? = enhancedSize ?: size
        SPUtils.printLog(
            TAG,
            "Analysis resolution selection: ${
                if (enhancedSize != null) {
                    "ENHANCED ${enhancedSize.width}x${enhancedSize.height} (flag ON, doc auto-capture)"
                } else {
                    "DEFAULT ${size?.width}x${size?.height} (enhancedFlag=${DataClass.isEnhancedImageQualitySdk()}, docAutoCapture=$autoCaptureDoc)"
                }
            }",
        )
        val isEnhanced = enhancedSize != null
        try {
            val command: JSONObject = JSONObject()
            command.put("camera_resolution", "${finalCameraSize?.width.toString()}x${finalCameraSize?.height.toString()}")
            command.put("enhanced", isEnhanced)
            command.put("enhanced_flag", DataClass.isEnhancedImageQualitySdk())
            command.put("doc_auto_capture", autoCaptureDoc)
            command.put("service", activeService)
            val jsonString: String = command.toString()

            SocketIOManager.sendStatusLog("SPMOB76", jsonString)
        } catch (e: Exception) {
            ExceptionLogger.logException(e, StringBuilder("resolution sp_mob_76 log failed: "), SPUtils, TAG)
        }
        return imageAnalysis.build()
    }

}
