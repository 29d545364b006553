package com.sp.shuftipro_sdk.views.fragment

import android.content.res.ColorStateList
import android.graphics.Color
import android.text.Html
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.base.BaseFragment
import com.sp.shuftipro_sdk.R
import com.sp.shuftipro_sdk.adapters.BindingAdapter
import com.sp.shuftipro_sdk.models.AppColors
import com.sp.shuftipro_sdk.models.DataClass
import com.sp.shuftipro_sdk.utilities.SPUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

private val TAG = ScanBackFragment::class.java.simpleName

class AutoCaptureFragment : BaseFragment() {

    private var isTimerStarted = false
    private var fifteenSecTimeOut = false
    private var isAutoCaptureSocketConnected = false

    var encodedBase64StringSide2: String? = null

    private var totalArvgFrame = 0.0
    private var totalFrameCount = 0

    internal lateinit var mainView: View

    private var timerJob: Job? = null

    private fun cameraScreenHeadingTextBackgroundChange() {
        BindingAdapter.setCustomBackGround(
            autoCaptureBinding.tvModel, AppColors.colorWhite, AppColors.colorWhite, 20f
        )
        BindingAdapter.setCustomTextColor(autoCaptureBinding.tvFlag, AppColors.colorBlack)
        BindingAdapter.setCustomDrawableTint(autoCaptureBinding.tvFlag, AppColors.colorBlack)
        BindingAdapter.setCustomTextColor(autoCaptureBinding.tvSupportedType, AppColors.colorBlack)
        BindingAdapter.setCustomDrawableTint(autoCaptureBinding.tvSupportedType, AppColors.colorBlack)
        autoCaptureBinding.tvFlag.background =
            AppColors.createRoundedRectangleDrawable(AppColors.colorWhite, AppColors.colorWhite, null)
        autoCaptureBinding.tvSupportedType.background =
            AppColors.createRoundedRectangleDrawable(AppColors.colorWhite, AppColors.colorWhite, null)
        autoCaptureBinding.tvModel.setTextColor(
            ContextCompat.getColor(
                requireActivity(), R.color.black_color
            )
        )
    }

    /**
     * Clears the fingerprint data by resetting the total frame count and total average frame value to zero.
     * This method should be called when you need to clear the accumulated frame data.
     */
    private fun clearFingerprint() {
        totalFrameCount = 0
        totalArvgFrame = 0.0
    }

    private fun cancelTimer() {
        // The flag is reset even when no timer job exists.
        isTimerStarted = false
        timerJob?.cancel()
    }

    /**
     * Changes the overlay color based on the specified color type.
     *
     * @param colorType The type of color to set. Possible values are:
     *                  - 1: yellow
     *                  - 2: green
     *                  - 3: red
     *
     * This function updates the UI with the appropriate color and drawable
     * based on the given color type.
     */
    internal fun changeAutoCaptureOverlayColor(colorType: Int) {
        // Yellow is the default, so any colorType other than 1, 2 or 3 draws yellow but leaves the
        // flags and layouts unchanged.
        var color = Color.parseColor("#FAD92B")
        var resourceToSet = R.drawable.sp_yellow_oval

        when (colorType) {
            1 -> {
                SPUtils.printLog(TAG, "changeAutoCaptureOverlayColor yellow")
                // Yellow stops auto-capturing on both layouts and marks the socket as not
                // connected.
                autoCaptureBinding.mainAutoCaptureFaceLayout.setIsAutoCapturing(false)
                autoCaptureBinding.mainAutoCaptureDocLayout.setIsAutoCapturing(false)
                isAutoCaptureSocketConnected = false
                color = Color.parseColor("#FAD92B")
                resourceToSet = R.drawable.sp_yellow_oval
            }

            2 -> {
                // Green marks the socket as connected but does not change either layout's
                // auto-capturing state.
                isAutoCaptureSocketConnected = true
                SPUtils.printLog(TAG, "changeAutoCaptureOverlayColor green")
                color = Color.parseColor("#0d997b")
                resourceToSet = R.drawable.sp_green_oval
            }

            3 -> {
                // A 15-second timeout blocks re-enabling auto-capture here. The connected flag and
                // red overlay are still applied.
                if (!fifteenSecTimeOut) {
                    // This unbraced if guards only the face layout line. The doc layout below is
                    // switched on whenever the timeout has not fired.
                    if (!checkLocalVerificationEnable())
                        autoCaptureBinding.mainAutoCaptureFaceLayout.setIsAutoCapturing(true)
                    autoCaptureBinding.mainAutoCaptureDocLayout.setIsAutoCapturing(true)
                }
                isAutoCaptureSocketConnected = true
                color = Color.parseColor("#EF5350")
                resourceToSet = R.drawable.sp_red_oval
                SPUtils.printLog(TAG, "changeAutoCaptureOverlayColor red")
            }
        }
        lifecycleScope.launch(Dispatchers.Main) {
            SPUtils.printLog(TAG, "overlay log")
            // In face mode the whole oval drawable is swapped. In every other mode only the
            // existing background is tinted with the chosen color.
            if (mainViewModel.N.value == "face") mainView.setBackgroundResource(
                resourceToSet
            )
            else mainView.backgroundTintList = ColorStateList.valueOf(color)
        }
    }

