package com.sp.shuftipro_sdk.views.fragment

import android.content.Intent
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.camera.core.Camera
import androidx.camera.core.FocusMeteringAction
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.base.BaseFragment
import com.sp.shuftipro_sdk.R
import com.sp.shuftipro_sdk.adapters.ErrorLogger
import com.sp.shuftipro_sdk.databinding.FragmentAutoCaptureBinding
import com.sp.shuftipro_sdk.models.DataClass
import com.sp.shuftipro_sdk.utilities.SPUtils
import com.sp.shuftipro_sdk.utilities.SocketIOManager
import java.io.Serializable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import support.ExceptionLogger
import app.support.WebHookAlertManager
import viewmodel.MainViewModel

internal class AutoCaptureFragment : BaseFragment() {
    val mainViewModel: MainViewModel by activityViewModels()
    val autoCaptureBinding: FragmentAutoCaptureBinding by lazy {
        FragmentAutoCaptureBinding.inflate(layoutInflater)
    }

    private var showGreen = false
    private var hasNfc = false
    lateinit var mainView: View
    private var camera: Camera? = null
    private var isCaptured = false
    var frameProcessed = false
    private var socketResponseMessage = ""
    private var processNfcFromML = false
    private var reqResponse : JSONObject? = null
    private var jsonObject : JSONObject? = null
    private var faceProofTaken = false
    private var latestBitmap: Bitmap? = null
    private var frameMap = HashMap<Bitmap?, Double>()

    private fun focusThenSendProof() {
        val proceeded = java.util.concurrent.atomic.AtomicBoolean(false)
        // Sends the proof at most once, whether focusing finishes or the timeout fires first
        fun proceedOnce() {
            // Both the focus listener and the 1200 ms timeout call this, so only the first caller
            // sends the proof; a later one, or one after capture has finished or the fragment
            // detached, does nothing.
            if (proceeded.compareAndSet(false, true) && isAdded && !isCaptured) {
                sendProofToML()
            }
        }
        try {
            // Focus is aimed at the centre of mainView, the overlay the user lines the document or
            // face up with.
            val point = autoCaptureBinding.previewView.meteringPointFactory.createPoint(
                mainView.x + mainView.width / 2f,
                mainView.y + mainView.height / 2f
            )
            val meteringAction = FocusMeteringAction.Builder(point, FocusMeteringAction.FLAG_AF).build()
            // The camera may not be bound yet, so this can be null; then the proof is sent at once
            // without waiting for focus.
            val future = camera?.cameraControl?.startFocusAndMetering(meteringAction)
            if (future != null) {
                future.addListener({ proceedOnce() }, ContextCompat.getMainExecutor(requireContext()))
                // Keeps the proof from waiting forever if the focus future never completes.
                autoCaptureBinding.root.postDelayed({ proceedOnce() }, 1200)
            } else {
                proceedOnce()
            }
        } catch (e: Exception) {
            ExceptionLogger.logWithPrefix(e, StringBuilder("focusThenSendProof failed: "), SPUtils, TAG)
            proceedOnce()
        }
    }

