package com.sp.shuftipro_sdk.views.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.hardware.camera2.CameraCharacteristics
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.camera.camera2.interop.Camera2CameraInfo
import androidx.camera.core.Camera
import androidx.camera.core.CameraInfo
import androidx.camera.core.ImageAnalysis
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearSnapHelper
import app.base.BaseFragment
import com.sp.shuftipro_sdk.R
import com.sp.shuftipro_sdk.utilities.SPUtils
import com.sp.shuftipro_sdk.utilities.SocketIOManager
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import app.support.AutoCaptureSocketListener
import app.support.WebHookAlertManager
import support.setDebouncedClickListener

class AutoCaptureFragment : BaseFragment() {
    private lateinit var mainView: View

    var nfcData: String? = null
    private var imageAnalysis: ImageAnalysis? = null
    private var hasNfc: Boolean = false
    var cameraMetaDataBase64: String? = null


    var encodedBase64String: String? = null

    /**
     * isShow is a View visibility constant, applied to both views.
     */
    fun hideShowCameraModes(isShow: Int) {
        autoCaptureBinding.cameraModeRecyclerView.visibility = isShow

        autoCaptureBinding.tempViewForIvImage.visibility = isShow
    }

    /**
     * Auto-capture is switched off on both overlays before the socket goes away, so no capture
     * uses a closing socket.
     */
    fun closeSocketConnection(reason: String) {
        autoCaptureBinding.mainAutoCaptureFaceLayout.isAutoCapturing = false
        autoCaptureBinding.mainAutoCaptureDocLayout.isAutoCapturing = false
        try {
            // 1000 is the WebSocket normal-closure status code.
            AutoCaptureSocketListener.socket?.close(1000, reason)
            SPUtils.logWebViewEvent("AutoCaptureSocketConnectionHandler", "AutoCapture socket close requested")
        } catch (e: Exception) {
            SPUtils.printLog("AutoCaptureSocketConnectionHandler", "close failed: ${e.message}")
            SPUtils.logWebViewEvent(
                "AutoCaptureSocketConnectionHandler",
                "AutoCapture socket close failed: ${e.message}",
            )
        }
        // The shared listener state is cleared even if close throws. The next connection then
        // starts as neither connected nor failed.
        AutoCaptureSocketListener.socket = null
        AutoCaptureSocketListener.callback = null
        AutoCaptureSocketListener.scope = null
        AutoCaptureSocketListener.modelState = null
        AutoCaptureSocketListener.isSocketConnected = false
        AutoCaptureSocketListener.isSocketFailed = false
    }

    private fun updateMainViewLayout(width: Int, height: Int) {
        val params = mainView.layoutParams as ViewGroup.LayoutParams
        params.width = width
        params.height = height
        // Reassigning layoutParams is what makes the new size take effect.
        mainView.layoutParams = params
    }


