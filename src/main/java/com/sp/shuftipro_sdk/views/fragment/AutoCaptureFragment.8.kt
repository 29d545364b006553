package com.sp.shuftipro_sdk.views.fragment

import android.graphics.Bitmap
import android.os.Handler
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieAnimationView
import com.sp.shuftipro_sdk.models.DataClass
import com.sp.shuftipro_sdk.utilities.SPUtils
import com.sp.shuftipro_sdk.utilities.SocketIOManager
import app.base.BaseFragment
import app.support.SocketConnector
import app.support.WebHookAlertManager
import app.viewmodel.JsonEventSender
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

class AutoCaptureFragment : BaseFragment() {

    private var autoCaptureFalseCount: Int = 0

    private var currentSide: String = ""

    private var isCaptured: Boolean = false
    private var previousError = ""
    private var isToShowError: Boolean = true
    private lateinit var mainView: View
    private var documentLiveTrueCount: Int = 0


    private var socketResponseMessage: String = ""

    private lateinit var flipView: LottieAnimationView
    private var flipHandler: Handler? = null
    private var isFlipAnimationPlaying: Boolean = false


    // Liveness to SDK Process - Face
    private var faceProofTaken: Boolean = false

    private var frameMap = HashMap<Bitmap, Double>() // image to clarity score map
    private var latestBitmap: Bitmap? = null
    private var processManualCapture: Boolean = false

    private lateinit var reqResponse: JSONObject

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

    private fun handleSocketResponseInFaceService() {
        socketResponseMessage = reqResponse.getString("error_key")
        if (reqResponse.getString("result").equals("true", true)) {

            // Once the face proof is taken, later positive results are ignored, and no further
            // frame is sent to ML from this branch.
            if (faceProofTaken) return

            autoCaptureFalseCount = 0
            increaseOrDecreaseFaceOval(true)
            changeAutoCaptureOverlayColor(2)

        } else {

            autoCaptureFalseCount++
            if (!isCaptured && isToShowError) {
                // The face path guards the reads of message and error_key, because getString
                // throws when a key is missing.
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

            // Three rejects in a row shrink the oval and stop sending frames. With fewer, the next
            // frame goes out at once. A positive result resets the count to 0.
            if (autoCaptureFalseCount >= 3) {
                increaseOrDecreaseFaceOval(false)
                changeAutoCaptureOverlayColor(3)
            } else {
                sendProofToML()
            }
        }
    }

    private fun handleSocketResponseOtherThanFaceService() {
        socketResponseMessage = reqResponse.getString("error_key")
        val result = reqResponse.getString("result").equals("true", true)
        val sideMatch = reqResponse.optString("side", "")
        val matches = currentSide
        var documentSide =
            matches.contains(sideMatch, true) //if side from Ml server is same or not
        // Address documents have no front or back, so side matching is skipped.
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
            // Two accepted frames in a row trigger postDetection. Any reject resets the count to 0
            // (see the else branch), so frames 1 and 2 must be consecutive.
            if (documentLiveTrueCount == 2) {
                //send proof to backend
                processManualCapture = false
                postDetection()
                return
            }


            // The first accepted frame focuses before the next proof is sent. If mainView is not
            // set yet, it falls through to sendProofToML.
            if (documentLiveTrueCount == 1 && this::mainView.isInitialized) {

                focusThenSendProof()

                return
            }

            sendProofToML()
        } else {

            showHoldStillText(false)
            documentLiveTrueCount = 0
            changeAutoCaptureOverlayColor(3)
            autoCaptureFalseCount++
            if (!isCaptured && isToShowError) {
                val mlErrorText = reqResponse.getString("error_msg")
                // The frame itself was "accepted" but the result or side failed, so the current
                // side is shown as the error.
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

    private fun handleViewVisibilityAndDelays() {
        if (mainViewModel.currentService.value == "face") {
            lifecycleScope.launch {
                // mainView is only assigned inside this coroutine, so isInitialized checks stay
                // false until it runs. The layout is hidden for 1.5 s, then shown.
                mainView = autoCaptureBinding.mainAutoCaptureFaceLayout.flMain
                mainView.visibility = View.GONE


                delay(1500L)
                mainView.visibility = View.VISIBLE

            }
        }
    }

    private fun hasNFC(): Boolean {

        val docType = mainViewModel.selectedDocumentType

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
            mainViewModel.verificationData.data?.request?.nfcCountries
        } else {
            // For ID card and PRP: use nfcEiDCountries
            mainViewModel.verificationData.data?.request?.nfcEiDCountries
        }
        
        // Look up the selected country's name by its ISO code
        val uiKey = mainViewModel.selectedCountryCode.lowercase()
        val countryObj = mainViewModel.verificationData.data?.allowedCountries?.firstOrNull { it.iso == uiKey }
        // A null country becomes the string "null", which fails the lookup below unless the list
        // holds "null".
        val selectedCountry = countryObj?.nicename.toString()

        // Step 5: Check if selected country is in the list
        var isCountrySupported = nfcCountries?.contains(selectedCountry) ?: false

        // Stored whether or not the country is supported. The early returns above skip both this
        // and the diagnostic event.
        DataClass.nfcSelectedCountry = selectedCountry
        DataClass.nfcSelectedSupportedType = mainViewModel.selectedDocumentType
        //send diag log
        val jsonObject = JSONObject()
        jsonObject.put("selected_country", selectedCountry)
        jsonObject.put("selected_supported_type", mainViewModel.selectedDocumentType)
        jsonObject.put("country_exist_in_local_list", isCountrySupported)
        JsonEventSender.sendEvent(jsonObject, SocketIOManager, "SPMOB100")
        if (!isCountrySupported){
            // An alert is only sent when the country is not supported. The event above is sent
            // either way.
            WebHookAlertManager.sendAlert(false, JSONArray().put(jsonObject), "Country not supported for NFC")
        }
        return isCountrySupported
    }


    internal fun hideFlipAnimation() {
        if (this::flipView.isInitialized) {
            flipView.visibility = View.GONE
        }
        // Reset even when flipView was never created, so the flag cannot stay stuck.
        isFlipAnimationPlaying = false
        // A null token removes every pending callback and message on this handler.
        flipHandler?.removeCallbacksAndMessages(null)
    }

    private fun hideZoomView() {
        mainViewModel.hideZoom()
        autoCaptureBinding.isZoomAbleLayout = false
    }
}
