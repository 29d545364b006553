/*
 * Uploads the current service payload: execute wraps viewModel.uploadPayload in a
 * ProgressRequestBody whose listener reports to responseData, logs requestJson with its proofs
 * blanked, then submits through the view model's repository into uploadServiceLive.
 */
package com.sp.shuftipro_sdk.viewModels

import androidx.lifecycle.MutableLiveData
import com.sp.shuftipro_sdk.api.ProgressRequestBody
import com.sp.shuftipro_sdk.utilities.SocketIOManager
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class UploadServiceAction(
    private val viewModel: MainViewModel,
    private val requestJson: JSONObject,
    private val authToken: String,
    private val responseData: MutableLiveData<Int>
) {
    suspend fun execute() {
        // The payload is turned into a string before the blanking below, so the upload keeps its
        // proofs.
        val requestBody = ProgressRequestBody(
            viewModel.uploadPayload.toString().toRequestBody(
                "application/json".toMediaTypeOrNull()
            ),
            UploadPercentageListener(responseData)
        )

        // Blank out the proof fields of the current service before logging the request
        if (requestJson.has(viewModel.currentService.value)) {
            // Edits requestJson in place, so the caller's object also loses proof and
            // additional_proof.
            val currentObj = requestJson.getJSONObject(viewModel.currentService.value)
            if (currentObj.has("proof")) {
                requestJson.getJSONObject(viewModel.currentService.value).put("proof", "")
            }
            if (currentObj.has("additional_proof")) {
                requestJson.getJSONObject(viewModel.currentService.value).put("additional_proof", "")
            }
        }
        SocketIOManager.sendStatusLog("SPMOB46", requestJson.toString())
        viewModel.repository.submitRequestBody(
            authToken,
            requestBody,
            viewModel.uploadServiceLive
        )
    }

}
