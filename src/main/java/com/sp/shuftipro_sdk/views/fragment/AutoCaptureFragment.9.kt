package com.sp.shuftipro_sdk.views.fragment

import android.graphics.Bitmap
import android.graphics.Rect
import android.view.View
import android.widget.TextView
import app.base.BaseFragment
import app.support.LocalKitReflectHelper
import com.sp.shuftipro_sdk.models.DataClass
import com.sp.shuftipro_sdk.utilities.SPUtils
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import org.json.JSONArray
import org.json.JSONObject

class AutoCaptureFragment : BaseFragment() {

    private var croppedBitmap: Bitmap? = null
    lateinit var tvAutoCaptureTimer: TextView
    private var isFaceOvalSizeIncrease = false
    private var faceLiveNessCount = 0
    var faceInOval70PercentCount = 0
    var localFaceLiveNessCount = 0
    private var increasedOvalWidth = 0
    private var increasedOvalHeight = 0
    private var faceProofTaken = false
    private var processManualCapture = false
    private var onDeviceProofBase64: String? = null
    private val frameMap = HashMap<Bitmap, Double>()
    private val autoCaptureLogArray: MutableList<String> = ArrayList()


    private var latestBitmap: Bitmap? = null
    private lateinit var reqResponse: JSONObject
    var mainView: View? = null

    private lateinit var errorLayout: View
    private var previousError: String = ""