    // Function to change the constraints of supported type and heading for non-auto-capture scenarios
    private fun changeSupportedTypeAndHeadingConstraintsForNonAutoCapture() {
        val updateLayoutParams =
            (autoCaptureBinding.llFlagSupportedType.layoutParams as ConstraintLayout.LayoutParams).apply {
                // Set vertical bias to 0, aligning views at the top
                verticalBias = 0f
            }
        // Set the updated layout parameters to the llFlagSupportedType LinearLayout
        autoCaptureBinding.llFlagSupportedType.layoutParams = updateLayoutParams

        (autoCaptureBinding.tvModel.layoutParams as ConstraintLayout.LayoutParams).apply {
            // Clear existing constraints for tvModel
            bottomToTop = ConstraintLayout.LayoutParams.UNSET
            // Anchor tvModel's top to the bottom of the llFlagSupportedType
            topToBottom = autoCaptureBinding.llFlagSupportedType.id
            // Set the margin from the top
            topMargin = SPUtils.getDp(10)
        }.also { autoCaptureBinding.tvModel.layoutParams = it }


    }

    /**
     * Checks whether a back side image is required based on the current verification type.
     * @return `true` if a back side image is required; `false` otherwise.
     */
    private fun checkBackSideRequired(): Boolean {
        // Face and consent flows never need a back side.
        return if (mainViewModel.N.value != "face" && mainViewModel.N.value != "consent")
            // A back side is required only when the current type is flagged true in O0 and the
            // side-2 string is exactly empty. A null string gives false.
            if (mainViewModel.O0[mainViewModel.Q] == true) encodedBase64StringSide2 == ""
            else false
        else false
    }

    private fun checkLocalVerificationEnable(): Boolean {
        // All three conditions must hold: the global flag is on, I0 has exactly one entry and the
        // mode is face.
        return DataClass.enableLocalFaceVerification && mainViewModel.I0.size == 1 && mainViewModel.N.value == "face"
    }

    private fun configureCameraForConsentService() {
        changeSupportedTypeAndHeadingConstraintsForNonAutoCapture()
        val countryName = SPUtils.fetchPhraseAgainstID(mainViewModel.i0, "8301")

        autoCaptureBinding.showFlagSupportedType =
            !mainViewModel.e


        SPUtils.setTextSize(autoCaptureBinding.tvModel, "Normal")

        // The flag is hidden after 200 ms rather than at once. The job belongs to lifecycleScope,
        // so it is dropped if the fragment's lifecycle ends first.
        lifecycleScope.launch {
            delay(200)
            autoCaptureBinding.tvFlag.visibility = View.GONE
        }

        val headingTextType = SPUtils.getTranslationFromText(
            mainViewModel.Q, mainViewModel.i0
        )
        autoCaptureBinding.tvSupportedType.text = headingTextType

        autoCaptureBinding.tvModel.isVisible = true
        autoCaptureBinding.isAutoCaptureDoc = false
        autoCaptureBinding.isAutoCaptureFrame = false
        autoCaptureBinding.capturePreviewLayout.tvPreviewDocText.text =
            SPUtils.fetchPhraseAgainstID(mainViewModel.i0, "2353")
        autoCaptureBinding.capturePreviewLayout.tvPreviewDocSubtext.visibility = View.GONE
        val consentData =
            mainViewModel.c0.data?.pendingSteps?.let { SPUtils.checkIsObject(it) }?.consentView?.dataToShow

        val consentView =
            mainViewModel.c0.data?.pendingSteps?.let { SPUtils.checkIsObject(it) }?.consentView


        // Only a withFace value of exactly "0" gives the no-face text. A null or any other value
        // falls through to the face text with the country substituted for {0}.
        if (consentView?.withFace != null && consentView.withFace == "0"
        ) {
            // The theme color is inserted into the font tag as given, so it must be a color string
            // that Html.fromHtml accepts.
            val consentWithoutFace = SPUtils.fetchPhraseAgainstID(mainViewModel.i0, "1615") +
                    "<br>" +
                    "<font color=\"" + DataClass.configObject.themeColor + "\">" +
                    SPUtils.fetchPhraseAgainstID(mainViewModel.i0, "1547") + ": " + consentView.dataToShow +
                    "</font>"
            autoCaptureBinding.tvModel.text = Html.fromHtml(consentWithoutFace)

        } else {
            val consentWithFace =
                SPUtils.fetchPhraseAgainstID(mainViewModel.i0, "2206")
                    .replace("{0}", countryName) +
                        "<br>" +
                        "<font color=\"" + DataClass.configObject.themeColor + "\">" +
                        SPUtils.fetchPhraseAgainstID(mainViewModel.i0, "1547") + ": " + consentData +
                        "</font>"
            autoCaptureBinding.tvModel.text = Html.fromHtml(consentWithFace)

        }
        // The capture button is enabled only 2000 ms after configuration, on the main thread.
        lifecycleScope.launch(Dispatchers.Main) {
            delay(2000)
            enableDisableCaptureButton(true)
        }

        // The heading is recolored last, after its text and visibility have been set.
        cameraScreenHeadingTextBackgroundChange()
    }
}
