package com.sp.shuftipro_sdk.views

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.base.BaseActivity2
import app.viewmodel.JsonEventSender
import com.sp.shuftipro_sdk.R
import com.sp.shuftipro_sdk.databinding.DialogboxSpCoreBinding
import com.sp.shuftipro_sdk.models.AppColors
import com.sp.shuftipro_sdk.models.DataClass
import com.sp.shuftipro_sdk.models.ShuftiResult
import com.sp.shuftipro_sdk.models.shuftiproModel.verificationDataModel.Translations
import com.sp.shuftipro_sdk.utilities.SPUtils
import com.sp.shuftipro_sdk.utilities.SocketIOManager
import com.sp.shuftipro_sdk.views.fragment.HelpFeedbackFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Hosts the verification flow and turns view-model LiveData results into loader, dialog and step
 * state.
 */
class ShuftiProMainActivity : BaseActivity2() {

    private var translations: MutableList<Translations> = arrayListOf()

    /**
     * Maps each verification-data result to a loader state, an error exit, or a rebuilt list of
     * pending services.
     */
    private fun verificationDataApi(){
        viewModel.verificationDataResult.observe(this){
            when(it){
                is ShuftiResult.Error -> {
                    JsonEventSender.send(JSONObject(serializeException(it.exception)), SocketIOManager.Companion, "SPMOB76")
                    viewModel.showLoader(false)
                    viewModel.apiFailed = true
                    viewModel.finishVerification(true, false)
                }
                is ShuftiResult.Loading -> {
                    viewModel.uiEvent.value = "SHOW_PLEASE_WAIT_LOADING"
                    viewModel.showLoader(true)
                }
                is ShuftiResult.Success -> {
                    viewModel.showLoader(false)
                    val steps = it.data.data?.pendingSteps?.let { pendingStep -> SPUtils.checkIsObject(pendingStep) }
                    SPUtils.printLog(TAG, "verificationDataApiPendingStep $steps")
                    when (it.data.error) {
                        false -> {
                            it.data.data?.let { verificationData ->
                                verificationData.request?.let { request ->
                                    request.country?.let { country ->
                                        viewModel.userRequest.setCountry(country)
                                        // Any non-null country is stored, but the flag is set only
                                        // when it is non-empty.
                                        DataClass.userSentCountryInRequestObject = country.isNotEmpty()
                                    }
                                }
                            }
                            // A null or unparseable pending-steps object skips this block and ends
                            // verification without an error.
                            it.data.data?.pendingSteps?.let { pendingStep -> SPUtils.checkIsObject(pendingStep) }?.let { pendingStepsObject ->

                                pendingStepsObject.questionnaireView?.initialVerification?.let { initialVerification ->
                                    if (initialVerification) {
                                        pendingStepsObject.questionnaireView = null
                                    }
                                }
                                pendingStepsObject.ekycView?.initialVerification?.let { initialVerification ->
                                    if (initialVerification) {
                                        pendingStepsObject.ekycView = null
                                    }
                                }
                                viewModel.pendingSteps = pendingStepsObject

                                // True only when OCR inputs carry background checks and the
                                // request explicitly sets backgroundChecksFromDocument to false; a
                                // null flag counts as false.
                                viewModel.pendingSteps.hasBG =
                                    it.data.data?.ocrInputs?.steps?.backgroundChecks != null &&
                                        it.data.data?.request?.backgroundChecksFromDocument == false
                                viewModel.pendingSteps.hasAMl =
                                    it.data.data?.amlOcrInputs?.steps?.amlForBusinesses != null

                                // keep only the services the view model supports
                                val pendingServicesFromPendingSteps =
                                    SPUtils.getPendingServicesFromPendingSteps(pendingStepsObject)
                                        .filter { pendingService ->
                                            viewModel.supportedServices.contains(
                                                pendingService
                                            )
                                        }.sortedWith(compareBy { pendingService ->
                                            viewModel.pendingSteps.getStepOrder(pendingService)
                                        })

                                // Both lists are cleared before refilling so a repeated Success
                                // emission does not duplicate services; loadingStepsState stays 1
                                // until the rebuild is done.
                                viewModel.pendingServices.clear()
                                viewModel.remainingServices.clear()
                                viewModel.loadingStepsState.value = 1
                                viewModel.currentService.value = ""
                                viewModel.pendingServices.addAll(pendingServicesFromPendingSteps)
                                viewModel.remainingServices.addAll(pendingServicesFromPendingSteps)
                                // With exactly one service, currentService stays "" and only a
                                // list of two or more sets it to the first entry.
                                if (pendingServicesFromPendingSteps.size > 1) {
                                    viewModel.currentService.value = viewModel.pendingServices[0]
                                }
                                // A customCounty value, when present, overrides DataClass.country.
                                viewModel.verificationData.data?.request?.customCounty?.let { customCounty ->
                                    DataClass.country = customCounty
                                }
                                viewModel.loadingStepsState.value = 0
                                // Runs in lifecycleScope, so the step job is cancelled when this
                                // activity is destroyed.
                                lifecycleScope.launch {
                                    pendingStepsJob()
                                }
                                // Leaving here keeps the finishVerification call below for the
                                // no-pending-steps case only.
                                return@observe
                            }
                            viewModel.finishVerification(false, false)
                        }
                        else -> {
                        }
                    }
                }
            }
        }
    }

    private fun updatePercentageObserver(){
        viewModel.percentage.observe(this){  number->
            if (number == null) return@observe
            // Null values and anything above 100 are ignored, leaving the last shown percentage.
            if (number > 100) return@observe
            binding.tvPercentage.text = "$number %"

        }
    }