    private fun handleCaseWhenImageCollectFromPreview() {
        SocketIOManager.sendStatusLog("SPMOB27", "Capture From Preview")
        // This is null when the preview has no frame, and then latestBitmap keeps its previous
        // value.
        var originalBitmap = autoCaptureBinding.previewView.bitmap
        if (originalBitmap != null) {

            // Only document auto-capture frames are cropped. Face and consent steps keep the full
            // preview frame.
            val isDocAutocapture = mainViewModel.currentStep.value != "face" &&
                    mainViewModel.currentStep.value != "consent" && autoCaptureBinding.isAutoCaptureFrame == true

            val resizedBitmap = if (isDocAutocapture) {
                // If the height is zero or less, latestBitmap is left unchanged.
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

    private fun handleDocPostDetection() {
        logFrameScores()
        // The frame with the highest score wins. On an empty map this is null, and the last
        // preview bitmap is used.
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
                // Below API 26 the camera is asked to focus before the proof is sent. Newer
                // versions send it straight away.
                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O) {
                    focusThenSendProof()
                } else {
                    sendProofToML()
                }
            }
        }, 500L)
    }

    fun handleNfcResponse(response: JSONObject) {
        try {
            val isUsa = isUSANfc(response)
            SPUtils.printLog(TAG, "NFC ml response  $response")
            // A missing key, an unreadable date or a class that cannot be loaded throws here or
            // below. The catch then skips NFC and goes on to uploading.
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

                lifecycleScope.launch(Dispatchers.Main) {
                    // The loader stays for 3 s so it covers the switch to the NFC screen.
                    delay(3000)
                    autoCaptureBinding.capturePreviewLayout.setContinueLoading(false)
                }
                val intent = Intent(
                    requireActivity(), Class.forName(
                        "nfc.shuti.sdk.nfc" +
                                ".NFCActivity"
                    )
                )
                val docNumber = mrzInfoObject.getString("document_number")
                val timeDob = mrzInfoObject.getString("dob")
                var dob = timeDob
                val timeExpiry = mrzInfoObject.getString("expiry_date")
                var expiry = timeExpiry
                // Dates are turned into YYMMDD unless they come from the ML path, e.g.
                // "1990-05-17" -> "19900517" -> "900517". A date shorter than two characters
                // throws and ends in the catch.
                if (!processNfcFromML) {
                    dob = dob.replace("-", "").substring(2)
                    expiry = expiry.replace("-", "").substring(2)
                }
                val jsonStringNfc = JSONObject()
                jsonStringNfc.put("docNumber", docNumber)
                jsonStringNfc.put("expiry", expiry)
                jsonStringNfc.put("dob", dob)
                val jsonStringNfcStr = jsonStringNfc.toString()
                SocketIOManager.sendStatusLog("SPMOB102", jsonStringNfcStr)
                intent.putExtra("docNumber", docNumber)
                intent.putExtra("expiry", expiry)
                intent.putExtra("isUsa", isUsa)
                intent.putExtra("isPassport", mainViewModel.documentType == "passport")
                intent.putExtra("dob", dob)
                intent.putExtra("country_name", mainViewModel.countryName)
                intent.putExtra("darkmode", false)
                intent.putExtra("hide_nfc", DataClass.configObject.hideNfc)
                intent.putExtra("nfc_response", response.getJSONObject("response").toString())
                val phrasesObj = SPUtils.nfcPhrases(mainViewModel, isUsa)
                intent.putExtra("phrases", phrasesObj as Serializable)
                SPUtils.printLog(TAG, SPUtils.nfcPhrases(mainViewModel, isUsa).toString())
                hasNfc = true
                // The NFC screen's result comes back with this request code.
                startActivityForResult(intent, 23424)
                SPUtils.printLog(TAG, "startActivityForResult called")

            } else {
                val obj = JSONArray()
                WebHookAlertManager.httpClient
                WebHookAlertManager.sendAlert(false, obj, "No valid MRZ found")
                SocketIOManager.sendStatusLog("SPMOB101", "One of the document, date of birth (DOB), or expiry is invalid. -> skip the NFC flow")
                // Invalid MRZ fields skip NFC entirely and continue to uploading.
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
            ErrorLogger.logException(e, SPUtils, TAG)
            hasNfc = false
            lifecycleScope.launch(Dispatchers.Main) {
                proceedToUploading()
            }
        }
    }

    private fun handleSelfiePostDetection() {
        Handler(Looper.getMainLooper()).postDelayed({
            logFrameScores()
            // Same best-frame choice as for documents. faceProofTaken is set only after the 500 ms
            // delay.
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

    private fun handleServiceBackground() {
        if (mainViewModel.currentStep.value == "face" || autoCaptureBinding.isAutoCaptureFrame == true) {
            if (mainViewModel.currentStep.value == "face") {
                mainView.setBackgroundResource(R.drawable.sp_yellow_oval)
            }
        }
    }

    private fun handleSocketMessage(message: String) {
        val response = JSONObject(message)
        // reqResponse is stored before error_key is read. If that key is missing, getString throws
        // with reqResponse already replaced.
        reqResponse = response
        socketResponseMessage = response.getString("error_key")
        if (mainViewModel.currentStep.value == "face") {
            handleSocketResponseInFaceService()
        } else {
            handleSocketResponseOtherThanFaceService()
        }
    }

    private fun handleSocketFailure(message: String?) {
        // Marks the frame as handled so a failed request does not leave capture waiting for a
        // reply.
        frameProcessed = true
        changeAutoCaptureOverlayColor(1)
    }
}