    suspend fun increaseFaceOvalSize() {
        if (mainView == null || !::tvAutoCaptureTimer.isInitialized) {
            SPUtils.printLog(TAG, "increaseFaceOvalSize: views not initialized yet")
            return
        }

        // Active liveness accepts on the first frame that passes the check. Otherwise three
        // passing frames in a row are needed.
        var proofCaptureCount = when (DataClass.configObject.active_liveness) {
            true -> 1
            else -> 3
        }

        // The oval is enlarged only once per fragment instance. Later calls skip straight to the
        // checks.
        if (!isFaceOvalSizeIncrease) {
            setErrorLayoutAnimation("face_too_far",previousError)
            animateFaceOval(
                increasedOvalWidth, increasedOvalHeight
            )
            isFaceOvalSizeIncrease = true
            addLogToArray("Face oval increase")
        }

        // The first branch scores frames from the server response. The else branch counts frames
        // for the local kit.
        if (!checkLocalVerificationEnable()) {
            // face_points holds left, top, right, bottom, so indices 2 and 3 are the right and
            // bottom edges.
            val faceX1 = reqResponse.getJSONArray("face_points").get(2)
            val faceY1 = reqResponse.getJSONArray("face_points").get(3)
            // Without a cropped frame there is nothing to measure, so no further proof is
            // requested.
            val croppedBitmap = croppedBitmap ?: return

            if (isLiveness(
                    croppedBitmap.width,
                    Integer.parseInt(faceX1.toString()),
                    croppedBitmap.height,
                    Integer.parseInt(faceY1.toString())
                )
            ) {
                lifecycleScope.launch(Dispatchers.Main) {
                    if (DataClass.configObject.active_liveness) {
                        setErrorLayoutAnimation("keep_your_face_still_for_a_second", previousError)
                    } else {
                        tvAutoCaptureTimer.visibility = View.VISIBLE
                        errorLayout.visibility = View.GONE
                    }
                }

                // A passing frame restarts the miss counter and extends the passing streak.
                faceInOval70PercentCount = 0
                faceLiveNessCount++
                val clearConf = reqResponse.getString("clear_conf")
                latestBitmap?.let {
                    // The clear_conf score is stored per frame. The map is emptied on any miss, so
                    // it only holds frames from the current streak.
                    frameMap[it] = clearConf.toDouble()
                }
                // Equality is enough because the streak grows by one each call. With three needed,
                // frames one and two request another proof and frame three finishes.
                if (faceLiveNessCount == proofCaptureCount) {
                    addLogToArray("Face accept")
                    processManualCapture = false
                    faceProofTaken = true
                    postDetection()
                } else {
                    sendProofToML()
                }
            } else {
                addLogToArray("Large oval but face is not 70%")
                SPUtils.printLog(
                    TAG, "Large oval but face is not 70% count $faceInOval70PercentCount"
                )
                faceInOval70PercentCount++
                lifecycleScope.launch(Dispatchers.Main) {
                    if (DataClass.configObject.active_liveness) {
                        setErrorLayoutAnimation("face_too_far", previousError)
                    }
                    // On every twentieth miss (20, 40, …) the timer text drops to 2f and grows to
                    // 30f as a visual nudge.
                    if (faceInOval70PercentCount % 20 == 0) {
                        if (DataClass.configObject.active_liveness) {
                            tvAutoCaptureTimer.textSize = 2f
                            animateTextSizeIncrease(30f)
                        }
                    }
                }
                // A miss breaks the streak. For example, pass, pass, miss starts counting from
                // zero again.
                faceLiveNessCount = 0
                frameMap.clear()
                if (!faceProofTaken) {
                    if (!isFaceOvalSizeIncrease) {
                        delay(1000)
                    }
                    sendProofToML()
                }
            }
        } else {
            // This counter is never reset on a miss. Acceptance fires on exactly the
            // proofCaptureCount-th call.
            if (++localFaceLiveNessCount == proofCaptureCount) {
                mainViewModel.setLocalFaceAccepted(true)
                addLogToArray("Face accept")
                // Logs are saved before the camera and timer are stopped.
                SPUtils.preserveOnDeviceLogs(mainViewModel, JSONArray(autoCaptureLogArray))
                processManualCapture = false
                stopCamera()
                cancelTimer()

                try {
                    val kitClass = LocalKitReflectHelper.kitClass
                    // The method is looked up by name only, so the first declared "close" is used.
                    val closeMethod = kitClass?.declaredMethods?.find { it.name == "close" }

                    closeMethod?.isAccessible = true
                    closeMethod?.invoke(LocalKitReflectHelper.kitInstance, "proof_captured")
                    SPUtils.printLog("LocalKitReflectHelper", "close invoked successfully")
                } catch (e: Exception) {
                    SPUtils.printLog("LocalKitReflectHelper", "close reflection error: ${e.message}")
                    e.printStackTrace()
                }

                // This is set even when no frame is available to build the proof from.
                faceProofTaken = true
                val bitmap = latestBitmap
                if (bitmap != null) {
                    onDeviceProofBase64 = SPUtils.bitmapToBase64(bitmap)

                    // The bounding box indices follow the order left, top, right, bottom.
                    val faceBoundingRect = reqResponse.getJSONArray("face_points")
                    val left = faceBoundingRect.getInt(0)
                    val top = faceBoundingRect.getInt(1)
                    val right = faceBoundingRect.getInt(2)
                    val bottom = faceBoundingRect.getInt(3)
                    val faceRect = Rect(left, top, right, bottom)

                    val activity = requireActivity()
                    val lifecycleScope = lifecycleScope
                    val imageCaptureView = getAutoCaptureBinding().ovalView
                    try {
                        // A null kitClass throws here and is handled by the catch below.
                        val kitClass = LocalKitReflectHelper.kitClass!!
                        val loadAllModels = kitClass.declaredMethods.find { it.name == "processAllModels" }

                        loadAllModels?.isAccessible = true
                        // The arguments are passed positionally, so their order must match the kit
                        // method's parameters.
                        loadAllModels?.invoke(LocalKitReflectHelper.kitInstance,activity,lifecycleScope, faceRect,bitmap,imageCaptureView)
                        SPUtils.printLog("LocalKitReflectHelper", "Verify Proof invoked successfully")
                    } catch (e: Exception) {
                        SPUtils.printLog("LocalKitReflectHelper", "loadAllModels reflection error: ${e.message}")
                        e.printStackTrace()
                    }
                }
            } else {
                lifecycleScope.launch(Dispatchers.Main) {
                    if (DataClass.configObject.active_liveness) {
                        setErrorLayoutAnimation("face_too_far", previousError)
                    }
                    if (localFaceLiveNessCount % 20 == 0) {
                        tvAutoCaptureTimer.textSize = 2f
                        animateTextSizeIncrease(30f)
                    }
                }
                sendProofToML()
            }
        }
    }

    private fun increaseOrDecreaseFaceOval(increase: Boolean) {
        if (!::tvAutoCaptureTimer.isInitialized || mainView == null) {
            SPUtils.printLog(TAG, "increaseOrDecreaseFaceOval: views not initialized yet")
            return
        }
        try {
            lifecycleScope.launch(Dispatchers.Main) {
                ovalAction = true
                increaseOrDecreaseFaceOvalAction(increase,this@AutoCaptureFragment)
            }
        } catch (e: Exception) {
            val errorMsg = e.message
            SPUtils.printLog(TAG, "is face proof taken")
            if (::tvAutoCaptureTimer.isInitialized)
                tvAutoCaptureTimer.visibility = View.GONE
        }
    }
}
