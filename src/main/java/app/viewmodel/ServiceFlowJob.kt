/*
 * Advances the verification flow by one service and picks the next screen for it. When asked to,
 * run() moves headerPosition forward, makes the entry at the old position of retryServiceList the
 * current service, and drops the front of remainingServices. After a half-second pause it branches
 * on hasFinishedAllServices(). A finished flow leads to one of three outcomes: fetching the final
 * result, showing a pending result, or starting status polling behind the loader. Otherwise it
 * sets the selection flags for the current service and routes it to a fragment name through
 * fragmentLive, or sends an encrypted verify request when the address service is skipped. All
 * state read and written lives on the shared MainViewModel.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import com.sp.shuftipro_sdk.models.DataClass
import com.sp.shuftipro_sdk.utilities.SPUtils
import com.sp.shuftipro_sdk.utilities.SocketIOManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Coroutine job that walks to the next verification service step and decides where the UI should go.
 *
 * Reads mutable state from [MainViewModel] (service list, pending steps, UI navigation) such as:
 * [MainViewModel.skipDocumentSelection], [MainViewModel.selectedType],
 * [MainViewModel.loaderVisible], [MainViewModel.loaderProgress].
 */
class ServiceFlowJob(
    private val skipHeaderUpdate: Boolean,
    private val viewModel: MainViewModel,
    private val ignoreRequiredProof: Boolean,
) {
    /**
     * Every outcome is a write to MainViewModel fields or a repository or API call; several
     * branches return early without touching fragmentLive.
     */
    suspend fun run() {
        if (!skipHeaderUpdate) {
            // i holds headerPosition before the increment, and the !! throws if headerPosition is
            // null. For example, position 0 gives i = 0, the new position 1 and currentService =
            // retryServiceList[0], with nothing removed.
            val i: Int
            run {
                val vmObj = viewModel
                i = vmObj.headerPosition.value!!
                vmObj.headerPosition.value = i + 1
            }
            // i + 1 <= size means i < size, so the index is valid. Once the position has passed
            // the end of the list, currentService keeps its previous value.
            if (i + 1 <= viewModel.retryServiceList.size) {
                viewModel.currentService.value = viewModel.retryServiceList[i]

                // Prevent removal of the first element during initial call (header position = 1)
                if (i + 1 != 1) {
                    // The front is dropped from remainingServices, not from retryServiceList, so
                    // i keeps indexing the full list. remainingServices must be non-empty here, or
                    // removeAt throws IndexOutOfBoundsException.
                    viewModel.remainingServices.removeAt(0)
                }

                // The remaining services are logged after the optional removal, so the log shows
                // the list the flow will continue with.
                val gg = viewModel.remainingServices
                SocketIOManager.sendStatusLog(
                    "SPMOB62",
                    gg.toString()
                )
            }
            SPUtils.printLog("MainViewModel", "update header")
        }

        // currentService is logged and evaluated only after this pause.
        delay(500)
        SPUtils.printLog("MainViewModel", "NextService " + viewModel.currentService.value)

        if (viewModel.hasFinishedAllServices()) {
            // Both demo flags must be true; then the final result is fetched with the request id
            // and the DataClass reference, and no fragment is set here.
            if (DataClass.demoApp && DataClass.configObject.demoAppRequest) {
                viewModel.resultShown = true
                viewModel.getFinalResult(viewModel.requestId, DataClass.reference)
            } else {
                // Only the exact string "0" shows the pending result; a null payload, request or
                // showResults falls through to the polling branch.
                if (viewModel.verificationPayload.data?.request?.showResults == "0") {
                    viewModel.resultShown = true
                    viewModel.statusLive.postValue("request.pending")
                    viewModel.fragmentLive.value = "FRAG_RESULT"
                } else {
                    // While isBusy is true, this branch does nothing and the current fragment
                    // stays on screen.
                    if (!viewModel.isBusy) {
                        // The interval is set before the logs, so the SPMOB64 log carries "5000".
                        viewModel.pollIntervalMs = 5000L
                        SocketIOManager.sendStatusLog(
                            "SPMOB63",
                            ""
                        )
                        SocketIOManager.sendStatusLog(
                            "SPMOB64",
                            viewModel.pollIntervalMs.toString()
                        )
                        // The optional reset runs before the end-point status call, and the loader
                        // fragment is shown after the call has been started.
                        if (viewModel.shouldRefresh) viewModel.resetFlow()
                        viewModel.getVerificationStatusApi(isEndPoint = true)
                        viewModel.fragmentLive.value = "FRAG_LOADER"
                        SPUtils.printLog("MainViewModel", "All Services Completed")
                    }
                }
            }
        } else {
            // Flow not complete: handle the current service branch

            // Enable/disable document/country selection screens based on config
            try {
                // Service names not listed here leave skipDocumentSelection and documentType
                // unchanged. Any exception is printed and routing continues below.
                when (viewModel.currentService.value) {
                    "document" -> {
                        val o = viewModel.pendingSteps.documentView
                        viewModel.skipDocumentSelection =
                            o?.skipDocumentAndCountrySelection == "1"
                        // A null view makes the size check null, which is not equal to 1, so o is
                        // known to be non-null inside the block. A single supported type is
                        // preselected as documentType.
                        if (o?.supportedTypes?.size == 1) {
                            viewModel.documentType = o.supportedTypes[0]
                        }
                    }

                    "address" -> {
                        val o = viewModel.pendingSteps.addressView
                        viewModel.skipDocumentSelection =
                            o?.skipDocumentAndCountrySelection == "1"
                        if (o?.supportedTypes?.size == 1) {
                            viewModel.documentType = o.supportedTypes[0]
                            viewModel.skipDocumentSelection =
                                o.skipDocumentAndCountrySelection == "1"
                        }
                    }

                    "document_two" -> {
                        val o = viewModel.pendingSteps.documentTwoView
                        viewModel.skipDocumentSelection =
                            o?.skipDocumentAndCountrySelection == "1"
                        if (o?.supportedTypes?.size == 1) {
                            viewModel.documentType = o.supportedTypes[0]
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }


            // If the address service is not skipped, the flow routes to a screen; if it is
            // skipped, the else branch sends an encrypted verify request instead.
            if (!viewModel.isSkipAddressService()) {
                // With required proof missing, the service status is requested and run() stops
                // without choosing a fragment, unless the caller passed ignoreRequiredProof.
                if(viewModel.isRequiredProofNullOrEmpty() && !ignoreRequiredProof){
                    SPUtils.printLog("MainViewModel", "isRequiredProofNullOrEmpty")
                    viewModel.getServiceStatusApi()
                    return
                }

                // The persistent document check applies only when this run moved the header, not
                // on runs that skip the header update.
                if (viewModel.isPersistentFlow && !skipHeaderUpdate) {
                    if (viewModel.currentService.value == "document") {
                        SPUtils.printLog("MainViewModel", "getPersistanceServiceStatusApi")
                        viewModel.getPersistanceServiceStatusApi()
                        return
                    }
                }

                if (viewModel.currentService.value == "ekyc_view") {
                    SPUtils.printLog("MainViewModel", "CODE_EIDV")
                    viewModel.fragmentLive.value = "FRAG_EIDV"
                    return
                }
                if (viewModel.currentService.value == "background_checks") {
                    SPUtils.printLog("MainViewModel", "CODE_BACKGROUND_CHECK")
                    // OCR is shown only when backgroundChecks inputs exist; otherwise run()
                    // returns with the fragment unchanged. isRetrying is set true only here, and
                    // the next line clears it for every later service.
                    if (viewModel.verificationPayload.data?.ocrInputs?.steps?.backgroundChecks != null) {
                        viewModel.isRetrying = true
                        viewModel.fragmentLive.value = "FRAG_OCR"
                    }
                    return
                }
                viewModel.isRetrying = false
                if (viewModel.currentService.value == "questionnaire") {
                    SPUtils.printLog("MainViewModel", "CODE_QUESTIONNAIRE")
                    viewModel.fragmentLive.value = "FRAG_QUESTIONNAIRE"
                    return
                }
                if (viewModel.currentService.value == "aml_for_businesses") {
                    SPUtils.printLog("MainViewModel", "CODE_AML_CHECK")
                    // This is the same pattern as background_checks, but it uses isDemoRequest,
                    // which is cleared for every service after this one.
                    if (viewModel.verificationPayload.data?.amlOcrInputs?.steps?.amlForBusinesses != null) {
                        viewModel.isDemoRequest = true
                        viewModel.fragmentLive.value = "FRAG_OCR"
                    }
                    return
                }
                viewModel.isDemoRequest = false
                if (viewModel.currentService.value == "kyb") {
                    SPUtils.printLog("MainViewModel", "CODE_KYB")
                    viewModel.fragmentLive.value = "FRAG_KYB"
                    return
                }
                if (viewModel.currentService.value == "phone") {
                    SPUtils.printLog("MainViewModel", "CODE_PHONE")
                    // Phone and email share FRAG_PHONE. closeLive tells them apart: it is false
                    // for phone and true for email.
                    if (viewModel.verificationPayload.data?.pendingSteps?.let { SPUtils.checkIsObject(it) }?.phoneView != null) {
                        viewModel.closeLive.value = false
                        viewModel.fragmentLive.value = "FRAG_PHONE"
                    }
                    return
                }
                if (viewModel.currentService.value == "email_verify") {
                    SPUtils.printLog("MainViewModel", "CODE_EMAIL")
                    if (viewModel.verificationPayload.data?.pendingSteps?.let { SPUtils.checkIsObject(it) }?.emailView != null) {
                        viewModel.closeLive.value = true
                        viewModel.fragmentLive.value = "FRAG_PHONE"
                    }
                    return
                }

                // Fake loader progress (2 sec hold)
                viewModel.viewModelScope.launch(Dispatchers.Main) {
                    delay(2000)
                    viewModel.retryCountLive.value = 0
                }
                viewModel.loaderVisibleLive.value = true

                // The !! throws if currentService is null, which the earlier string comparisons
                // would not have caught.
                val service = viewModel.currentService.value!!

                // The first argument selects which flag is read (true for docIsLive, false for
                // docIsVideo). Both are compared against the strings "0" and "1".
                var docIsLive =
                    SPUtils.getServiceLevelStatus(true, viewModel.pendingSteps, service, viewModel.pendingSteps)
                var docIsVideo =
                    SPUtils.getServiceLevelStatus(false, viewModel.pendingSteps, service, viewModel.pendingSteps)

                // When neither mode is enabled, live is forced on. For example, "0" and "0" become
                // "1" and "0", and liveFaceMode then decides between proof selection, camera and
                // video.
                if (docIsLive == "0" && docIsVideo == "0") docIsLive = "1"

                var liveFaceMode = SPUtils.getServiceLevelModeStatus(viewModel.pendingSteps, service, viewModel.pendingSteps)
                // A persistent face step is forced to image-only, which the when below maps to
                // FRAG_CAMERA.
                if (viewModel.currentService.value == "face" && viewModel.isPersistentFlow) {
                    docIsLive = "1"
                    liveFaceMode = "image_only"
                    docIsVideo = "0"
                }

                // The branches are checked top-down and contains is a substring test. For example,
                // address with "1", "1" and mode "image_only" gives FRAG_UPLOAD, while the same
                // values for document give FRAG_PROOF_SELECTION. Live without video and without
                // any of the three mode words falls back to FRAG_CAMERA.
                viewModel.fragmentLive.value = when {
                    // Address with both enabled and no "any" mode => upload
                    viewModel.currentService.value == "address" &&
                            docIsLive == "1" && docIsVideo == "1" && !liveFaceMode.contains("any") -> {
                        "FRAG_UPLOAD"
                    }
                    // Default common case: show choose proof surface
                    (docIsLive == "1" && docIsVideo == "1") ||
                            (docIsLive == "1" && docIsVideo == "0" && liveFaceMode.contains("any")) -> {
                        "FRAG_PROOF_SELECTION"
                    }
                    // Image-only flows
                    docIsLive == "1" && docIsVideo == "0" && liveFaceMode.contains("image_only") -> {
                        "FRAG_CAMERA"
                    }
                    // Video-only flows
                    docIsLive == "1" && docIsVideo == "0" && liveFaceMode.contains("video_only") -> {
                        "FRAG_VIDEO"
                    }
                    // Upload-only flows
                    docIsLive == "0" && docIsVideo == "1" -> {
                        "FRAG_UPLOAD"
                    }
                    // Fallback
                    else -> "FRAG_CAMERA"
                }
            } else {
                SPUtils.printLog("MainViewModel", "isSkipAddressService")
                // A one-entry JSON body is encrypted with the request id and the payload's RSA
                // key, which may be null.
                val message = JSONObject()
                message.put(
                    "sample_key",
                    "sample_key"
                )
                SPUtils.printLog(
                    "MainViewModel",
                    "rsaKey " + viewModel.verificationPayload.data?.request?.rsaPublicKey
                )

                val obj = SPUtils.encryptData(
                    viewModel.requestId,
                    message.toString(),
                    viewModel.verificationPayload.data?.request?.rsaPublicKey
                )
                // When encryptData returns null, no request is sent and no fragment is set, so the
                // screen stays as it was.
                if (obj != null)
                    // The encrypted object is converted to Gson form, and the response is
                    // delivered into responseLive for observers.
                    viewModel.repository.verifyRequest(
                        viewModel.responseLive,
                        SPUtils.jsonToGson(obj),
                        viewModel.requestId
                    )
            }
        }
    }
}
