package com.sp.shuftipro_sdk.views

import android.os.Build
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowInsets
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import app.base.BaseActivity2
import com.google.gson.Gson
import com.sp.shuftipro_sdk.R
import com.sp.shuftipro_sdk.models.DataClass
import com.sp.shuftipro_sdk.models.ShuftiResult
import com.sp.shuftipro_sdk.utilities.SPUtils
import com.sp.shuftipro_sdk.utilities.SocketIOManager
import kotlinx.coroutines.launch
import org.json.JSONObject
import app.support.NetworkLiveData
import support.setDebouncedClick
import app.viewmodel.JsonEventSender
import kotlin.math.min

class ShuftiProMainActivity : BaseActivity2() {

    /**
     * Observes the help API response, reports it over the socket
     * and shows the matching phrase as a toast.
     * */
    private fun helpApiResponseObserver() {
        viewModel.helpApiResponse.observe(this@ShuftiProMainActivity) { it ->
            SPUtils.printLog(TAG, "FeedBack Api $it")
            when (it) {
                is ShuftiResult.Loading -> {
                }

                is ShuftiResult.Error -> {
                    viewModel.showLoader(false)
                    val exception = it.exception
                    val jsonPayloadString: String = ExceptionSerializer.serializeException(exception)
                    // Failures and successes go out under the same event name; only the payload
                    // differs.
                    JsonEventSender.sendEvent(
                        JSONObject(jsonPayloadString), SocketIOManager, "SPMOB81"
                    )
                    val text = SPUtils.fetchPhraseAgainstID(viewModel.phrases, "1043")
                    Toast.makeText(this@ShuftiProMainActivity, text, Toast.LENGTH_SHORT).show()
                }

                is ShuftiResult.Success -> {
                    // it.data must serialize to a JSON object; a top-level array or primitive from
                    // Gson makes the JSONObject constructor throw.
                    val jsonObject = JSONObject(Gson().toJson(it.data))
                    JsonEventSender.sendEvent(jsonObject, SocketIOManager, "SPMOB81")
                    val text = SPUtils.fetchPhraseAgainstID(viewModel.phrases, "1369")
                    Toast.makeText(this@ShuftiProMainActivity, text, Toast.LENGTH_SHORT).show()
                }

            }

        }
    }

    private fun init() {
        viewModel.monitorLiveConnection =NetworkLiveData(this)
        binding.wvLoader.loadUrl("file:///android_asset/verify_loader.svg")
        // 0x00000000 is fully transparent ARGB, so the footer behind the logo web views shows
        // through.
        binding.footer.webViewBrandLogoWhiteLable.setBackgroundColor(0x00000000)
        binding.footer.webViewBrandLogo.setBackgroundColor(0x00000000)
        binding.footer.webViewBrandLogo.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        binding.footer.webViewBrandLogoWhiteLable.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        SPUtils.footerBitMap(binding.footer.ivLogo)
        viewModel.showLoader(true)
        binding.header.ivProgressBarEight.setDebouncedClick(1000) {
            viewModel.progressBarEightClicked.value = true
        }
        // With launchSingleTop off, navigating to the destination already on top pushes another
        // copy instead of reusing it.
        navOptions =
            NavOptions.Builder().setLaunchSingleTop(false).setEnterAnim(R.anim.enter_from_right)
                .setExitAnim(R.anim.exit_from_right).setPopEnterAnim(R.anim.enter_from_right)
                .setPopExitAnim(R.anim.exit_from_right).build()
    }


