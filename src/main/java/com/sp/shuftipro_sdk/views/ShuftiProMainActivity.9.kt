package com.sp.shuftipro_sdk.views

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import com.google.gson.Gson
import com.sp.shuftipro_sdk.adapters.ExceptionLogger
import com.sp.shuftipro_sdk.models.AppColors
import com.sp.shuftipro_sdk.models.DataClass
import com.sp.shuftipro_sdk.models.ExceptionModel
import com.sp.shuftipro_sdk.models.ShuftiResult
import com.sp.shuftipro_sdk.utilities.SPUtils
import com.sp.shuftipro_sdk.utilities.SocketIOManager
import com.sp.shuftipro_sdk.views.fragment.ConsentFragment
import app.base.BaseActivity2
import app.support.LocaleContextHelper
import app.viewmodel.JsonEventSender
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.util.Locale

class ShuftiProMainActivity : BaseActivity2()
{

    lateinit var consentDialogFragment: ConsentFragment
    lateinit var navController: NavController
    lateinit var navOptions: NavOptions


    private fun verificationDataApiResponseObserver() {
        viewModel.verificationDataLiveData.observe(this) { result ->
            when (result) {

                is ShuftiResult.Success -> {


                    SPUtils.printLog(TAG, "Verification Api result")

                    if (result.data.data?.error == true) {

                        // The fixed message is a default that the server's message replaces below
                        // when one is present.
                        val eventObject = JSONObject()
                        eventObject.put("event", "request.invalid")
                        eventObject.put("message", "Invalid request ID provided")


                        SPUtils.printLog(TAG, "error true")

                        if (result.data.data != null) {
                            if (result.data.data!!.message != null) {
                                eventObject.put("message", result.data.data!!.message!!)
                                SPUtils.printLog(TAG, "${result.data.data?.message}")
                            }
                        }

                        val json = eventObject.toString()
                        viewModel.submitResult(SPUtils.jsonToHashMap(json))

                        // Returning here ends only this callback; the redirect URL, settings,
                        // theme and pages below are skipped once the invalid-request result is
                        // submitted.
                        return@observe

                    }


                    result.data.data?.request?.redirectUrl?.let {
                        DataClass.requestRedirectUrl = it
                    }


                    lifecycleScope.launch {
                        continueVerification(context = this@ShuftiProMainActivity)
                    }

                    SocketIOManager.sendStatusLog("SPMOB44", result.data.data?.pendingSteps.toString())

                    // The settings block below reads from viewModel.verificationData, so this
                    // assignment must come first.
                    viewModel.verificationData = result.data

                    // The country must be present and non-empty before the request counts as
                    // having one. The comparison is lowercased, so "AE" and "ae" both match.
                    if ((result.data.data != null) && (result.data.data!!.request != null) && (result.data.data!!.request!!.country != null)) {
                        if (result.data.data!!.request!!.country!!.isNotEmpty()) {

                            // UAE customisation
                            if (result.data.data!!.request!!.country!!.lowercase() == "ae") {
                                DataClass.uaeCountry = true
                            }

                            //its check that user send country key to backend in Request object
                            DataClass.userSentCountryInRequestObject = true
                        }
                    }

                    checkDisableBBVSdk()

                    viewModel.verificationData.data?.settings?.apply {
                        DataClass.cancelRequestForIndianIpSdk = contains("CANCEL_REQUEST_FOR_INDIAN_IP_SDK")
                        DataClass.addressOnlyPdfAllowed = contains("ADDRESS_ONLY_PDF_ALLOWED")
                        DataClass.skipResultScreen = contains("SKIP_RESULT_SCREEN_SDK")
                        DataClass.backsideProofDisabled = contains("DISABLE_BACKSIDE_PROOF_FROM_ML_SIDE_COUNTRIES_LIST")
                        DataClass.idCardNfcEnabled = contains("SDK_ENABLE_NFC_ID_CARD")
                        DataClass.isVerificationResume = contains("SDK_RESUME_VERIFICATION")
                        DataClass.enableSoftwareRenderingForBitmap = contains("ENABLE_SOFTWARE_RENDERING_SDK")
                        DataClass.sdkCustomisation181Enable = contains("SDK_CUSTOMISATION_181")
                        DataClass.SHOW_PASSPORT_BACKSIDE = contains("SHOW_PASSPORT_BACKSIDE")
                        DataClass.configObject.SDK_CUSTOMISATION_53672 = contains("SDK_CUSTOMISATION_53672")
                        // custom settings
                        DataClass.behrainCustomization = contains("SDK_CUSTOMISATION_48083")
                        DataClass.kwaitCustomization = contains("SDK_CUSTOMISATION_85829")
                        DataClass.configObject.SDK_DISABLE_CANCEL_VERIFICATION = contains("SDK_DISABLE_CANCEL_VERIFICATION")

                        // The consent flag is set from the settings first; a pre-verified request
                        // may then clear it further down, so that override must stay after this
                        // block.
                        DataClass.hasConsentScreen = contains("REMOVE_CONSENT_SCREEN_SDK").not()
                        DataClass.disableNsFrame = contains("DISABLE_NS_VIDEO_FRAMES_SDK")
                        DataClass.enhancedImageQualitySdk = contains("ENHANCED_IMAGE_QUALITY_SDK")
                        DataClass.printLog = contains("ENABLE_SDK_LOGS")
                        DataClass.hasHelpBtn = contains("REMOVE_NEED_HELP_BTN").not()
                        // The header binding is given the same value so the help button follows
                        // the setting.
                        binding.header.hasHelpBtn = DataClass.hasHelpBtn

                    }

                    if (isIndiaIPDetected()) {

                        viewModel.moveToPage("0")
                        viewModel.indiaIpDelay = 2000

                    }




                    // if is_pre_concern_verified is "1" skip the consent screen
                    result.data.data?.request?.is_pre_concern_verified()?.let { is_pre_concern_verified ->
                        if (is_pre_concern_verified == "1") {
                            // This only ever turns the consent screen off; it never turns it back
                            // on.
                            DataClass.hasConsentScreen = false
                        }
                    }


                    // get reference key for verification ID
                    viewModel.verificationData.data?.request?.reference?.let {
                        DataClass.reference = it

                        // encrypt_id
                        if (DataClass.encrypted_id.isNotEmpty()) {

                            // This log is sent only when a reference exists and encrypted_id is
                            // non-empty.
                            SocketIOManager.sendStatusLog("SPMOB0", DataClass.spmob0.toString())
                        }
                    }


                    // Apply White label
                    viewModel.verificationData.data?.settings?.let {

                        // The white-label flag is stored both in DataClass and in the LiveData, so
                        // observers see the same value.
                        DataClass.whiteLable = it.contains("SDK_WHITE_LABEL_SOLUTION")
                        viewModel.whiteLabelLiveData.value = it.contains("SDK_WHITE_LABEL_SOLUTION")

                    }


                    setVerificationData(result)


                    viewModel.apply {
                        if (isVerifiedFlow) {

                            // In the verified flow the current default locale is used as it is.
                            // "Else" below first switches it to DataClass.language, so an RTL
                            // language there turns these views RTL.
                            binding.header.progressLayout.layoutDirection = TextUtils.getLayoutDirectionFromLocale(
                                    Locale.getDefault()
                            )
                            binding.loaderView.layoutDirection = TextUtils.getLayoutDirectionFromLocale(
                                    Locale.getDefault()
                            )
                            binding.clSdkUpdate.layoutDirection = TextUtils.getLayoutDirectionFromLocale(
                                    Locale.getDefault()
                            )
                            // The back stack is popped before the consent dialog is shown with
                            // true.
                            navController.popBackStack()
                            showConsentDialog(true)
                            sdkUpdateLiveData.value = null
                            binding.header.progressLayout.invalidate()
                            binding.loaderView.invalidate()
                            binding.clSdkUpdate.invalidate()
                            SPUtils.removeBlurViewGroup(binding.header.progressLayout)
                            // showVerifiedFlow runs on the IO dispatcher, not on the main thread.
                            lifecycleScope.launch(Dispatchers.IO) {
                                showVerifiedFlow(context = this@ShuftiProMainActivity)
                            }
                        } else {
                            // apply the selected language to the default locale and configuration
                            val context: Context = this@ShuftiProMainActivity
                            val configuration = context.resources.configuration
                            val locale = Locale(DataClass.language)
                            // Setting the default before the layout-direction calls below makes
                            // them follow the selected language.
                            Locale.setDefault(locale)
                            configuration.setLocale(locale)
                            context.createConfigurationContext(configuration)
                            binding.header.progressLayout.layoutDirection = TextUtils.getLayoutDirectionFromLocale(
                                    Locale.getDefault()
                            )
                            binding.loaderView.layoutDirection = TextUtils.getLayoutDirectionFromLocale(
                                    Locale.getDefault()
                            )
                            binding.sdkUpdateCardView.layoutDirection = TextUtils.getLayoutDirectionFromLocale(
                                    Locale.getDefault()
                            )
                        }
                        // updatePages is skipped only when the page list is exactly ["ekyc_view"].
                        // Because of short-circuiting, pageIds[0] is read only when the list has
                        // one entry, so an empty list never indexes out of range.
                        if (pageIds.size != 1 || pageIds[0] != "ekyc_view") {
                            updatePages()
                        }

                        // Apply Theme Colors
                        result.data.data?.allowedTheme?.let { allowedTheme ->
                            SPUtils.checkAllowedThemeObject(allowedTheme)?.let {
                                // Only a theme object that checkAllowedThemeObject accepts
                                // (non-null) changes the colours; otherwise the current theme
                                // stays.
                                binding.invalidateAll()
                                AppColors.themeColors = it
                                lifecycleScope.launch { applyThemeColors(this@ShuftiProMainActivity) }
                            }
                        }
                    }


                    // isVerificationResume is filled from the settings earlier in this same
                    // callback, so this check must stay below that block.
                    if ((DataClass.enableLocalFaceVerification.not()) && (DataClass.isVerificationResume)) {

                        viewModel.resultCallBack.verificationStatus(
                                hashMapOf(
                                        "event" to "request.pending",
                                        "encrypted_id" to viewModel.encryptedId))


                    }

                    checkLatestSdkUpdates(result.data)


                }

                is ShuftiResult.Error -> {
                    SPUtils.printLog(TAG, "Verification Api $result")
                    val exception = result.exception
                    // The model becomes the current exception and is also appended to the list, so
                    // earlier failures are kept.
                    viewModel.exceptionModel = ExceptionModel(true, "VERIFICATION_DATA")
                    viewModel.exceptionModels.add(viewModel.exceptionModel)
                    SocketIOManager.sendStatusLog("SPMOB44", JSONObject(ExceptionSerializer.serializeException(exception)).toString())

                    ExceptionLogger.logException(exception, SPUtils, TAG)
                    // The exception message is handed to jsonToHashMap as the JSON for the
                    // submitted result.
                    viewModel.submitResult(SPUtils.jsonToHashMap(exception.message.toString()))
                    lifecycleScope.launch { handleVerificationError(context = this@ShuftiProMainActivity) }
                }

                is ShuftiResult.Loading -> {
                    SPUtils.printLog(TAG, "Verification Api $result")
                    // Loading is shown and the state is reset before the next result arrives.
                    viewModel.setLoading(true)
                    viewModel.resetState()
                }

            }
        }
    }

