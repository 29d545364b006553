package com.sp.shuftipro_sdk.views

import android.Manifest
import androidx.core.app.ActivityCompat
import androidx.lifecycle.lifecycleScope
import app.base.BaseActivity2
import com.google.gson.Gson
import com.sp.shuftipro_sdk.models.DataClass
import com.sp.shuftipro_sdk.models.ExceptionModel
import com.sp.shuftipro_sdk.models.ShuftiResult
import com.sp.shuftipro_sdk.models.shuftiproModel.verificationDataModel.AllowedCountries
import com.sp.shuftipro_sdk.models.shuftiproModel.verificationDataModel.Data
import com.sp.shuftipro_sdk.utilities.SPUtils
import com.sp.shuftipro_sdk.utilities.SocketIOManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject

class ShuftiProMainActivity : BaseActivity2() {

    private val requiredPermissions = arrayOf(
        Manifest.permission.CAMERA,
        Manifest.permission.INTERNET
    )

    private fun checkPermissionAndProceed() {
        // The fingerprint log is sent on every call, including retries from checkResumeApiCalling.
        SPUtils.sendDeviceFingerPrintLog(this)
        // Check if all permissions are granted
        if (!hasPermissions(this, requiredPermissions)) {
            // Request permissions if not already granted
            ActivityCompat.requestPermissions(this, requiredPermissions, 123)
        } else {
            // With local face verification off, the flow goes straight on without the internet
            // check; with it on, the response asset needs a connection.
            if (!DataClass.enableLocalFaceVerification) {
                processToEncryptedFlow()
            }else {
                if (SPUtils.checkInternetConnection(this)){
                    viewModel.loadResponseAssetAndGet(this, lifecycleScope)
                }else{
                    // Recording the failure as ENCRYPTED_KEY lets checkResumeApiCalling call
                    // checkPermissionAndProceed again.
                    val exceptionObj = ExceptionModel(true, "ENCRYPTED_KEY")
                    viewModel.exceptionModel = exceptionObj
                    viewModel.exceptionList.add(viewModel.exceptionModel)
                    handleNOInternetCase()
                }
            }
        }
    }
    //React Version Checker
    private fun checkReactLatestSdkVersion() {
        viewModel.reactVersionResponse.observe(this) {
            when (it) {
                is ShuftiResult.Loading -> {

                }

                is ShuftiResult.Success -> {
                    try {
                        val data = it.data
                        if (data.has("version")) {
                            val reactSdkVersionInManifest =
                                data.get("version").asString.toString()
                            if (DataClass.configObject.reactVersion != null) {
                                // Any difference from the configured version counts as an update,
                                // not only a higher one; no config version means no check.
                                if (reactSdkVersionInManifest != DataClass.configObject.reactVersion) {

                                    SPUtils.printLog(
                                        TAG,
                                        "React New SDK Version Available"
                                    )
                                    viewModel.reactUpdateAvailable.value = true
                                }
                            }
                        }
                    } catch (ex: Exception) {
                    }
                }

                is ShuftiResult.Error -> {
                    val data =   it.exception
                    SocketIOManager.sendStatusLog(
                        "SPMOB42",
                        JSONObject(ExceptionSerializer.serializeException(data)).toString()
                    )
                }
            }
        }

        viewModel.reactLatestVersionChecker()
    }
    //Setup request country
    private fun checkRequestCountry(it: Data) {
        // Without a request country, nationalityPhrase and selectedCountry stay as they were.
        it.request?.country?.let { country ->
            val obj1: AllowedCountries? =
                it.allowedCountries.find { it.iso.equals(country, true) }
            // When the country is not in allowedCountries, obj1 is null and toString() yields the
            // text "null" as the phrase id.
            val pharseid = obj1?.nationalityPhraseId.toString()
            viewModel.nationalityPhrase =
                SPUtils.fetchPhraseAgainstID(
                    viewModel.translations,
                    pharseid
                )
            viewModel.selectedCountry = country
        }
    }
    //Resume API Calling
    private fun checkResumeApiCalling(it: ExceptionModel?) {
        // Only an exception marked with status true is retried, and not while skipResumeApiCall is
        // set; anything else falls through to the pending-verification check below.
        if (it != null && it.status && !viewModel.skipResumeApiCall) {
            when (it.type) {
                "VERIFICATION_DATA" -> {
                    checkPermissionAndProceed()
                }

                "SERVICE_STATUS" -> {
                    viewModel.loaderState.value =
                        "SHOW_CHECKING_QUALITY"
                    viewModel.fetchServiceStatus()
                }

                "ENCRYPTED_KEY" -> {
                    checkPermissionAndProceed()
                }

                "OCR_FETCH" -> {
                    viewModel.fetchOcrData(
                        viewModel.ocrReference,
                        JSONObject().also {
                            it.put("current_retry_service", viewModel.currentService.value)
                            it.put(
                                "source",
                                "user"
                            )
                        }, viewModel.currentService.value!!
                    )
                }

                "FINAL_REQUEST_STATUS" -> viewModel.fetchFinalRequestStatus(
                    viewModel.finalStatusRequest,
                    DataClass.reference

                )

                "UPLOAD_PROOF" -> viewModel.pendingAction.postValue("UPLOAD_PROOF")


                else -> {
                    if (viewModel.hasPendingVerification()) {

                        // A status fetch starts only when none is running, so repeated resumes do
                        // not stack requests.
                        if (!viewModel.isVerificationInProgress) {
                            viewModel.loaderState.postValue("SHOW_VERIFICATION_LOADING")
                            viewModel.fetchVerificationStatus(true)

                        }
                    }
                }
            }
            // Clear the handled exception after a short delay
            lifecycleScope.launch {
                delay(500L)
                // The handled model is replaced with a fresh ExceptionModel after 500 ms, so the
                // same type is not kept as the one to retry.
                viewModel.exceptionModel = ExceptionModel()
            }

            // Returning here keeps the pending-verification check below from running again after a
            // handled type.
            return
        }
        if (viewModel.hasPendingVerification()) {

            if (!viewModel.isVerificationInProgress) {
                viewModel.loaderState.postValue("SHOW_VERIFICATION_LOADING")
                viewModel.fetchVerificationStatus(true)

            }
        }
    }

