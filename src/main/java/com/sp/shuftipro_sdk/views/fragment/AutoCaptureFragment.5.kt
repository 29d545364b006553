package com.sp.shuftipro_sdk.views.fragment

import android.graphics.Bitmap
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.sp.shuftipro_sdk.R
import com.sp.shuftipro_sdk.adapters.BindingAdapter
import com.sp.shuftipro_sdk.models.AppColors
import com.sp.shuftipro_sdk.models.DataClass
import com.sp.shuftipro_sdk.models.DeclineReasonObject
import com.sp.shuftipro_sdk.models.verificationStatusModel.Reason
import com.sp.shuftipro_sdk.utilities.SPUtils
import app.base.BaseFragment
import app.support.LocalKitReflectHelper
import support.SDKStatus
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import kotlin.jvm.functions.Function1
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AutoCaptureFragment : BaseFragment() {
    //     *************************************************************************
    //     *************************   global variables  ***************************
    //    ************************************************************************
    private lateinit var mainView: View
    /**
     * Document types that get the auto-capture frame and its heading styling.
     */
    private val autoCaptureSupportedType: Array<String>

    private var currentSide: String? = null

    //    **********************************************************************************
    //    *************************   configure Camera for doc and address Service service   **********************
    //    *********************************************************************************
    private fun configureCameraForDocAndAddressService() {
        autoCaptureBinding.showFlagSupportedType = !mainViewModel.hideFlagSupportedType
        // Address checks use normal-weight headings and show the translated document type. Other
        // document services use bold headings.
        if (mainViewModel.serviceCode.value == "address") {
            SPUtils.setTextSize(autoCaptureBinding.tvModel, "Normal")
            SPUtils.setTextSize(autoCaptureBinding.mainAutoCaptureDocLayout.tvModel, "Normal")
            autoCaptureBinding.capturePreviewLayout.tvPreviewDocSubtext.text =
                SPUtils.fetchPhraseAgainstID(mainViewModel.language, "2354")
            val docLabel = SPUtils.getTranslationFromText(
                mainViewModel.documentType, mainViewModel.language
            )
            autoCaptureBinding.tvSupportedType.text = docLabel
        } else {
            SPUtils.setTextSize(autoCaptureBinding.tvModel, "Bold")
            SPUtils.setTextSize(autoCaptureBinding.mainAutoCaptureDocLayout.tvModel, "Bold")
            autoCaptureBinding.capturePreviewLayout.tvPreviewDocSubtext.text =
                SPUtils.fetchPhraseAgainstID(mainViewModel.language, "2352")
        }

        autoCaptureBinding.capturePreviewLayout.tvPreviewDocText.text =
            SPUtils.fetchPhraseAgainstID(mainViewModel.language, "2782")

        // Auto-capture framing applies only to document types in autoCaptureSupportedType. Other
        // types fall back to manual capture.
        autoCaptureBinding.isAutoCaptureFrame =
            autoCaptureSupportedType.contains(mainViewModel.documentType)
        autoCaptureBinding.isAutoCaptureDoc = true
        if (autoCaptureBinding.isAutoCaptureFrame == true) {
            autoCaptureBinding.tvModel.visibility = View.VISIBLE

            SPUtils.setHeadingForDocumentSide(
                currentSide,
                mainViewModel,
                autoCaptureBinding.tvModel,
                autoCaptureBinding.tvFlag,
                autoCaptureBinding.tvSupportedType
            )
        } else {

            // The capture button is enabled after 2000 ms. lifecycleScope cancels this if the
            // fragment is destroyed first, and then the button is never enabled.
            lifecycleScope.launch(Dispatchers.Main) {
                delay(2000)
                enableDisableCaptureButton(true)
            }

            SPUtils.setHeadingForDocumentSide(
                currentSide,
                mainViewModel,
                autoCaptureBinding.tvModel,
                autoCaptureBinding.tvFlag,
                autoCaptureBinding.tvSupportedType
            )
            autoCaptureBinding.tvModel.visibility = View.VISIBLE
        }

        // mainView is lateinit. The check avoids UninitializedPropertyAccessException when this
        // runs before it is assigned.
        if (::mainView.isInitialized) {
            // Passports use ratio 1.05 and every other document uses 1.2.
            if (mainViewModel.documentType == "passport") setAspectRatio(mainView, "1.05")
            else setAspectRatio(mainView, "1.2")
        }


        // Same condition as isAutoCaptureFrame: white heading text with no background, and rounded
        // chips for the flag and supported type.
        if (autoCaptureSupportedType.contains(mainViewModel.documentType)) {
            autoCaptureBinding.tvModel.setTextColor(
                ContextCompat.getColor(
                    requireActivity(), R.color.white_color
                )
            )
            autoCaptureBinding.tvModel.background = null
            autoCaptureBinding.tvFlag.background =
                AppColors.createRoundedRectangleDrawable(
                    AppColors.supportedTypeBorderColor,
                    AppColors.supportedTypeBackGround,
                    null
                )
            autoCaptureBinding.tvSupportedType.background =
                AppColors.createRoundedRectangleDrawable(
                    AppColors.supportedTypeBorderColor,
                    AppColors.supportedTypeBackGround,
                    null
                )

            BindingAdapter.setCustomTextColor(
                autoCaptureBinding.tvFlag, AppColors.colorWhite
            )
            BindingAdapter.setCustomDrawableTint(
                autoCaptureBinding.tvFlag, AppColors.colorWhite
            )

            BindingAdapter.setCustomTextColor(
                autoCaptureBinding.tvSupportedType, AppColors.colorWhite
            )
            BindingAdapter.setCustomDrawableTint(
                autoCaptureBinding.tvSupportedType, AppColors.colorWhite
            )


            val llFlagTypeParams =
                autoCaptureBinding.llFlagSupportedType.layoutParams as ConstraintLayout.LayoutParams
            // A bias of 1 pushes the flag row to the end of its constrained span.
            llFlagTypeParams.verticalBias = 1f
            autoCaptureBinding.llFlagSupportedType.layoutParams = llFlagTypeParams

//            updating model top margin
            val layoutParams =
                autoCaptureBinding.tvModel.layoutParams as ConstraintLayout.LayoutParams
            // tvModel is anchored above flMain only. -1 is ConstraintLayout's UNSET, which drops
            // the top anchor so the view is not centred between two anchors.
            layoutParams.bottomToTop = autoCaptureBinding.flMain.id
            layoutParams.topToBottom = -1
            layoutParams.topMargin = 0
            // Reassigning layoutParams requests a new layout. Changing the fields alone would not
            // be applied.
            autoCaptureBinding.tvModel.layoutParams = layoutParams

        } else {
            changeSupportedTypeAndHeadingConstraintsForNonAutoCapture()
            cameraScreenHeadingTextBackgroundChange()
        }


        // This runs last so it overrides any flag visibility set earlier in this method.
        if (DataClass.isSdkCustomisation181Enable()) {
            autoCaptureBinding.tvFlag.visibility = View.GONE
        }
    }

    //    *************************************************************************
    //    *************************  configure Camera Face Service Screen **********************
    //    ***********************************************************************
    private fun configureCameraForFaceService() {
        // tvModel sits between ivHelp and flMain. A bias of 0 pins it to the top of that span.
        setAspectRatio(autoCaptureBinding.flMain, "0.7")
        val layoutParams =
            autoCaptureBinding.tvModel.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.verticalBias = 0f
        layoutParams.topToBottom = autoCaptureBinding.ivHelp.id
        layoutParams.bottomToTop = autoCaptureBinding.flMain.id
        layoutParams.topMargin = SPUtils.getDp(10)
        autoCaptureBinding.tvModel.layoutParams = layoutParams

        autoCaptureBinding.showFlagSupportedType = false
        SPUtils.setTextSize(autoCaptureBinding.tvModel, "Bold")
        // Face capture starts with the capture button disabled and the auto-capture frame shown.
        enableDisableCaptureButton(false)

        autoCaptureBinding.tvModel.visibility = View.VISIBLE
        autoCaptureBinding.capturePreviewLayout.tvPreviewDocText.text =
            SPUtils.fetchPhraseAgainstID(mainViewModel.language, "2351")
        autoCaptureBinding.capturePreviewLayout.tvPreviewDocSubtext.visibility = View.GONE

        autoCaptureBinding.isAutoCaptureFrame = true
        autoCaptureBinding.isAutoCaptureDoc = false
        autoCaptureBinding.tvModel.text = SPUtils.fetchPhraseAgainstID(mainViewModel.language, "2963")
    }

    //   *************************************************************************************************
    //   *********************** configure camera screen by its serviceCode  **************
    //  ********************************************************************************************
    internal fun configureCameraServiceByCode() {
        // Service codes not listed here leave the camera screen unconfigured.
        when (mainViewModel.serviceCode.value) {
            "document", "document_two", "address" -> {
                configureCameraForDocAndAddressService()
            }

            "face" -> {
                configureCameraForFaceService()
            }

            "consent" -> {
                configureCameraForConsentService()
            }
        }
    }

    private fun configureGoogleMLKit(capturedDocImage: Bitmap?) {
        try {
            // The recognition manager is loaded by name, so the build compiles without it. If the
            // class is missing, the catch below logs the error and no recognition runs.
            val googleMlKit = Class.forName("nfc.shuti.sdk.util.MlKitManager")
            val getInstance = googleMlKit.getMethod("getInstance")
            // getInstance is static, so the receiver is null. A null instance skips recognition
            // without an error.
            val mlKitInstance = getInstance.invoke(null)
            mlKitInstance?.let {
                // The parameter types must match the declared signature exactly, or
                // NoSuchMethodException is thrown. A Kotlin lambda is a Function1, so the listener
                // below can be passed as it is.
                val startTextRecognition = googleMlKit.getMethod(
                    "startTextRecognition",
                    Bitmap::class.java,
                    Function1::class.java
                )

                val clickListener: (Triple<Boolean, String?, GoogleMLKitResult?>?) -> Unit =
                    createItemClickListener(this@AutoCaptureFragment)

                // Recognition runs on the IO dispatcher, off the main thread. The launch returns
                // at once, so the catch blocks below never see exceptions thrown inside it.
                lifecycleScope.launch(Dispatchers.IO) {
                    runGoogleMlKitRecognition(
                        startTextRecognition, mlKitInstance, capturedDocImage, clickListener
                    )
                }

            }

        } catch (e: ClassNotFoundException) {
            // Every reflection failure is only logged. The caller gets no result and no callback.
            e.printStackTrace()
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
        }
    }

    //   ********************************* Local Kit configuration **************************
    private fun configureLocalKit() {
        // Only connect if not already connected
        if (LocalKitReflectHelper.kitInstance != null) return
        val activity = requireActivity()

        LocalKitReflectHelper.connect(activity, lifecycleScope) { resp ->

            resp?.let {
                SPUtils.printLog(TAG, "configureLocalKit  ${it}")
                when (it.status) {
                    SDKStatus.ON_OPEN -> {
                        val currentActivity = requireActivity()
                        try {

                            // The method is found by name among declared methods, and the first
                            // match wins. isAccessible is set so a non-public method can still be
                            // invoked. A null kitClass or a wrong argument count ends in the catch
                            // below.
                            val getKeyMethod: Method? = LocalKitReflectHelper.kitClass!!
                                .declaredMethods
                                .firstOrNull { m -> m.name == "configModelKeyApiGenerator" }
                                ?.apply { isAccessible = true }

                            getKeyMethod?.invoke(
                                LocalKitReflectHelper.kitInstance,
                                currentActivity,
                                lifecycleScope,
                                DataClass.base_url,
                                null
                            )
                            SPUtils.printLog(
                                "LocalKitReflectHelper", "getServerEncryptedKey invoked successfully"
                            )


                        } catch (ex: Exception) {
                            SPUtils.printLog(
                                "LocalKitReflectHelper", "getServerEncryptedKey error: ${ex.message}"
                            )
                            ex.printStackTrace()
                        }
                    }

                    SDKStatus.MESSAGE -> {
                        val msg = it.message
                        handleSocketMessage(msg)
                    }

                    SDKStatus.RESULT -> {
                        SPUtils.printLog("ON_RESULT", it.toString())
                        // Switches to the Main dispatcher, so the result is handled on the UI
                        // thread whatever thread delivered the callback.
                        lifecycleScope.launch(Dispatchers.Main) {
                            handleSocketResult(it, this@AutoCaptureFragment)
                        }
                    }

                    // Any kit error is reported as a failed face liveness check, with a single
                    // multiclass_fail reason.
                    SDKStatus.ERROR -> {
                        val verificationStatusModel = Reason()
                        val decline = arrayListOf<DeclineReasonObject>()
                        decline.add(
                            DeclineReasonObject(
                                "multiclass_fail",
                                "Liveness verification failed",
                                "Liveness verification failed"
                            )
                        )
                        verificationStatusModel.face = decline
                        // declineReason and resultScreen are set immediately. verificationStatus
                        // is posted, so observers see it after the current main-thread task.
                        mainViewModel.declineReason.value = verificationStatusModel
                        mainViewModel.verificationStatus.postValue("verification.declined")
                        mainViewModel.resultScreen.value = "FRAG_RESULT"
                    }

                    else -> Unit
                }
            }
        }
    }
}
