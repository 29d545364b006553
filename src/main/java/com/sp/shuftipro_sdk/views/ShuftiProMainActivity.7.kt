package com.sp.shuftipro_sdk.views

import androidx.lifecycle.lifecycleScope
import app.base.BaseActivity2
import com.google.gson.Gson
import com.sp.shuftipro_sdk.adapters.ExceptionLogger
import com.sp.shuftipro_sdk.models.DataClass
import com.sp.shuftipro_sdk.models.DataClass.configObject
import com.sp.shuftipro_sdk.models.DataClass.demoApp
import com.sp.shuftipro_sdk.models.DataClass.hasConsentScreen
import com.sp.shuftipro_sdk.models.DataClass.language
import com.sp.shuftipro_sdk.models.DataClass.redirectDocFromEidv
import com.sp.shuftipro_sdk.models.ExceptionModel
import com.sp.shuftipro_sdk.models.ShuftiResult
import com.sp.shuftipro_sdk.models.shuftiproModel.verificationDataModel.Translations
import com.sp.shuftipro_sdk.models.shuftiproModel.verificationDataModel.VerificationData
import com.sp.shuftipro_sdk.utilities.SPUtils
import com.sp.shuftipro_sdk.utilities.SPUtils.checkBackSideProofs
import com.sp.shuftipro_sdk.utilities.SPUtils.fetchPhraseAgainstID
import com.sp.shuftipro_sdk.utilities.SPUtils.getPendingServicesFromPendingSteps
import com.sp.shuftipro_sdk.utilities.SPUtils.printLog
import com.sp.shuftipro_sdk.utilities.SPUtils.showOcrForm
import com.sp.shuftipro_sdk.utilities.SocketIOManager
import com.sp.shuftipro_sdk.views.fragment.ConsentFragment
import com.sp.shuftipro_sdk.views.fragment.CountryFragment
import com.sp.shuftipro_sdk.views.fragment.CountryUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

class ShuftiProMainActivity : BaseActivity2() {
    lateinit var consentDialogFragment: ConsentFragment

    private var statusBarColor: Int? = null
    private var navBarColor: Int? = null

    private fun serviceStatusApiResponseObserver() {
        viewModel.serviceStatusLiveData.observe(this) {
            printLog(TAG, "ServiceStatus Api $it")
            when (it) {
                is ShuftiResult.Loading -> {
                    // Show a loading indicator
                    viewModel.screenState.postValue("SHOW_CHECKING_QUALITY")
                    viewModel.setProgressVisible(true)
                }

                is ShuftiResult.Success -> {
                    SocketIOManager.sendEvent(
                        "SPMOB48", JSONObject(
                            Gson().toJson(
                                it.data
                            )
                        ).toString()
                    )
                    printLog("MainViewModel", "ServiceApiResponse")
                    // Skips a repeated Success once isServiceCheckDone is set. LiveData hands its
                    // latest value to a new observer, so without this guard the retry or OCR flow
                    // could start again.
                    if (!viewModel.isServiceCheckDone) {
                        // A retry request sends the user to the retry screen instead of OCR or the
                        // next screen.
                        if (it.data.requestRetry) {
                            /*
                             * Set the flag to show the retry screen
                             * */
                            viewModel.hasRetry.value = true
                            printLog("MainViewModel","hasRetry")
                            viewModel.retryDeclinedReasons.value = it.data.initialVerificationReasons
                            val jsonObject = JSONObject()
                            // If a put fails, the error is logged and SPMOB56 is still sent with
                            // whatever fields were added.
                            try {
                                jsonObject.put("current_service", viewModel.currentService.value)
                                jsonObject.put("retryDeclinedReasons", it.data.initialVerificationReasons)
                            } catch (e: Exception) {
                                ExceptionLogger.log(e, SPUtils, "MainViewModel")
                            }
                            SocketIOManager.sendEvent("SPMOB56", jsonObject.toString())
                            viewModel.retryData = it.data
                            viewModel.retryScreen.value = "FRAG_RETRY"
                        } else {
                            if (showOcrForm(viewModel)) {
                            // Demo runs never submit an OCR request. They go straight to the next
                            // screen, like the no-OCR path.
                            if (!demoApp && !configObject.demoAppRequest) {
                                viewModel.screenState.postValue("SHOW_OCR_LOADING")
                                // OCR timing restarts here: the start time is stamped and the
                                // duration is reset to zero.
                                viewModel.ocrStartTime = System.currentTimeMillis()
                                viewModel.ocrDuration = 0
                                viewModel.submitOcrRequest(
                                    viewModel.ocrRequestKey,
                                    JSONObject().apply {
                                        put("current_retry_service", viewModel.currentService.value)
                                        put("source", "user")
                                    },
                                    viewModel.currentService.value!!
                                )
                                SocketIOManager.sendEvent("SPMOB50", "")
                                printLog("MainViewModel","hasOCR")
                            }else{
                                viewModel.goToNextScreen(false, false)
                                printLog("MainViewModel","NextScreen")
                            }
                        } else {
                                viewModel.goToNextScreen(false, false)
                                printLog("MainViewModel","NextScreen")
                            }
                        }
                    }
                }

                is ShuftiResult.Error -> {
                    val exception = it.exception
                    viewModel.exceptionModel = ExceptionModel(true, "SERVICE_STATUS")
                    viewModel.exceptionLog.add(viewModel.exceptionModel)
                    SocketIOManager.sendEvent(
                        "SPMOB48",
                        JSONObject(ExceptionSerializer.serializeException(exception)).toString()
                    )
                    // The error dialog is shown on the main dispatcher, tied to this activity's
                    // lifecycle.
                    lifecycleScope.launch(Dispatchers.Main) {
                        showServiceStatusError(this@ShuftiProMainActivity)
                    }
                }
            }
        }
    }