    private fun checkSDK181Customization() {
        if (DataClass.isSdkCustomisation181Enable()) {
            val supportedTypes = viewModel.pendingSteps.documentView?.supportedTypes
            val supportedTypes2 = viewModel.pendingSteps.documentTwoView?.supportedTypes
            // Only a list of exactly one entry equal to "passport" counts as passport-only; a null
            // or longer list takes the else branch.
            if (supportedTypes?.size == 1 && supportedTypes[0] == "passport") {
                DataClass.documentPhraseId = "7466"
                DataClass.documentDeclinePhraseId = "16"
            } else {
                DataClass.documentPhraseId = "1215"
                DataClass.documentDeclinePhraseId = "12"
            }
            if (supportedTypes2?.size == 1 && supportedTypes2[0] == "passport") {
                DataClass.documentTwoPhraseId = "7466"
                DataClass.documentTwoDeclinePhraseId = "16"
            } else {
                DataClass.documentTwoPhraseId = "1215"
                DataClass.documentTwoDeclinePhraseId = "12"

            }
        }
    }
    //Service Status Setup
    private fun checkServiceStatus(it: Data, isQuestionarePreExist: Boolean) {
        it.request?.servicesOrder?.let {
            val lowercasedArray: MutableList<String> = mutableListOf()

            for (item in it) {
                // Null entries are dropped and names lowercased before they are used as the
                // precedence order.
                item?.let { unwrappedItem ->
                    lowercasedArray.add(unwrappedItem.lowercase())
                }
            }
            SPUtils.printLog(TAG, "viewModel.sortedArray ${viewModel.sortedArray}")
            SPUtils.printLog(TAG, "service order $lowercasedArray")
            viewModel.sortedArray = SPUtils.sortArrayWithPrecedence(
                viewModel.sortedArray,
                lowercasedArray
            )

            // The persistent order is rebuilt from the request order only when persistServiceOrder
            // is set; otherwise it keeps its last contents.
            if (viewModel.persistServiceOrder) {
                viewModel.sortedArrayPersistent.clear()
                val sortedOrder = sortServiceOrder(lowercasedArray)
                viewModel.sortedArrayPersistent.clear()
                viewModel.sortedArrayPersistent.addAll(sortedOrder)
                SPUtils.printLog(TAG, "sortedArrayPersistant ${viewModel.sortedArrayPersistent}")

            }

            SPUtils.printLog(TAG, "sortedArray ${viewModel.sortedArray}")

        }

    }

