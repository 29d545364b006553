package com.sp.shuftipro_sdk.views.fragment

import android.content.Context
import android.graphics.Bitmap
import android.graphics.ImageFormat
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.hardware.usb.UsbManager
import android.util.Size
import android.view.View
import androidx.camera.core.Camera
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.example.lib_shufti_socket_sdk.shadow.io.socket.client.IO
import com.example.lib_shufti_socket_sdk.shadow.io.socket.client.Socket
import com.sp.shuftipro_sdk.R
import com.sp.shuftipro_sdk.models.DataClass
import com.sp.shuftipro_sdk.utilities.SPUtils
import app.base.BaseFragment
import app.support.ApiUrlResolver
import app.support.NamespaceSocketHandler
import app.support.SocketRequestInterceptor
import java.net.URISyntaxException
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import org.json.JSONObject

class AutoCaptureFragment : BaseFragment() {

    private lateinit var size: Size

    private var encodedBase64StringSide2: String = ""
    private var encodedBase64String: String = ""

    private var nfcData: String = ""
    private var cameraMetaDataBase64Side2: String = ""
    private var cameraMetaDataBase64: String = ""
    private var captureState: String = ""
    private var captureStateSide2: String = ""
    private var autoCaptureFalseCount: Int = 0

    private var jsonObject: JSONObject? = null
    private var mainObject: JSONObject? = null

    lateinit var mainView: View
    private var frameMap: HashMap<Bitmap, Double> = HashMap()

    private var completeFrame: Bitmap? = null
    private var croppedBitmap: Bitmap? = null
    private var latestBitmap: Bitmap? = null

    private var camera: Camera? = null

    private var framedelay = 0.0

    var defalutFaceOvalWidth: Int = 0
    private var isInstructionDisplay: Boolean = false
    private var hasNfc: Boolean = false
    private var processManualCapture: Boolean = false