    private var translations: MutableList<Translations> = mutableListOf()

    private fun setAppStatusBarColor() {
        // A null colour leaves the window's current bar colour unchanged.
        statusBarColor?.let {
            window.statusBarColor = it
        }
        navBarColor?.let {
            window.navigationBarColor = it
        }
    }

    internal fun setBackSideProofs() {
        val country = viewModel.verificationLiveData.data?.request?.country

        // Check Skip country state
        isSkipCountry(viewModel.pendingSteps)

        if (!country.isNullOrEmpty()) {
            viewModel.selectedCountry = country
        } else {
            // Fall back to the country resolved from the allowed countries
            val countryCode = CountryUtils.getCountryCode(this, viewModel.verificationLiveData.data?.allowedCountries)
            // An empty code means no country could be resolved. The picker dialog is shown only
            // when the country step is not skipped.
            if (countryCode.isEmpty()) {
                SocketIOManager.sendEvent(
                    "SPMOB34", "Country from CountryUtils: $countryCode"
                )
                if (!isSkipCountry(viewModel.pendingSteps)) {
                    CountryFragment().apply {
                        show(supportFragmentManager, "CountryDialogFragment")
                        viewModel.isCountryDialogShown = true
                        onDialogShown = {}

                        onDialogDismissed = {
                            viewModel.isCountryDialogShown = false
                        }
                    }
                }
            } else {
                viewModel.selectedCountry = countryCode
            }
        }
        // Runs whether or not a country was resolved. The callback publishes the updated back-side
        // map to observers.
        checkBackSideProofs(
            this@ShuftiProMainActivity, viewModel.pendingSteps, viewModel, lifecycleScope
        ) {
            printLog(TAG, "backside-map-updated ${viewModel.backSideProofs}")
            viewModel.backSideProofsLiveData.postValue(viewModel.backSideProofs)
        }
    }