    private fun checkSupportedTypeLiveData() {
        viewModel.supportedTypeLiveData.observe(this) {
            if (it) {
                if (SPUtils.getSupportedTypes(
                        this,
                        viewModel.selectedCountry,
                        viewModel.pendingSteps,
                        viewModel.currentService.value!!
                    )
                        ?.let { list ->
                            if (list.isNotEmpty()) {
                                // The document choice counts as single only when exactly one type
                                // is supported.
                                viewModel.isSingleDocumentType = list.size == 1
                                val nonContainingIndices =
                                    list.indexOfFirst { str ->
                                        str.contains("id_card")
                                    }
                                // indexOfFirst gives -1 when no entry contains "id_card"; then the
                                // first entry is picked. Any entry containing that text as a
                                // substring makes the literal "id_card" the selection.
                                if (nonContainingIndices == -1) {
                                    viewModel.selectedDocumentType = list[0]
                                    viewModel.selectedDocumentTypeText =
                                        SPUtils.getTranslationFromText(
                                            list[0],
                                            viewModel.translations
                                        )
                                } else {
                                    viewModel.selectedDocumentType = "id_card"

                                    viewModel.selectedDocumentTypeText =
                                        SPUtils.getTranslationFromText(
                                            "id_card",
                                            viewModel.translations
                                        )

                                }
                            }
                            // Unit keeps this let non-null whenever a list comes back, so the ==
                            // null test is true only when getSupportedTypes returned null.
                            Unit
                        } == null
                ) {
                    viewModel.isSingleDocumentType = false
                }

            } else {
                if (SPUtils.getSupportedTypes(
                        this,
                        viewModel.selectedCountry,
                        viewModel.pendingSteps,
                        viewModel.currentService.value!!
                    )
                        ?.let { list ->
                            if (list.isNotEmpty()) {
                                viewModel.isSingleDocumentType = list.size == 1
                                // An earlier selection is kept while the list still offers it;
                                // only otherwise is a new type picked by the id_card-first rule.
                                if (!list.contains(viewModel.selectedDocumentType)) {
                                    val nonContainingIndices =
                                        list.indexOfFirst { str ->
                                            str.contains("id_card")
                                        }
                                    if (nonContainingIndices == -1) {
                                        viewModel.selectedDocumentType = list[0]
                                        viewModel.selectedDocumentTypeText =
                                            SPUtils.getTranslationFromText(
                                                list[0],
                                                viewModel.translations
                                            )
                                    } else {
                                        viewModel.selectedDocumentType = "id_card"

                                        viewModel.selectedDocumentTypeText =
                                            SPUtils.getTranslationFromText(
                                                "id_card",
                                                viewModel.translations
                                            )

                                    }
                                }
                            }
                            // Unit keeps this let non-null whenever a list comes back, so the ==
                            // null test is true only when getSupportedTypes returned null.
                            Unit
                        } == null
                ) {
                    viewModel.isSingleDocumentType = false
                }

            }


        }
    }

    private fun consentStatusApiResponseObserver() {
        viewModel.consentStatusResponse.observe(this) {
            SPUtils.printLog(TAG, "ConsentStatus Api $it")

            when (it) {
                is ShuftiResult.Loading -> {

                }

                is ShuftiResult.Success -> {
                    // The result is serialised with Gson and parsed back with JSONObject, so the
                    // log carries a JSON string.
                    val json = Gson().toJson(it.data)
                    SocketIOManager.sendStatusLog("SPMOB69", JSONObject(json).toString())
                    it.data.message
                }

                is ShuftiResult.Error -> {
                    try {
                        // The status fetch runs on every consent error, and the exit happens only
                        // when exitOnConsentError is true. Exceptions thrown here are ignored, so
                        // the observer keeps working.
                        viewModel.fetchVerificationStatus(false)
                        val json = Gson().toJson(it.exception)
                        SocketIOManager.sendStatusLog("SPMOB69", JSONObject(json).toString())
                        if (viewModel.exitOnConsentError.value == true) {
                            viewModel.exitWithResult(returnExitHashMap())
                        }
                    } catch (ex: Exception) {

                    }

                }
            }
        }

    }

}