    /**
     * A screen counts as large when its smallest side is at least 600dp.
     * */
    private fun isLargeScreen(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowMetrics = windowManager.currentWindowMetrics
            val insets = windowMetrics.windowInsets
                .getInsetsIgnoringVisibility(WindowInsets.Type.systemBars() or WindowInsets.Type.displayCutout())
            val bound = windowMetrics.bounds
            // System bars and the display cutout are subtracted whether or not they are currently
            // visible, so hiding the bars does not change the result.
            val w = bound.width() - insets.left - insets.right
            val h = bound.height() - insets.top - insets.bottom
            val widthDp = w / resources.displayMetrics.density
            val heightDp = h / resources.displayMetrics.density
            val smallestWidth = min(widthDp, heightDp)
            // Worked example: 1080 x 2340 px at density 2.75 gives about 392.7 x 850.9 dp, so the
            // smallest side is 392.7 and the screen is not large.
            return smallestWidth >= 600f
        } else {
            val metrics = DisplayMetrics()
            @Suppress("DEPRECATION") windowManager.defaultDisplay.getMetrics(metrics)
            // Below API 30 no insets are subtracted; the reported display size is used as is.
            @Suppress("DEPRECATION") val widthPixels = metrics.widthPixels
            @Suppress("DEPRECATION") val heightPixels = metrics.heightPixels
            val widthDp = widthPixels / metrics.density
            val heightDp = heightPixels / metrics.density
            val smallestWidth = min(widthDp, heightDp)

            return smallestWidth >= 600f
        }
    }

    /**
     * Monitors internet connection.
     * [handleNOInternetCase] Sets proper UI components in the event of Internet loss.
     * */
    private fun monitorLiveConnectionObserver() {
        viewModel.monitorLiveConnection.observe(this) {
            // Null values are ignored and true does nothing, so noInternet is never reset to false
            // here; only false triggers the no-internet handling.
            if (it != null) {
                SPUtils.printLog(TAG, "internet available$it")
                if (!it) {
                    handleNOInternetCase()
                    viewModel.noInternet.value = true
                }
            }
        }
    }


    /**
     * Controls which fragment is shown to user at a time
     * */
    private fun nextScreenObserver() {
        viewModel.nextScreen.observe(this@ShuftiProMainActivity) {
            SPUtils.printLog(TAG, "NextScreen Api $it")
            SPUtils.logWebViewEvent(TAG, "NextScreen Api $it")
            // An empty screen name is ignored entirely: no navigation, no loader change and no log
            // entry.
            if (it.isNotEmpty()) {
                when (it) {
                    "FRAG_PROOF_SELECTION" -> {
                        var vidStatus = SPUtils.getServiceLevelStatus(true,viewModel.pendingStepsData,"${viewModel.currentService.value}",viewModel.serviceLevelData)
                        var imgStatus = SPUtils.getServiceLevelStatus(false,viewModel.pendingStepsData,"${viewModel.currentService.value}",viewModel.serviceLevelData)
                        // When neither status is "1", the step is treated as video-enabled and
                        // image-disabled, so it falls through to the camera or video branches
                        // below.
                        if(vidStatus=="0"&&imgStatus=="0")
                        {vidStatus="1"
                        imgStatus="0"}
                        val vidImgStatus= SPUtils.getServiceLevelModeStatus(viewModel.pendingStepsData,"${viewModel.currentService.value}",viewModel.serviceLevelData)
                        viewModel.isProofSelection = true
                        // Assigning nextScreen from inside its own observer routes the chosen
                        // fragment name back through this same `when`. Modes are matched with
                        // `contains`, so the branch order decides ties: "image_only" wins over
                        // "video_only", which wins over "any". Any combination not listed opens
                        // the camera.
                        viewModel.nextScreen.value = if (vidStatus == "1" && imgStatus == "0" && vidImgStatus.contains("image_only")) {
                            "FRAG_CAMERA"
                        } else if (vidStatus == "1" && imgStatus == "0" && vidImgStatus.contains("video_only")) {
                            "FRAG_VIDEO"
                        } else if (vidStatus == "1" && imgStatus == "0" && vidImgStatus.contains("any")) {
                            "FRAG_CAMERA"
                        } else if (vidStatus == "0" && imgStatus == "1" && vidImgStatus.contains("image_only")) {
                            "FRAG_UPLOAD"
                        } else if (vidStatus == "0" && imgStatus == "1" && vidImgStatus.contains("video_only")) {
                            "FRAG_UPLOAD"
                        } else if (vidStatus == "0" && imgStatus == "1" && vidImgStatus.contains("any")) {
                            "FRAG_UPLOAD"
                        } else if (vidStatus == "1" && imgStatus == "1" && vidImgStatus.contains("image_only")) {
                            "FRAG_CAMERA"
                        } else if (vidStatus == "1" && imgStatus == "1" && vidImgStatus.contains("video_only")) {
                            "FRAG_VIDEO"
                        } else if (vidStatus == "1" && imgStatus == "1" && vidImgStatus.contains("any")) {
                            "FRAG_CAMERA"
                        } else {
                            "FRAG_CAMERA"
                        }

                    }

                    "FRAG_QUESTIONNAIRE" -> navController.navigate(R.id.eDDFragment, null, navOptions)
                    "FRAG_VIDEO" -> navController.navigate(R.id.videoRecordFragment, null, navOptions)
                    "FRAG_COUNTRY" -> {
                        viewModel.setBackEnabled(true)
                        navController.navigate(R.id.countryFragment, null, navOptions)
                    }

                    "FRAG_PHONE" -> {
                        viewModel.setBackEnabled(true)
                        navController.navigate(R.id.phoneFragment, null, navOptions)
                    }

                    "FRAG_KYB" -> navController.navigate(R.id.kybFragment, null, navOptions)
                    "FRAG_PERSISTENT" -> navController.navigate(
                        R.id.persistentIDsFragment,
                        null,
                        navOptions
                    )

                    "FRAG_RISK_ASSESSMENT" -> navController.navigate(
                        R.id.riskAssessmentFragment,
                        null,
                        navOptions
                    )

                    "FRAG_EIDV" -> navController.navigate(R.id.eidvFragment, null, navOptions)
                    "FRAG_LOADER" -> {
                        viewModel.loaderState.postValue("SHOW_VERIFICATION_LOADING")
                        viewModel.showLoader(true)
                    }

                    "FRAG_RESULT" -> {
                        // When the result screen is skipped, no navigation happens and
                        // isInProgress keeps its current value.
                        if (DataClass.isSkipResultScreen()){
                            onClickProceed()
                        }else{
                        viewModel.isInProgress.value = false
                        navController.navigate(R.id.resultFragment, null, navOptions)
                        lifecycleScope.launch { resultSetup(this@ShuftiProMainActivity) }
                        }
                    }

                    "FRAG_RETRY" -> {
                        viewModel.isInProgress.value = false
                        viewModel.showLoader(false)
                        viewModel.setBackEnabled(true)
                        // A retry shows the loader fragment with back enabled and the overlay
                        // loader hidden.
                        navController.navigate(R.id.loaderFragment, null, navOptions)
                        lifecycleScope.launch { retrySetup(this@ShuftiProMainActivity) }
                    }

                    "FRAG_REQUIREMENT" -> navController.navigate(
                        R.id.requirementFragment,
                        null,
                        navOptions
                    )

                    "FRAG_OCR" -> {
                        // currentService must hold a String or null; a value of any other type
                        // throws ClassCastException at this cast.
                        val v=viewModel.currentService.value as String?
                        // Services without their own OCR flag always show the OCR form
                        val checkShowOCR =  if(v!=null)
                            // The flag must equal exactly "1". A missing pending-steps object or
                            // view makes the safe-call chain yield null, which counts as false.
                            when(v){
                                "document"->{ SPUtils.checkIsObject(viewModel.pendingStepsData)?.documentView?.showOcrForm=="1"}
                                "document_two"->{ SPUtils.checkIsObject(viewModel.pendingStepsData)?.documentTwoView?.showOcrForm=="1"}
                                "address"->{ SPUtils.checkIsObject(viewModel.pendingStepsData)?.addressView?.showOcrForm=="1"}
                                "background_checks", "aml_for_businesses" ->{true}
                                else->{false}
                            }
                        else{
                            false
                        }
                        if (checkShowOCR) {
                            navController.navigate(R.id.OcrFragment, null, navOptions)
                            lifecycleScope.launch { ocrSetup(this@ShuftiProMainActivity) }
                        } else {
                            // With no OCR form to show, the flow moves straight on to the next
                            // step instead of navigating.
                            viewModel.proceedToNextStep(
                                false,
                                false
                            )
                        }

                    }

                    "FRAG_CAMERA" -> {
                        lifecycleScope.launch { cameraSetup(this@ShuftiProMainActivity) }
                        navController.navigate(R.id.autoCaptureFragment, null, navOptions)
                    }

                    "FRAG_UPLOAD" -> {
                        viewModel.setBackEnabled(true)
                        lifecycleScope.launch { uploadSetup(this@ShuftiProMainActivity) }
                        navController.navigate(R.id.uploadFragment, null, navOptions)
                    }

                    "FRAG_SUPPORTED_TYPES" -> {
                        viewModel.setBackEnabled(true)
                        navController.navigate(R.id.supportedTypeFragment, null, navOptions)
                    }

                    else -> {
                        // Unknown screen names only hide the loader and leave the current
                        // destination in place.
                        viewModel.showLoader(false)

                    }
                }

                // This runs for every non-empty value, including "FRAG_PROOF_SELECTION", which
                // only picks another screen and navigates nowhere itself.
                lifecycleScope.launch { nextScreenLog(this@ShuftiProMainActivity, it) }
            }
        }
    }


}
