package com.sp.shuftipro_sdk.views.fragment

import android.graphics.Bitmap
import android.graphics.Matrix
import android.util.Base64
import android.util.Size
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.camera.core.Camera
import androidx.lifecycle.lifecycleScope
import app.base.BaseFragment
import com.sp.shuftipro_sdk.R
import com.sp.shuftipro_sdk.adapters.BindingAdapter
import com.sp.shuftipro_sdk.models.AppColors
import com.sp.shuftipro_sdk.utilities.SPUtils
import java.io.ByteArrayOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.CacheControl
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import app.support.ApiUrlResolver
import app.support.AutoCaptureSocketListener
import app.support.CameraIntegrityDetector
import app.support.ExceptionLogger
import app.support.FrameSampler
import app.support.LocalKitReflectHelper
import app.support.NamespaceSocketHandler

class AutoCaptureFragment : BaseFragment(R.layout.fragment_auto_capture) {

    private var isAutocaputreTimerEnded = false
    private var camera: Camera? = null
    private var nsServerObject: JSONObject? = null
    private var processManualCapture: Boolean = false
    private var frameProcessed: Boolean = false
    private var isAppInbackGround = false
    private lateinit var mainView:View
    private lateinit var previousError:String
    private lateinit var socketClosingReason:String
    private var showGreen:Boolean = false
    private var isToShowError = false
    private var isCaptured = false
    var completeFrame: Bitmap? = null
    var croppedBitmap: Bitmap? = null
    private lateinit var dots: Array<ImageView?>
    private var isFlipAnimationPlaying = false
    private var isDialogOpen: Boolean = false
    private var captureFromPreview: Boolean = false
    var latestBitmap: Bitmap? = null
    private var replaySent = false
    private val frameCollector: FrameSampler = FrameSampler()
    private var isNsFirstFrameProcess: Boolean = false
    private var integrityChecked = false
    private var size: Size? = null
    lateinit var currentSide: String

    private fun removeObservers() {
        camera?.cameraInfo?.cameraState?.removeObservers(this)
    }

    private fun resetCaptureStates() {
        isNsFirstFrameProcess = false
        processManualCapture = false
        // The lateinit strings get their first values here, so reading them before this runs
        // throws.
        previousError = ""
        socketClosingReason = ""
        showGreen = true
        isToShowError = false
        isCaptured = false
        frameProcessed = true
        isFlipAnimationPlaying = false
        autoCaptureBinding.mainViewModel = mainViewModel
        autoCaptureBinding.lifecycleOwner = this

        // Only passports change the aspect ratio; other document types keep whatever ratio is
        // already set.
        if (mainViewModel.documentType == "passport") {
            setAspectRatio(mainView, "1.05")
        }
    }

