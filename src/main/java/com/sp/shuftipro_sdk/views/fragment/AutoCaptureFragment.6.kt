package com.sp.shuftipro_sdk.views.fragment

import android.graphics.Bitmap
import android.graphics.Matrix
import android.view.View
import androidx.camera.core.Camera
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.MeteringPoint
import androidx.camera.core.MeteringPointFactory
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFragment
import app.support.ApiUrlResolver
import app.support.AutoCaptureSocketListener
import app.support.ExceptionLogger
import support.SocketStatus
import com.sp.shuftipro_sdk.adapters.SliderAdapter
import com.sp.shuftipro_sdk.utilities.SPUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.CacheControl
import okhttp3.OkHttpClient
import okhttp3.Request

class AutoCaptureFragment : BaseFragment() {

    private lateinit var viewPager: RecyclerView
    private lateinit var sliderAdapter: SliderAdapter
    val snapHelper = LinearSnapHelper()
    private var sliderPhraseId: String? = null
    private lateinit var mainView: View
    private var camera: Camera? = null

    private var currentRetakeIndex = 0

    private var frameMap = HashMap<Bitmap, Double>()

    private var isFaceOvalSizeIncrease = false
    private var defalutFaceOvalWidth = 0
    private var defalutFaceOvalHeight = 0
    private var localFaceLiveNessCount = 0
    private var faceInOval70PercentCount = 0
    private var faceProofTaken = false

    /**
     * When local verification is enabled, no socket is opened. Otherwise the endpoint path depends
     * on whether a face or a document is being captured.
     */
    private fun configureMLSocket() {
        if (checkLocalVerificationEnable()) {
            configureLocalKit()
        } else {
            var verifyUrl = if (mainViewModel.captureType.value == "face") {
                ApiUrlResolver.rewriteHost("wss://capture.example/") + "face"
            } else {
                ApiUrlResolver.rewriteHost("wss://capture.example/") + "document"
            }
            SPUtils.printLog("AutoCaptureSocketConnectionHandler", "url: $verifyUrl")
            SPUtils.logWebViewEvent("AutoCaptureSocketConnectionHandler", "AutoCapture socket connecting")

            try {
                // AutoCaptureSocketListener is a shared object. Its state, pending message,
                // callback and scope are set before the socket opens, so the first events already
                // reach this fragment.
                AutoCaptureSocketListener.apply {
                    state = mainViewModel
                    pendingMessage = mainViewModel.pendingSocketMessage
                    callback = { response ->
                        response?.let {
                            when (it.status) {
                                SocketStatus.ON_OPEN -> handleSocketOpen()
                                SocketStatus.MESSAGE -> handleSocketMessage(it.message)
                                SocketStatus.CLOSING -> handleSocketClosing(it.message)
                                SocketStatus.CLOSED  -> handleSocketClosed(it.message)
                                SocketStatus.FAILURE -> handleSocketFailure(it.message)
                            }
                        }
                    }
                    scope = lifecycleScope
                }

                // Both the client cache and the request's Cache-Control header are turned off, so
                // the handshake is never answered from a cache.
                val okHttpClient = OkHttpClient().newBuilder().cache(null).build()
                val cacheControl = CacheControl.Builder().noCache().build()
                val request = Request.Builder()
                    .addHeader("Cache-Control", "no-cache")
                    .cacheControl(cacheControl)
                    .url(verifyUrl)
                    .build()

                // The socket is opened on the IO dispatcher, keeping the handshake off the main
                // thread.
                lifecycleScope.launch(Dispatchers.IO) {
                    okHttpClient.newWebSocket(request, AutoCaptureSocketListener)
                }
            } catch (e: Exception) {
                SPUtils.printLog("AutoCaptureSocketConnectionHandler connect", e.message.toString())
                SPUtils.logWebViewEvent("AutoCaptureSocketConnectionHandler", "AutoCapture socket connect failed: ${e.message}")
                e.printStackTrace()
            }
        }
    }

