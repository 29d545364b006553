package com.sp.shuftipro_sdk.views.fragment

import android.content.Context
import android.graphics.Bitmap
import android.graphics.ImageFormat
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.hardware.camera2.params.StreamConfigurationMap
import android.media.MediaActionSound
import android.nfc.NfcAdapter
import android.util.Size
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.base.BaseFragment
import app.support.ExceptionReporter
import app.support.NfcConnectionHandler
import app.support.SensorCollector
import app.support.SensorStatus
import app.viewmodel.JsonEventSender
import com.google.gson.Gson
import com.sp.shuftipro_sdk.adapters.ExceptionLogger
import com.sp.shuftipro_sdk.utilities.SPUtils
import com.sp.shuftipro_sdk.utilities.SocketIOManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.CacheControl
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONArray
import org.json.JSONObject
import java.io.ByteArrayOutputStream
import kotlin.math.abs

class AutoCaptureFragment: BaseFragment() {
    // region Fields
    private var frontSideBitmap: Bitmap? = null
    private var backSideBitmap: Bitmap? = null
    private var frameMap: HashMap<Bitmap, Double> = HashMap()
    private var processManualCapture = false
    private var autoCaptureLogArray: List<String> = ArrayList()
    private var mainObject: JSONObject? = null
    private var completeFrame: Bitmap? = null
    private var bitmapImage: Bitmap? = null
    private var croppedBitmap: Bitmap? = null
    private var latestBitmap: Bitmap? = null

    private var originalBitmap: Bitmap? = null
    private val sound = MediaActionSound()

    private var byteArrayOutputStream: ByteArrayOutputStream? = null
    private var nsServerObject: JSONObject? = null
    private var jsonObject: JSONObject? = null
    private var nfcEncodedBase64String: String? = null
    private var isAutocaputreTimerEnded = false
    private var deviceMeta: JSONObject? = null
    private var size: Size? = null
    // endregion


    private fun pickHigherSameAspectSize(base: Size, stepsUp: Int): Size? {
        try {
            val manager = requireActivity().applicationContext.getSystemService(Context.CAMERA_SERVICE) as CameraManager
            // Stream configuration of the first back-facing camera
            var backCam: StreamConfigurationMap? = null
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
            // Short side over long side, so portrait and landscape sizes compare equal; 1920x1080
            // gives 0.5625.
            val baseRatio = minOf(base.width, base.height).toFloat() / maxOf(base.width, base.height)
            val baseArea = base.width.toLong() * base.height

            // Same-ratio sizes sorted by area (ASC)
            val sameRatioAscending = sizes
                .filter { s ->
                    val ratio = minOf(s.width, s.height).toFloat() / maxOf(s.width, s.height)
                    // Within 0.03 counts as the same aspect; for 0.5625 that accepts ratios
                    // between about 0.533 and 0.592.
                    abs(ratio - baseRatio) < 0.03f
                }
                .sortedBy { it.width.toLong() * it.height }

            // locate current index of base (or nearest)
            val startIdx = sameRatioAscending.indexOfFirst { it.width.toLong() * it.height >= baseArea }
            if (startIdx == -1) return null

            // Extra steps clamp to the largest same-ratio size.
            val targetIdx = (startIdx + stepsUp).coerceAtMost(sameRatioAscending.lastIndex)
            val chosenAny = sameRatioAscending[targetIdx]
            val chosenArea = chosenAny.width.toLong() * chosenAny.height
            // With stepsUp of zero and the base listed, this lands on the base itself and also
            // returns null.
            if (chosenArea <= baseArea) return null // no higher same-ratio available

            // 8,294,400 is 3840 x 2160.
            if (chosenArea <= 8_294_400L) { // ≤ 4K UHD
                return chosenAny
            }

            // Above the cap, walk down from the largest and take the biggest size that is still
            // above the base and within 3840 x 2160; null if none lies in between.
            for (i in sameRatioAscending.indices.reversed()) {
                val s = sameRatioAscending[i]
                val a = s.width.toLong() * s.height
                if (a in (baseArea + 1)..8_294_400L) return s
            }
            return null
        } catch (e: Exception) {
            // Any camera-service failure is reported and treated as no larger size.
            ExceptionReporter.report(e, StringBuilder("pickHigherSameAspectSize failed: "), SPUtils, TAG)
            return null
        }
    }

    private fun playShutterFlash() {
        lifecycleScope.launch(Dispatchers.Main) {
            val overlay = autoCaptureBinding.shutterOverlay
            overlay.visibility = View.VISIBLE
            val sound = sound
            sound.play(MediaActionSound.SHUTTER_CLICK)
            // Opacity is reset before animating so a repeated capture starts the fade fully
            // visible.
            overlay.alpha = 1f
            overlay.animate()
                .alpha(0f)
                .setDuration(700)
                .withEndAction { overlay.visibility = View.GONE }
        }
    }