    private fun verificationStatusApiResponseObserver() {
        viewModel.verificationStatusLiveData.observe(this) { result ->
            SPUtils.printLog(TAG, "VerificationStatus Api $result")
            when (result) {
                is ShuftiResult.Success -> {

                    //Web Socket Log
                    JsonEventSender.sendEvent(JSONObject(Gson().toJson(result.data)), SocketIOManager, "SPMOB59")
                    // The socket event is sent for every success, but handleStatus runs only while
                    // no status load is in progress.
                    if (!viewModel.isLoadingStatus) {
                        viewModel.handleStatus(result)
                    }
                }

                is ShuftiResult.Error -> {
                    // Loading is switched off here because a failed status call produces no
                    // success that would otherwise end it.
                    viewModel.setLoading(false)
                    val exception = result.exception
                    viewModel.exceptionModel = ExceptionModel(true, "VERIFICATION_STATUS")
                    viewModel.hasStatusError = true
                    viewModel.exceptionModels.add(viewModel.exceptionModel)
                    JsonEventSender.sendEvent(JSONObject(ExceptionSerializer.serializeException(exception)), SocketIOManager, "SPMOB59")
                }

                is ShuftiResult.Loading -> {}

            }
        }
    }

    public override fun attachBaseContext(newBase: Context) {
        try {
            // An empty language falls back to "en". If building the localized context throws, the
            // catch retries with "en" so the activity still gets a base context.
            super.attachBaseContext(LocaleContextHelper.withLanguage(newBase, DataClass.language.ifEmpty { "en" }))
        } catch (e: Exception) {
            SPUtils.sendExceptionToSentry(e)
            super.attachBaseContext(LocaleContextHelper.withLanguage(newBase, "en"))
        }
    }
}
