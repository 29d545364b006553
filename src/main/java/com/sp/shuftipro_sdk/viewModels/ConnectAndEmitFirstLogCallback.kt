/*
 * A function object that takes a successful verification-status result, marks the model's SDK
 * process as running, logs the payload as JSON and passes it to the model's response handler.
 */
package com.sp.shuftipro_sdk.viewModels

import com.google.gson.Gson
import com.sp.shuftipro_sdk.models.ShuftiResult
import com.sp.shuftipro_sdk.models.verificationStatusModel.VerificationStatusResponse
import com.sp.shuftipro_sdk.utilities.SPUtils
import org.json.JSONObject

class ConnectAndEmitFirstLogCallback(private val model: MainViewModel) :
        (ShuftiResult.Success<VerificationStatusResponse>) -> Unit {
        override fun invoke(result: ShuftiResult.Success<VerificationStatusResponse>) {
            // Responses are ignored while the eKYC view is shown
            if (model.currentService.value != "ekyc_view") {
                model.isSdkProcess = true
                val jsonObject = JSONObject(Gson().toJson(result.data))
                SPUtils.printLog(TAG, jsonObject.toString())
                // Once statusReceived is true, further results are still logged but not handled.
                if (!model.statusReceived) {
                    model.handleVerificationApiResponse(result)
                }
            }
        }
    }
