/*
 * Moves the verification flow to the screen of the current service. It optionally refreshes the
 * header, waits 500 ms, and ends the flow through whenAllServicesDone once every service is
 * finished. Otherwise it preselects the document type when a document or address service offers
 * exactly one, then either calls a status API and returns, or picks a screen by writing a key to
 * fragmentLive or by opening the capture screen. When the address service is to be skipped,
 * skipAddressService replaces all of this screen routing.
 */
package com.sp.shuftipro_sdk.viewModels

import androidx.lifecycle.viewModelScope
import com.sp.shuftipro_sdk.utilities.SPUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * skipHeaderUpdate also turns off the persistent-flow status call below, and skipProofCheck lets
 * the flow continue even when the required proof is null or empty.
 */
class NextScreenServiceAction(private val skipHeaderUpdate:Boolean,private val viewModel: MainViewModel, private val skipProofCheck : Boolean) {
    suspend fun invoke() {
        if (!skipHeaderUpdate) {
            viewModel.setHeaderValue()
            SPUtils.printLog(TAG, "update header")
        }
        // delay suspends the coroutine rather than blocking the thread, and the log below reads
        // currentService only after this pause.
        delay(500)
        SPUtils.printLog(
            TAG,
            "NextService " + viewModel.currentService.value
        )
        // This check comes before any preselection or routing, so a finished flow never opens
        // another screen.
        if (viewModel.hasFinishedAllServices()) {
            viewModel.whenAllServicesDone()
            return
        }
        // Any exception thrown while preselecting is caught and ignored, and routing continues
        // with whatever documentType and hasSupportedTypes already hold.
        try {
            val currentService=viewModel.currentService.value
            val documentBundle=viewModel.pendingSteps.documentView
            val documentTwoBundle=viewModel.pendingSteps.documentTwoView
            val addressBundle=viewModel.pendingSteps.addressView
            // A null bundle or a null list leaves the type untouched. For example, document with
            // supportedTypes ["passport"] sets documentType to "passport", while two entries leave
            // documentType unchanged.
            val optionDocument: ArrayList<String>? = documentBundle?.supportedTypes
            val optionDocumentTwo: ArrayList<String>? = documentTwoBundle?.supportedTypes
            val optionAddress: ArrayList<String>? = addressBundle?.supportedTypes
            // A single supported type is selected without asking the user
            if (currentService == "document" && optionDocument != null && optionDocument.size == 1) viewModel.documentType =
                optionDocument.get(
                    0
                )
            else if (currentService == "document_two" && optionDocumentTwo != null && optionDocumentTwo.size == 1) viewModel.documentType =
                optionDocumentTwo.get(
                    0
                )
            else if (currentService == "address" && optionAddress != null && optionAddress.size == 1) viewModel.documentType =
                optionAddress.get(
                    0
                )
            // The type sheet is offered unless the request skips the document type and country choice.
            when (currentService) {
                "document" -> viewModel.hasSupportedTypes = documentBundle?.skipDocumentAndCountrySelection == "1"
                "document_two" -> viewModel.hasSupportedTypes = documentTwoBundle?.skipDocumentAndCountrySelection == "1"
                "address" -> viewModel.hasSupportedTypes = addressBundle?.skipDocumentAndCountrySelection == "1"
            }
        } catch (_: Exception) {
        }
        // The branches below run only when the address service is not skipped; the final else
        // hands over to skipAddressService instead.
        if (!viewModel.isSkipAddressService()) {
            // Fetches the service status and stops, so no screen is chosen on this pass.
            if (viewModel.isRequiredProofNullOrEmpty() && !skipProofCheck) {
                SPUtils.printLog(TAG, "isRequiredProofNullOrEmpty")
                viewModel.getServiceStatusApi()
                return
            }

            if (!skipHeaderUpdate) {
                // Only the document service in a persistent flow takes this path, and only when
                // skipHeaderUpdate is false.
                if (viewModel.isPersistentFlow && viewModel.currentService.value == "document") {
                    SPUtils.printLog(TAG, "getPersistanceServiceStatusApi")
                    viewModel.getPersistanceServiceStatusApi()
                    return
                }
            }

            if (viewModel.currentService.value == "ekyc_view") {
                SPUtils.printLog(TAG, "CODE_EIDV")
                viewModel.fragmentLive.setValue(
                    "FRAG_EIDV"
                )
            }
           else if (viewModel.currentService.value == "background_checks") {
                SPUtils.printLog(TAG, "CODE_BACKGROUND_CHECK")
                val steps = viewModel.verificationPayload.data?.ocrInputs?.steps
                // Without a backgroundChecks step in the OCR inputs nothing is shown. isRetrying
                // becomes true only on this path, and the else branch resets it to false for every
                // other service.
                if (steps?.backgroundChecks != null) {
                    viewModel.isRetrying = true
                    viewModel.fragmentLive.setValue("FRAG_OCR")
                }
            }
           else {
                viewModel.isRetrying = false
                when {
                    viewModel.currentService.value == "questionnaire" -> {
                        SPUtils.printLog(TAG, "CODE_QUESTIONNAIRE")
                        viewModel.fragmentLive.setValue("FRAG_QUESTIONNAIRE")
                    }

                    viewModel.currentService.value == "aml_for_businesses" -> {
                        SPUtils.printLog(TAG, "CODE_AML_CHECK")
                        val amlSteps = viewModel.verificationPayload.data?.amlOcrInputs?.steps
                        if (amlSteps?.amlForBusinesses != null) {
                            // isDemoRequest is set only here, when the AML OCR inputs carry an
                            // amlForBusinesses step, and it is cleared for every service that
                            // reaches the inner else.
                            viewModel.isDemoRequest = true
                            viewModel.fragmentLive.setValue("FRAG_OCR")
                        }
                    }

                    else -> {
                        viewModel.isDemoRequest = false
                        when {
                            viewModel.currentService.value == "kyb" -> {
                                SPUtils.printLog(TAG, "CODE_KYB")
                                viewModel.fragmentLive.setValue("FRAG_KYB")
                            }

                            viewModel.currentService.value == "phone" -> {
                                SPUtils.printLog(TAG, "CODE_PHONE")
                                val phoneRaw = viewModel.verificationPayload.data?.pendingSteps
                                if (phoneRaw != null) {
                                    val phoneBundle = SPUtils.checkIsObject(phoneRaw)
                                    if (phoneBundle?.phoneView != null) {
                                        // Phone and email both open FRAG_PHONE. closeLive is false
                                        // here and true for email, which tells the two apart; if
                                        // checkIsObject returns null or the view is missing,
                                        // nothing is shown.
                                        viewModel.closeLive.setValue(false)
                                        viewModel.fragmentLive.setValue("FRAG_PHONE")
                                    }
                                }

                            }

                            viewModel.currentService.value == "email_verify" -> {
                                SPUtils.printLog(TAG, "CODE_EMAIL")
                                val emailRaw = viewModel.verificationPayload.data?.pendingSteps
                                if (emailRaw != null) {
                                    val emailBundle = SPUtils.checkIsObject(emailRaw)
                                    if (emailBundle?.emailView != null) {
                                        viewModel.closeLive.setValue(true)
                                        viewModel.fragmentLive.setValue("FRAG_PHONE")
                                    }
                                }
                            }

                            else -> {
                                // Capture services open their screen; that screen moves the flow on
                                // once its proof is sent.
                                viewModel.retryServicesLive.setValue(true)
                                viewModel.NavigateToCameraVideoOrProofSelection()
                            }
                        }
                    }
                }
            }
        } else {
            SPUtils.printLog(TAG, "isSkipAddressService")
            viewModel.skipAddressService()
        }
    }
}