    /** initiateSocketConnectionAndCamera method is used for
     * making initial socket and camera setup */
    private fun initiateSocketConnectionAndCamera(isRetake: Boolean) {
        if (!DataClass.disableNsFrame) {
            val scope: CoroutineScope = lifecycleScope
            val responseCallBack: (Boolean) -> Unit = { isAverageReceivedScore ->
                val imageBase64 = getCompleteFrame()
                if (imageBase64 != null) {
                    lifecycleScope.launch {
                        emitCompleteFrame(imageBase64 = imageBase64)
                    }
                }
            }

            try {
                SPUtils.printLog("NsServiceSocketConnectionHandler", "App url: ${ApiUrlResolver.rewriteHost("https://app.example/").trimEnd('/')}")
                SPUtils.logWebViewEvent(
                    "NsServiceSocketConnectionHandler",
                    "Connecting NS socket"
                )
                // The callback and scope are assigned before the socket is created. The callback
                // ignores its flag and emits the complete frame only when one is available.
                NamespaceSocketHandler.callback = responseCallBack
                NamespaceSocketHandler.scope = scope

                val client = OkHttpClient.Builder()
                    .addInterceptor(SocketRequestInterceptor())
                    .build()

                val options = IO.Options().apply {
                    // The socket uses websocket as its only transport, with no polling fallback.
                    transports = arrayOf("websocket")
                    path = "/v1.1"
                    // Handshake requests go through the OkHttp client, so they pass
                    // SocketRequestInterceptor.
                    webSocketFactory = client
                }

                val nsSocketURL = NamespaceSocketHandler.nsUrl
                SPUtils.printLog("NsServiceSocketConnectionHandler", "url: $nsSocketURL")

                NamespaceSocketHandler.nsSocket = IO.socket(
                    nsSocketURL,
                    options
                )
                NamespaceSocketHandler.nsSocket?.connect()

                NamespaceSocketHandler.nsSocket?.on(Socket.EVENT_CONNECT, NamespaceSocketHandler.connectListener)

                NamespaceSocketHandler.nsSocket?.on(Socket.EVENT_DISCONNECT, NamespaceSocketHandler.disconnectListener)

                NamespaceSocketHandler.nsSocket?.on(Socket.EVENT_CONNECT_ERROR, NamespaceSocketHandler.connectErrorListener)

            } catch (e: URISyntaxException) {
                // A malformed nsUrl only logs the error; the camera setup below still runs.
                e.printStackTrace()
            }
        }
        // The camera starts whether or not the socket was set up. Focus steps run after
        // startCamera() within the same coroutine.
        lifecycleScope.launch {
            startCamera()
            tapToFocus()
            startPeriodicFocus()
        }

        /** without local verification the instructions are shown first,
         * then the auto capture timer starts */
        if (!checkLocalVerificationEnable()) {
            // On the first call the instructions are shown and the timer starts 2000 ms later;
            // later calls start the timer at once.
            if(!isInstructionDisplay) {
                isInstructionDisplay = true
                initializeInstructionBottomSheet(_isFirstTime = true)
                lifecycleScope.launch {
                    delay(2000)
                    autoCaptureTimer()
                }
            }else{
                autoCaptureTimer()
            }
        } else {
            // With local verification, instructions are shown on every call and no auto capture
            // timer is started here.
            initializeInstructionBottomSheet(true)
        }
    }

    fun isAcceptedOrDeclined(jsonObject: JSONObject): Int {
        // Only the "verification.accepted" event gives 1; any other event, or no event key, gives
        // 0.
        if (jsonObject.has("event") && jsonObject.getString("event") == "verification.accepted") {
            return 1
        }
        return 0
    }

    private fun isDirectUpload(): Boolean{
        // This is true only for the face service with captureState "1" and no manual capture in
        // progress.
        return (mainViewModel.currentService.value == "face" && captureState == "1") && !processManualCapture
    }

    /** checks if the front camera supports the target size, then give true */
    private fun isFrontResolutionSupported(context: Context, targetSize: Size): Boolean {
        val appContext = context.applicationContext
        val cameraManager = appContext.getSystemService(Context.CAMERA_SERVICE) as CameraManager
        try {
            val cameraIdList: Array<String> = cameraManager.cameraIdList
            cameraIdList.forEach { cameraId ->
                val characteristics = cameraManager.getCameraCharacteristics(cameraId)
                val lensFacing = characteristics.get(CameraCharacteristics.LENS_FACING)

                // Only the first front camera that has a stream configuration map decides the
                // result; later front cameras are never checked.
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
            // With active liveness, the detected box must cover at least 84% of the crop width and
            // 90% of its height. For a 500x600 crop that means mlWidth of at least 420 and
            // mlHeight of at least 540. The oval must also have been resized from its default
            // width.
            return if ((mlWidth >= cropBitmapWidth * 0.84) && (mlHeight >= cropBitmapHeight * 0.90)) {
                mainView.layoutParams.width != defalutFaceOvalWidth
            } else {
                false
            }
        } else {
            // With active liveness off, every frame passes.
            return true
        }
    }

    /** checks the touched element is in Overlay or not */
    private fun isTouchInOverlay(touchX: Float, touchY: Float): Boolean {
        val left: Float = mainView.x
        val right = mainView.x + mainView.width
        val top: Float = mainView.y
        val bottom = mainView.y + mainView.height

        return touchX in left..right && touchY in top..bottom
    }

    private fun isUSANfc(response: JSONObject): Boolean {
        // The MRZ check matches "USA" anywhere in the value, ignoring case; country_code must
        // equal "USA", ignoring case.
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
        // This returns true for any attached USB device, whatever its type.
        val usbManager = context.getSystemService(Context.USB_SERVICE) as UsbManager
        val deviceList = usbManager.deviceList

        // Check if there are any devices connected
        return deviceList.isNotEmpty()
    }

    private fun logFrameScores() {
        // HashMap order is unspecified, so scores are not logged in capture order.
        for (bitmap in frameMap.entries) {
            SPUtils.printLog(TAG, bitmap.value.toString())
        }
    }

    private fun makeJsonObject(): JSONObject {
        // Both objects are rebuilt on every call, and proofCaptured is set even if building later
        // throws.
        jsonObject = JSONObject()
        mainObject = JSONObject()
        mainViewModel.proofCaptured = true
        /** jsonObject holds the proof data and is nested in mainObject
         * under the current service key */
        jsonObject?.apply {
            put("proof", SPUtils.getFilePrefix("capture") + encodedBase64String)

            if (hasNfc) {
                // nfcData must be JSON holding "ekyc_proof_face", otherwise a JSONException is
                // thrown. The cached path is then replaced by the data read from it.
                val eKycObj = JSONObject(nfcData)
                val tempCechURL: String = eKycObj.getString("ekyc_proof_face")
                val imgData: String = readAndClearTempCache(tempCechURL)
                eKycObj.put("ekyc_proof_face", imgData)
                mainViewModel.isEkycUsed = true
                put("e_kyc", eKycObj)
            }

            put("proof_metadata", cameraMetaDataBase64)

            // Country and side 2 data are only added for services other than consent and face.
            if (mainViewModel.currentService.value != "consent" && mainViewModel.currentService.value != "face") {
                if (!DataClass.isSdkCustomisation181Enable && !mainViewModel.skipCountryAndType) {
                    put("country", mainViewModel.selectedCountry.lowercase(Locale.getDefault()))
                }

                // The additional proof is added only when a side 2 image exists; its metadata is
                // checked separately.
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

            if (mainViewModel.currentService.value != "face" && !mainViewModel.skipCountryAndType) {
                put("selected_type", mainViewModel.selectedType)
            }

            put("proof_upload_method", "Captured")
            put("auto_capture", captureState)
        }

        mainObject?.apply {
            // currentService must be non-null here, or this throws.
            put(mainViewModel.currentService.value!!, jsonObject)
            put("initiated_source", SPUtils.initiatedSdkType())
            put("proof_upload_method", "Captured")
            // This relies on jsonObject being filled above, so it must stay after that block.
            if (jsonObject!!.has("additional_proof")) {
                put("proof_upload_method_additional", "Captured")
            }
            put("initiated_source_version", SPUtils.initiatedSdkVersion())
            put("request_id", mainViewModel.requestId)
            put("source", "user")
            if (hasNfc) {
                mainViewModel.isEkycUsed = true
                put("ekyc_source", SPUtils.eKycSourceRequestID(mainViewModel.requestId))
            }
        }
        return mainObject!!
    }

    /** observeCameraState() method observes the camera state */
    private fun observeCameraState(camera: Camera, lifecycleOwner: LifecycleOwner) {
        camera.cameraInfo.cameraState.observe(lifecycleOwner) { cameraState ->
            SPUtils.printLog(TAG, "Camera state: ${cameraState.type}")
        }
    }

    /** onCaptureButtonClicked() method invokes when capture button click and process manual capture */
    private fun onCaptureButtonClicked() {
        autoCaptureFalseCount = 10

        SPUtils.printLog(TAG, "onCaptureButtonClicked completeFrame.isInitialized")
        // This is set before the frame is chosen, so isDirectUpload() returns false from here on.
        // The early return for an auto-capture frame without a crop leaves it set, and the counter
        // stays at 10.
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

        // This checks the field, not the local value, so any bitmap already stored in latestBitmap
        // also leads to processing.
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
        if (camera != null) {
            if (camera?.getCameraInfo()?.hasFlashUnit() == true) {
                // A torch state of 0 is CameraX TorchState.OFF, so this toggles the torch and
                // swaps the icon to match.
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
}