    private fun configurePreviewPager() {
        viewPager.layoutManager =
            LinearLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false)
        sliderAdapter = SliderAdapter(requireActivity(), SPUtils.fetchPhraseAgainstID(mainViewModel.phrases, "3525")) { it ->
            autoCaptureBinding.capturePreviewLayout.mainContainer.visibility = View.GONE
            autoCaptureBinding.ivZoomAble.setImageBitmap(it)
            autoCaptureBinding.isZoomAbleLayout = true
            mainViewModel.onZoomLayoutOpened()
        }
        viewPager.adapter = sliderAdapter
        snapHelper.attachToRecyclerView(viewPager)

        // Only an idle state is handled, so the dot and the retake label change once per settled
        // page, not on every scroll frame.
        viewPager.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
                // Update the selected dot once scrolling has settled
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val snapView = snapHelper.findSnapView(rv.layoutManager)
                    val scrolledPage = rv.layoutManager?.getPosition(snapView!!)
                    scrolledPage?.let {
                        if (it != RecyclerView.NO_POSITION) {
                            selectDot(it)
                            currentRetakeIndex = it
                            // Page 0 is the front side and every later page is the back side. The
                            // retake label for the back depends on the document type.
                            if (it == 0) {
                                autoCaptureBinding.capturePreviewLayout.btnRetake.text = SPUtils.fetchPhraseAgainstID(mainViewModel.phrases, sliderPhraseId)
                                setCurrentSide("FRONT_SIDE")
                            } else {
                                // Change the retake button text according to current side
                                setCurrentSide("BACK_SIDE")
                                if (mainViewModel.documentType == "passport") {
                                    autoCaptureBinding.capturePreviewLayout.btnRetake.text = SPUtils.fetchPhraseAgainstID(mainViewModel.phrases,  "7387")
                                } else if (mainViewModel.documentType == "credit_or_debit_card") {
                                    autoCaptureBinding.capturePreviewLayout.btnRetake.text = SPUtils.fetchPhraseAgainstID(mainViewModel.phrases,  "8234")
                                } else {
                                    autoCaptureBinding.capturePreviewLayout.btnRetake.text = SPUtils.fetchPhraseAgainstID(mainViewModel.phrases,  "7387")
                                }
                            }
                            setHeadingTitle(autoCaptureBinding.capturePreviewLayout.tvPreviewDocText)
                        }
                    }
                }
            }
        })
    }

    /**
     * Maps the on-screen overlay rectangle onto the bitmap by scaling each coordinate by bitmap
     * size over screen size. If the fragment has no activity, the input bitmap is returned
     * uncropped.
     */
    private fun cropBitmap(bmpToCrop: Bitmap, manualCapture: Boolean = false): Bitmap {
        var bmp = bmpToCrop
        activity?.let {
            val defaultDisplay = requireActivity().windowManager?.defaultDisplay!!
            val screenHeight = defaultDisplay.height
            val screenWidth = defaultDisplay.width

            val rectangleHeight = mainView.height
            val rectangleWidth = mainView.width
            val rectangleLeft = mainView.left
            val rectangleTop = mainView.top
            val bitmapHeight = bmpToCrop.height
            val bitmapWidth = bmpToCrop.width

            var offSetOfXCoordinate: Int
            var offSetOfYCoordinate: Int
            // Offsets widen the crop beyond the overlay on each side. The 0.0001 and 0.00001
            // factors truncate to 0 for any width below 10000 px, so in practice only the face
            // crop gains vertical margin: 5% of the height above and below.
            if(mainViewModel.captureType.value != "face") {
                offSetOfXCoordinate = (rectangleWidth * 0.0001).toInt()
                offSetOfYCoordinate = (rectangleHeight * 0.0001).toInt()
            } else {
                offSetOfXCoordinate = (rectangleWidth * 0.00001).toInt()
                offSetOfYCoordinate = (rectangleHeight * 0.05).toInt()
            }

            // Map the rectangle from screen coordinates to bitmap coordinates
            var targetRectX = (rectangleLeft - offSetOfXCoordinate) * bitmapWidth / screenWidth
            var targetRectY = (rectangleTop - offSetOfYCoordinate) * bitmapHeight / screenHeight
            var targetRectWidth = (rectangleWidth + (2 * offSetOfXCoordinate)) * bitmapWidth / screenWidth
            var targetRectHeight = (rectangleHeight + (2 * offSetOfYCoordinate)) * bitmapHeight / screenHeight

            // Clamps the crop to the bitmap bounds, because Bitmap.createBitmap throws when the
            // region falls outside the source. A negative origin is moved to 0 and the size
            // shrinks by the same amount.
            if (targetRectX < 0) {
                targetRectWidth += targetRectX
                targetRectX = 0
            } else if (targetRectX + targetRectWidth > bitmapWidth) {
                targetRectWidth = bitmapWidth - targetRectX
            }

            if (targetRectY < 0) {
                targetRectHeight += targetRectY
                targetRectY = 0
            } else if (targetRectY + targetRectHeight > bitmapHeight) {
                targetRectHeight = bitmapHeight - targetRectY
            }

            bmp = Bitmap.createBitmap(bmpToCrop, targetRectX, targetRectY, targetRectWidth, targetRectHeight)
        }
        return bmp
    }

    /**
     * Restores the face flow to its default state. It clears collected frames and the oval and
     * liveness counters, so counting starts over from zero.
     */
    suspend fun decreaseFaceOvalSize() {
        frameMap.clear()
        faceInOval70PercentCount = 0
        localFaceLiveNessCount = 0
        if (isFaceOvalSizeIncrease) {
            animateFaceOval(defalutFaceOvalWidth, defalutFaceOvalHeight)
            changeAutoCaptureOverlayColor(3)
            isFaceOvalSizeIncrease = false
            // Waits for the shrink animation before logging and sending the proof.
            delay(1000)
            addLogToArray("Face oval Decrease")
        }
        // The proof is sent at most once per capture; faceProofTaken guards against a resend.
        if (!faceProofTaken) {
            sendProofToML()
        }
        lifecycleScope.launch(Dispatchers.Main) {
            decreaseFaceOvalSizeTask(this@AutoCaptureFragment)
        }
    }

    private fun enableDisableCaptureButton(isEnable: Boolean) {
        autoCaptureBinding.ivButtonCapture.isEnabled = isEnable
        autoCaptureBinding.captureButtonVisibity = isEnable
    }

    /**
     * Mirrors horizontally: x is scaled by -1 and y is unchanged.
     */
    private fun flip(src: Bitmap): Bitmap {
        val matrix = Matrix()
        matrix.preScale(-1.0f, 1.0f)
        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true)
    }

    private fun focusOnCamera(xValue: Float, yValue: Float) {
        val factory: MeteringPointFactory = autoCaptureBinding.previewView.meteringPointFactory
        val point: MeteringPoint = factory.createPoint(xValue, yValue)
        // disableAutoCancel keeps the focus locked on this point. Without it, CameraX cancels
        // focus and metering after its default duration.
        val action = FocusMeteringAction.Builder(point, FocusMeteringAction.FLAG_AF)
            .disableAutoCancel()
            .build()
        camera?.cameraControl?.startFocusAndMetering(action)
    }

    /**
     * Centre of the overlay in its parent's coordinates. For example, x 40 and width 1000 give a
     * centre x of 540.
     */
    private fun focusOnCenterOfRectangle() {
        val mainViewX = mainView.x
        val mainViewY = mainView.y
        val mainViewWidth = mainView.width
        val mainViewHeight = mainView.height
        val centerX = mainViewX + (mainViewWidth / 2.0f)
        val centerY = mainViewY + (mainViewHeight / 2.0f)
        focusOnRectangleArea(centerX, centerY)
    }

    private fun focusOnRectangleArea(xValue: Float, yValue: Float) {
        try {
            val factory: MeteringPointFactory = autoCaptureBinding.previewView.meteringPointFactory
            val point: MeteringPoint = factory.createPoint(xValue, yValue)
            val action = FocusMeteringAction.Builder(point, FocusMeteringAction.FLAG_AF)
                .build()
            camera?.cameraControl?.startFocusAndMetering(action)
        } catch (e: Exception) {
            ExceptionLogger.logException(e, StringBuilder("focusOnRectangleArea failed: "), SPUtils, TAG)
            // On failure, it retries the same point with auto-cancel disabled.
            focusOnCamera(xValue, yValue)
        }
    }

}