    /**
     * For example, type "document" and proof "x" give {"document":{"proof":"x"}}. If put throws,
     * the object is returned as built so far, possibly empty.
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
     * A null or unrecognised LENS_FACING value maps to "unknown".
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

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View? {
        SPUtils.logWebViewEvent(TAG, "Screen appeared: onCreateView")
        super.onCreateView(inflater, container, savedInstanceState)

        SPUtils.printLog(TAG, "LifeCycle: onCreateView: ${this.hashCode()}")

        SPUtils.preserveOnDeviceLogs(mainViewModel, "camera screen displayed")
        // A null value is ignored, and init receives the inverse of the emitted value. Updates
        // arriving while detached are dropped.
        mainViewModel.cameraStartStatus.observe(viewLifecycleOwner) { isCameraStartStop ->
            if (!isAdded || context == null) {
                SPUtils.printLog(TAG, "Fragment not attached — skipping UI update")
                return@observe
            }
            isCameraStartStop?.let { init(!isCameraStartStop) }
        }
        // Taps within 1000 ms of the last one are debounced.
        autoCaptureBinding.ivHelp.setDebouncedClickListener(1000) {
            mainViewModel.helpClicked.postValue(true)
        }
        return autoCaptureBinding.root
    }

    override fun onPause() {
        super.onPause()
        isAppInbackGround = true
        SPUtils.printLog(TAG, "onPause")
        SPUtils.logWebViewEvent(TAG, "Screen disappearing: onPause")
    }

    /**
     * Full teardown runs only when the nav controller has already moved off this fragment. A view
     * rebuilt while it stays the current destination keeps its socket, camera and bitmaps.
     * resetValues runs either way.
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
                    // stopCamera is posted on the main dispatcher, so it runs after onDestroyView
                    // returns rather than inline.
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
     * This repeats the onDestroyView teardown without the destination check, so each step here
     * must tolerate running a second time. resetValues runs at both the start and the end.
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


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        SocketIOManager.sendStatusLog("SPMOB11", "onActivityResult Function")
        // Results with any other request code are only logged.
        if (requestCode == 23424) {
            SocketIOManager.sendStatusLog("SPMOB11", "requestCode matched")

            // Any result code other than RESULT_OK is ignored here, so proceedToUploading is not
            // reached.
            if (resultCode == Activity.RESULT_OK) {
                try {
                    SocketIOManager.sendStatusLog("SPMOB11", "Activity.RESULT_OK")

                    // This local shadows the nfcData property, which is set only when the returned
                    // string is non-empty.
                    val nfcData = data?.getStringExtra("key_data")
                    val exceptionData = data?.getStringExtra("exception")

                    // Handle exceptions
                    if (exceptionData != null && exceptionData == "true") {
                        mainViewModel.exceptionLiveData.value = true
                    }

                    if (nfcData != null) {
                        if (nfcData.isNotEmpty()) {
                            var totalPassObject = JSONObject()
                            // If the data is not valid JSON, or lacks "total_pass_object", the
                            // success alert still goes out, carrying an empty object.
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


                    // Uploading continues whether NFC data arrived, was skipped or was missing.
                    proceedToUploading()

                    SPUtils.printLog(TAG, nfcData.toString())
                } catch (e: Exception) {

                    SocketIOManager.sendStatusLog("SPMOB11", "exception ${e.message}")

                    proceedToUploading()
                    hasNfc = false
                }
            }

        } else {
            SocketIOManager.sendStatusLog("SPMOB11", "requestCode not matched")
        }
    }

    var encodedBase64StringSide2: String = ""
    var nsServerObject: JSONObject? = null
    var jsonObject: JSONObject? = null
    var documentLiveTrueCount = 0
    var mainObject: JSONObject? = null
    val snapHelper = LinearSnapHelper()
    var latestBitmap: Bitmap? = null // Hold latest frame for capture
    var timerValue = 0
    var timerJob: Job? = null
    var holdStillText: String? = null
    var faceLiveNessCount: Int = 0
    var faceInOval70PercentCount: Int = 0
    var processNfcFromML: Boolean = false
    var frontSideBitmap: android.graphics.Bitmap? = null
    var backSideBitmap: android.graphics.Bitmap? = null
    var bitmapImage: Bitmap? = null
    var completeFrame: Bitmap? = null
    var currentSide: String? = null
    var localFaceLiveNessCount: Int = 0
    var byteArrayOutputStream: ByteArrayOutputStream? = null
    var isAppInbackGround: Boolean = false




    var nfcEncodedBase64String: String? = ""
    var framedelay: Double = 0.0
    var croppedBitmap: Bitmap? = null
    var fifteenSecTimeOut: Boolean = false
    var isAutocaputreTimerEnded: Boolean = false
    var isRetake = false
    var textIncreased = false
    var onDeviceProofBase64: String? = null
    var flipHandler: Handler? = null
    lateinit var cameraProvider: ProcessCameraProvider
    var camera: Camera? = null
    var cameraMetaDataBase64Side2: String? = null
    var cross: ImageView? = null
    var originalBitmap: Bitmap? = null
    var isAutoCaptureSocketConnected = false
    var isDialogOpen = false
    var lastFrameTimestamp = 0L
    private var shouldCleanup = false


}