    private fun skipAddressProofApi(){
        viewModel.skipAddressProofResult.observe(this){
            SPUtils.printLog(TAG, "skipAddressProofApi $it")
            when(it){
                is ShuftiResult.Error -> {
                    JsonEventSender.send(JSONObject(serializeException(it.exception)), SocketIOManager.Companion, "SPMOB76")
                    viewModel.showLoader(false)
                    viewModel.apiFailed = true
                    viewModel.finishVerification(true, false)
                }
                is ShuftiResult.Loading -> {
                    viewModel.uiEvent.value = "SHOW_PLEASE_WAIT_LOADING"
                    viewModel.showLoader(true)
                }
                is ShuftiResult.Success -> {
                    SocketIOManager.sendStatusLog("SPMOB76", it.data.toString())
                    // A response without an "error" key changes nothing here, and the loader stays
                    // as it was.
                    if (it.data.has("error")) {
                        if (it.data.get("error").asBoolean.not()) {
                            // A successful skip triggers a fresh fetch on the IO dispatcher.
                            viewModel.viewModelScope.launch(Dispatchers.IO) {
                                viewModel.fetchData()
                            }
                        } else {
                            viewModel.showLoader(false)
                            viewModel.apiFailed = true
                            viewModel.finishVerification(true, false)
                        }
                    }
                }
            }
        }
    }

    private fun showExitDialogObserver(){
        viewModel.showExitDialog.observe(this){
            // When the config disables cancellation, the exit dialog is never shown.
            if (DataClass.configObject.SDK_DISABLE_CANCEL_VERIFICATION.not()) {
                if (it) {
                    // The callbacks are, in order: confirm exit, dismiss by clearing
                    // rootFrameLayout, and exit with a cancellation reason.
                    SPUtils.showExitDialog(viewModel.exitDialogData, this, { viewModel.userCancelled = true; viewModel.onBackPressed()},
                        { binding.rootFrameLayout.removeAllViews(); },
                        { viewModel.userCancelled = true;viewModel.cancellationReason = it; viewModel.onBackPressed() })
                }
            }
        }
    }

    private fun showHelpDialogObserver(){
        viewModel.showHelpDialog.observe(this){
            if (it) {
                val bottomSheet = HelpFeedbackFragment()
                bottomSheet.show(supportFragmentManager, "HelpFeedbackFragment")
                bottomSheet.onDialogShown = { }
                bottomSheet.onDialogDismissed = { }
                bottomSheet.onResultSubmitted = { result ->

                    if (result.customerCall) {
                        viewModel.uiEvent.value = SP_SHOW_CUSTOMER_CALLED_API
                        viewModel.informationModel.value?.let { DataClass.informationModel = it }
                    }

                    if (result.customerServiceShown) {
                        viewModel.uiEvent.value = SP_SHOW_CLICKED_API
                        viewModel.informationModel.value?.let { DataClass.informationModel = it }
                    }
                }
                // Resetting to false stops the last true value from reopening the sheet when the
                // observer is attached again.
                viewModel.showHelpDialog.value = false
            }
        }
    }

    private fun showNoInternetDialogObserver(){
        viewModel.showNoInternetDialog.observe(this){
            if (it) {
                handleNOInternetCase()
            }
        }
    }


    private fun showPermissionRejectionDialog(permissionsText: String, applicationContext: Context){
        val dialog = Dialog(applicationContext)
        val binding = DataBindingUtil.inflate<DialogboxSpCoreBinding>(
            LayoutInflater.from(applicationContext),
            R.layout.dialogbox_sp_core,
            null,
            false
        )
        binding.appColor = AppColors
        var TITLE = applicationContext.getString(R.string.sp_permission_denied)
        // "{0}" in the subtitle is replaced with the denied permission list.
        var SUBTITLE =  applicationContext.getString(R.string.sp_grant_permissions).replace("{0}", permissionsText)
        var BUTTON_TEXT = applicationContext.getString(R.string.sp_exit)
        translations?.let {
            // Translated phrases replace the defaults only when the title phrase is non-blank, and
            // then all three are replaced together.
            if (
                SPUtils.fetchPhraseAgainstID(translations, "2792").trim().isNotEmpty()
            ) {
                TITLE = SPUtils.fetchPhraseAgainstID(translations, "2792")
                SUBTITLE =  SPUtils.fetchPhraseAgainstID(translations, "2793").replace("{0}", permissionsText)
                BUTTON_TEXT = SPUtils.fetchPhraseAgainstID(translations, "2794")}
        }
        binding.tvTitle.setText(TITLE)
        binding.subTitle.setText(SUBTITLE)
        binding.btnAccept.setText(BUTTON_TEXT)
        binding.btnReject.isVisible = false

        dialog.setContentView(binding.root)

        // The dialog cannot be dismissed by back or outside taps, so the button is the only way
        // out.
        dialog.setCancelable(false)
        // A transparent window background lets the inflated layout's own background show.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()

        // The dialog is dismissed before the permission.denied event is sent.
        binding.btnAccept.setOnClickListener {
            dialog.dismiss()
            try {
                // Send event back to SDK with denied permission string
                val data = JSONObject()
                data.put("event", "permission.denied")
                data.put("required_permissions", permissionsText)
                viewModel.sendEvent(SPUtils.jsonToHashMap(data.toString()))
            } catch (e: Exception) {
                throw e
            }
        }
    }


}