    private fun setVerificationData(result: ShuftiResult.Success<VerificationData>) {
        result.data.data?.let { data ->
        checkMerchantLogo(data)
            data.allowedTheme?.let { jsonObj ->
                SPUtils.checkAllowedThemeObject(jsonObj)?.let { theme ->
                    theme.loaderStyles?.let { loaderStyle ->
                        loaderStyle.color?.let {
                            configObject.loaderPrimaryColor = it
                        }
                    }
                }
            }
            printLog(TAG, "isLogoAvailable ${viewModel.logoAvailable.value}")
            // Throws if the response has no request or its country is null.
            viewModel.verificationLiveData.data?.request?.customCounty = data.request?.country!!
            data.request?.languageCode?.let {
                language = it
            }
            viewModel.translations = data.translations
            // Get the raw pending steps data
            data.pendingSteps?.let { rawSteps ->
                // Convert raw data to PendingSteps object
                SPUtils.checkIsObject(rawSteps)?.let { pendingSteps ->
                    // Check and remove questionnaire view if initial verification
                    pendingSteps.questionnaireView?.let { questionnaireView ->
                        if (questionnaireView.initialVerification == true) {
                            // A questionnaire flagged as initial verification is dropped, so it
                            // never becomes a pending service.
                            pendingSteps.questionnaireView = null
                        }
                    }
                    // Check and remove EKYC view if initial verification
                    pendingSteps.ekycView?.let { ekycView ->
                        if (ekycView.initialVerification == true) {
                            // The same rule applies to EKYC: an initial-verification EKYC step is
                            // not kept as pending.
                            pendingSteps.ekycView = null
                        }
                    }

                    // Save the updated pending steps
                    viewModel.pendingSteps = pendingSteps
                }
            }
            // Update request
            data.request?.let {
                viewModel.request = it
            }

            // update country
            DataClass.country = viewModel.request.country

            // Logic to check if pre-KYC exists
            val isQuestionarePreExist =
                viewModel.pendingSteps.questionnaireView?.questionnaireType == "pre_kyc"
            if (isQuestionarePreExist) {
                // Index 0 puts the pre-KYC questionnaire first in both orders. indexOf uses the
                // first match, so this entry decides its sort position.
                viewModel.defaultServiceOrder.add(0, "questionnaire")
                viewModel.persistentServiceOrder.add(0, "questionnaire")
            }

            result.data.data?.request?.allowPersistentidv?.let {
                // Only the string "1" enables persistent IDV. If the field is absent, the earlier
                // value is kept.
                viewModel.isPersistentIdvAllowed = it == "1"
            }

            checkServiceStatus(data, isQuestionarePreExist)
            // Background checks count only when dedicated background-check inputs exist and they
            // are not taken from the document.
            viewModel.pendingSteps.hasBG = data.ocrInputs?.steps?.backgroundChecks != null && result.data.data?.request?.backgroundChecksFromDocument == false
            viewModel.pendingSteps.hasAMl = viewModel.verificationLiveData.data?.amlOcrInputs?.steps?.amlForBusinesses != null
            val pendingStepArray = getPendingServicesFromPendingSteps(viewModel.pendingSteps)
            printLog(TAG, "pendingStepArray $pendingStepArray")

            // Sorting logic in case of persistentIDV allowed
            val sortedServices = if (viewModel.isPersistentIdvAllowed) {
                // Persistent IDV forces face verification to online, image-only mode.
                viewModel.pendingSteps.faceView?.apply {
                    allowOnline = "1"
                    allowOffline = "0"
                    verificationMode = "image_only"
                }
                // Services missing from the order list are dropped. For example, pending
                // [document, face, x] with order [face, document] gives [face, document].
                pendingStepArray.filter { it in viewModel.persistentServiceOrder }
                    .sortedBy { viewModel.persistentServiceOrder.indexOf(it) }
            } else {
                pendingStepArray.filter { it in viewModel.defaultServiceOrder }
                    .sortedBy { viewModel.defaultServiceOrder.indexOf(it) }
            }

            printLog(TAG, "sortedServices $sortedServices")
            binding.apply {
                tvPleaseWait.text = fetchPhraseAgainstID(viewModel.translations, "2333")
                tvLoaderState.text = fetchPhraseAgainstID(viewModel.translations, "1118")
            }



            // Update service lists
            viewModel.apply {
                // Both lists are cleared and refilled from the same sorted list, so they start out
                // identical.
                currentServices.clear()
                remainingServices.clear()
                currentServices.addAll(sortedServices)
                remainingServices.addAll(sortedServices)
            }

            // Consent hide in case of EKYC view
            if (viewModel.currentServices.size == 1 && viewModel.currentServices[0]=="ekyc_view"){
                hasConsentScreen=false
            }
            // Consent hide in case of sdk is redirected from E-IDV consent screen
            if (redirectDocFromEidv){
                hasConsentScreen = false
            }

            val hasDedicated = viewModel.verificationLiveData.data?.ocrInputs?.steps?.backgroundChecks
            // With no dedicated background checks and a document view that hides its OCR form,
            // background_checks is removed from both lists.
            if ((hasDedicated==null) && (viewModel.currentServices).contains("document") && (viewModel.currentServices).contains("background_checks")){
                if (viewModel.pendingSteps.documentView?.showOcrForm=="0"){
                    viewModel.currentServices.remove("background_checks")
                    viewModel.remainingServices.remove("background_checks")
                }
            }


            // Set the first service as the current one
            if (viewModel.currentServices.isNotEmpty()) {
                viewModel.currentService.value = viewModel.currentServices[0]
            }
            binding.header.mainViewModel = viewModel
            checkRequestCountry(data)
            // The consent dialog is created only once. Later responses do not show it again.
            if (!::consentDialogFragment.isInitialized) {
                showConsentDialog(false)
            }
            binding.header.ivProgressBarEight.setText(fetchPhraseAgainstID(viewModel.translations, "3680"))
        }
    }

    private fun showConsentDialog(isDismiss: Boolean){
        // An India IP returns early, so neither the dialog nor onConsentAccepted runs.
        if (isIndiaIPDetected()) return
        if (hasConsentScreen) {
            // isDismiss requires a dialog created earlier. Otherwise the lateinit access throws.
            if (isDismiss) consentDialogFragment.dismiss()
            consentDialogFragment = ConsentFragment()
            consentDialogFragment.show(supportFragmentManager, "ConsentDialogFragment")
        } else {
            viewModel.showConsentLiveData.postValue(false)
            viewModel.consentVisible.postValue(false)
        }

        // Runs whether the consent dialog was shown or skipped.
        onConsentAccepted()
    }
}