    internal fun rotateBitmap(source: Bitmap, angle: Float): Bitmap {
        // A zero angle returns the same instance rather than a copy, so callers must not recycle
        // the source and keep using the result.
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

    private fun runCameraIntegrityCheck() {
        if (integrityChecked) return
        // The flag is set before detection starts so a throwing call is not retried on later
        // frames.
        integrityChecked = true
        try {
            // Passing null runs the check without frames; sendReplayIntegrity passes collected
            // frames instead.
            CameraIntegrityDetector.startDetection(requireContext(), null) {
                SPUtils.printLog(TAG, "camera integrity check completed")
            }
        } catch (e: Exception) {
            ExceptionLogger.log(e, StringBuilder("camera integrity check failed: "), SPUtils, TAG)
        }
    }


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

    private var byteArrayOutputStream: ByteArrayOutputStream? = null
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
            put("service_name", mainViewModel.serviceName.value)
        }
        // The object is copied into a local so the coroutine sends this frame even if the next
        // call replaces nsServerObject first.
        val frame = nsServerObject!!
        NamespaceSocketHandler.scope?.launch(Dispatchers.IO) {
            NamespaceSocketHandler.webSocket?.send(frame.toString())
        }
    }

    internal fun sendProofToLocalKit() {
        if (completeFrame == null || isDialogOpen || isAppInbackGround || LocalKitReflectHelper.kitInstance == null) {
            return
        }

        SPUtils.printLog(TAG, "sendProofToLocalKit")
        isToShowError = true

        lifecycleScope.launch(Dispatchers.Default) {
            // If the fragment is detached, latestBitmap keeps its previous value, and that older
            // bitmap is what gets sent.
            if (isAdded) {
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
                    // Needed to invoke a method that is not public.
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

    private fun sendProofToML() {
        if (isFlipAnimationPlaying)return
        croppedBitmap?:return
        if (isDialogOpen || isAppInbackGround)return
        // When local verification is enabled, frames never go to the socket.
        if (checkLocalVerificationEnable()) {
            sendProofToLocalKit()
            return
        }

        if (!AutoCaptureSocketListener.isConnected) {
            if (AutoCaptureSocketListener.failed) {
                if (!isAutocaputreTimerEnded && SPUtils.isNetworkAvailable(requireActivity()) && SPUtils.doesNetworkHasInternet()) {
                    val serviceName = AutoCaptureSocketListener.state?.serviceName?.value
                    // Any service name other than "face", including null, uses the document
                    // endpoint.
                    val wss = if (serviceName == "face") ApiUrlResolver.rewriteHost("wss://capture.example/") + "face" else ApiUrlResolver.rewriteHost("wss://capture.example/") + "document"
                    // Clearing failed before reconnecting means later frames skip this branch
                    // until failed becomes true again, so one failure opens one socket.
                    if (AutoCaptureSocketListener.failed) {
                        // Reconnect only once per failure
                        AutoCaptureSocketListener.failed = false
                        val okHttpClient = OkHttpClient().newBuilder()
                            .cache(null)
                            .build()

                        val request = Request.Builder()
                            .addHeader("Cache-Control", "no-cache")
                            .cacheControl(CacheControl.Builder().noCache().build())
                            .url(wss)
                            .build()

                        AutoCaptureSocketListener.scope?.launch(Dispatchers.IO) {
                            okHttpClient.newWebSocket(request, AutoCaptureSocketListener)
                        }

                        SPUtils.printLog("AutoCaptureSocketConnectionHandler ", "reconnect")
                        SPUtils.logWebViewEvent("AutoCaptureSocketConnectionHandler", "AutoCapture socket reconnect attempt")
                    }
                    // The current frame is dropped while reconnecting; it is not queued for the
                    // new socket.
                    return
                }
                SPUtils.printLog(TAG, "no internet availble")
            }
            // When the socket is neither connected nor marked failed, the frame is silently
            // dropped.
            return
        }

        SPUtils.printLog(TAG, "sendProofToML")
        isToShowError = true

        // Compress, encode and send the proof off the main thread.
        lifecycleScope.launch(Dispatchers.Default) {
            val byteArray = ByteArrayOutputStream()

            // Face frames use quality 30; document frames use 30 from preview and 10 otherwise.
            when {
                mainViewModel.serviceName.value == "face" -> {
                    croppedBitmap?.compress(Bitmap.CompressFormat.JPEG, 30, byteArray)
                }
                else -> {
                    croppedBitmap?.compress(Bitmap.CompressFormat.JPEG, if (captureFromPreview) 30 else 10, byteArray)
                }
            }

            val string = Base64.encodeToString(byteArray.toByteArray(), Base64.NO_WRAP)
            if (mainViewModel.serviceName.value == "face") {
                if (isAdded) {
                    latestBitmap = completeFrame
                }

                frameProcessed = false

                // The token hashes the exact Base64 text placed in "frame" together with
                // pendingMessage and a fixed suffix. Any change to the encoding or quality must
                // happen before this line, or the token no longer matches the frame.
                AutoCaptureSocketListener.statusText = SPUtils.sha256(string + AutoCaptureSocketListener.pendingMessage + "<TOKEN_SALT>")
                // Face messages format a local millisecond timestamp here, while document messages
                // use SPUtils.getCurrentTime.
                val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault())
                val format: String = dateFormat.format(Date(System.currentTimeMillis()))
                val jsonObject = JSONObject().apply {
                    put("reference", AutoCaptureSocketListener.state?.requestId)
                    put("token", AutoCaptureSocketListener.statusText)
                    put("frame", string)
                    put("index", AutoCaptureSocketListener.messageCount)
                    put("return_frame", false)
                    put("source", "SDK")
                    put("sdk_version", SPUtils.initiatedSdkVersion())
                    put("current_time", format)
                }

                AutoCaptureSocketListener.scope?.launch(Dispatchers.IO) {
                    AutoCaptureSocketListener.webSocket?.send(jsonObject.toString())
                }

            } else {
                if (isAdded) {
                    // Document captures keep a cropped preview, while originalBitmap keeps the
                    // full frame.
                    latestBitmap = completeFrame?.let { cropBitmap(it) }
                }
                originalBitmap = completeFrame

                frameProcessed = false

                AutoCaptureSocketListener.statusText = SPUtils.sha256(string + AutoCaptureSocketListener.pendingMessage + "<TOKEN_SALT>")

                // The comparison ignores case, and any side other than FRONT_SIDE is sent as
                // additional_proof. currentSide must be assigned before a document frame reaches
                // this line.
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
                    put("country", "")
                    put("return_frame", false)
                    put("current_time", SPUtils.getCurrentTime())
                }

                AutoCaptureSocketListener.scope?.launch(Dispatchers.IO) {
                    AutoCaptureSocketListener.webSocket?.send(jsonObject.toString())
                }
            }
        }
    }

    private fun sendReplayIntegrity() {
        if (replaySent) return
        val total: Int
        // The size is read under the collector's lock so it is consistent with concurrent frame
        // additions.
        synchronized(frameCollector) { total = frameCollector.frames.size }
        // With fewer than six frames no replay check runs, and the next call tries again.
        if (total < 6) return
        // Set before detection so a failure is not retried; the replay check runs at most once per
        // fragment.
        replaySent = true
        try {
            CameraIntegrityDetector.startDetection(
                requireContext(),
                frameCollector.snapshot(),
            ) {
                SPUtils.printLog(TAG, "replay integrity check completed")
            }
        } catch (e: Exception) {
            ExceptionLogger.log(e, StringBuilder("replay integrity check failed: "), SPUtils, TAG)
        }
    }

}