    private
    fun postDetection() {
        try {
            // Foreground NFC dispatch is turned off once detection ends; a missing adapter or
            // failure here is logged and does not stop the rest.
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
            // Skipped while a manual capture is in progress, which takes its own path through
            // processManualCapture.
            if (isAdded && !processManualCapture) {

                enableDisableCaptureButton(false)


                lifecycleScope.launch {

                    // The UI update finishes on the main thread before the service-specific
                    // handling starts.
                    withContext(Dispatchers.Main) {
                        postDetectionUpdate(this@AutoCaptureFragment)
                    }
                    // Any service type other than "face" is handled as a document.
                    when (mainViewModel.serviceType.value) {
                        "face" -> handleSelfiePostDetection()
                        else -> handleDocPostDetection()
                    }
                }
            }
        } catch (e: Exception) {
            ExceptionReporter.report(e, StringBuilder("camera_issue_post_detection"), SPUtils, TAG)
        }
    }

    private fun prepareCameraSession() {
        if (isAdded) {
            runCameraIntegrityCheck()
            viewLifecycleOwner.lifecycleScope.launch {
                // Address back-side capture waits 3 seconds before the ML socket is configured.
                if (mainViewModel.serviceType.value == "address" && currentSide == "BACK_SIDE"){
                    delay(3000)
                }
                configureMLSocket()
            }
            //region SENSOR
            val sensorCollector = SensorCollector(requireActivity()) { result: SensorStatus ->
                SPUtils.printLog("SensorStatus", result.toString())
                SocketIOManager.sendStatusLog("SPMOB76", Gson().toJson(result))
                // Sensor info is stored only once deviceMeta exists; while it is null the result
                // is just logged and sent.
                deviceMeta?.put("sensor_info", Gson().toJson(result))
            }
            // start collecting
            lifecycleScope.launch(Dispatchers.Main) {
                sensorCollector.observeSensors()
            }
            //endregion

            clearFingerprint()

            setDefaultKeys()

            //reset autocapture timer
            isAutocaputreTimerEnded = false
            SocketIOManager.sendStatusLog("SPMOB27","Camera Screen")
            mainViewModel.setProcessingState(false)
        }
    }

    private fun proceedToUploading() {
        // Replay integrity is sent before the upload request starts.
        sendReplayIntegrity()
        mainViewModel.loaderState.postValue("SHOW_UPLOAD_LOADING")
        mainViewModel.setUploadState(true)
        mainViewModel.uploadVerification(mainViewModel.uploadUrl, makeJsonObject(), mainViewModel.uploadAuth)
    }

    private fun processManualCapture() {
        lifecycleScope.launch {
            withContext(Dispatchers.Main) {
                applyManualCapture(this@AutoCaptureFragment)
            }
            when (mainViewModel.serviceType.value) {
                "face" -> handleSelfiePostDetection()
                else -> handleDocPostDetection()
            }
        }
    }

    private fun processNfc() {
        // Local copy keeps the null check valid for the rest of the method even if the field
        // changes.
        val nfcEncodedBase64String = this.nfcEncodedBase64String
        if(nfcEncodedBase64String != null) {
            latestBitmap?.let { configureGoogleMLKit(it) }
            autoCaptureBinding.capturePreviewLayout.setContinueLoading(true)
            SocketIOManager.sendStatusLog("SPMOB37","NFC Socket emit")
            val responseListener: (JSONObject?) -> Unit = { nfcResponse ->
                if (!processNfcFromML) {
                    // pending lets only the first callback act on the NFC result; any later
                    // callback goes straight to upload.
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
                // pending, state and listener are reset before the socket opens, so the first
                // callback of this connection is the one handled.
                NfcConnectionHandler.pending = false
                NfcConnectionHandler.connectionState = "idle"
                NfcConnectionHandler.responseListener = responseListener
                NfcConnectionHandler.webSocket = OkHttpClient().newBuilder().cache(null).build()
                    .newWebSocket(
                        Request.Builder().addHeader("Cache-Control", "no-cache")
                            .cacheControl(CacheControl.Builder().noCache().build())
                            .url("wss://nfc.idcheck.example/documenttwo").build(),
                        NfcConnectionHandler
                    )
                NfcConnectionHandler.sendFrame(nfcEncodedBase64String)
            } catch (e: Exception) {
                // A failure to open the socket is only logged; no upload is started from here.
                SPUtils.printLog("NfcConnectionHandler connect", e.message.toString())
                e.printStackTrace()
            }
        }
    }


    private fun recycleBitmaps() {
        // Returns null so one call both frees a bitmap and clears its field; already-recycled
        // bitmaps are skipped.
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

}
