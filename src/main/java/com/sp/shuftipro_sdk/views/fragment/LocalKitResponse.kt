/*
 * Turns a socket message that holds a local liveness result into the final verification JSON and
 * drives the next screen. The message's event logs move into the view model's buffer, and the
 * proof, reference and face verdict are added. The result is then either finished directly for
 * demo requests or mapped to a status, and the result screen is shown.
 */
package com.sp.shuftipro_sdk.views.fragment

import app.support.SocketResponse

import com.sp.shuftipro_sdk.models.DataClass
import com.sp.shuftipro_sdk.models.DeclineReasonObject
import com.sp.shuftipro_sdk.models.verificationStatusModel.Reason
import com.sp.shuftipro_sdk.utilities.SPUtils

import org.json.JSONObject

fun handleLocalKitResponse(socketResponse: SocketResponse, fragment: AutoCaptureFragment) {
    // The message must be a JSON object with an event_logs array, because getJSONArray throws
    // JSONException when the key is missing or is not an array.
    val result = org.json.JSONObject(socketResponse.message)

    // Move event_logs to mainViewModel
    val eventLogs = result.getJSONArray("event_logs")
    for (i in 0 until eventLogs.length()) {
        fragment.mainViewModel.logBuffer.add(eventLogs.getJSONObject(i))
    }

    // Add proof to final result
    val proof = fragment.createProofJson("face", fragment.onDeviceProofBase64)
    // The logs are removed only after they have been copied, so they stay in the buffer and not in
    // the result, and proofs takes their place.
    result.remove("event_logs")
    result.put("proofs", proof)

    // Add reference and verification result
    result.put("reference", DataClass.localModelUserReference)
    // The face verdict is computed from the result as built so far, which already holds proofs and
    // reference.
    val verificationResult = JSONObject().apply {
        put("face", fragment.isAcceptedOrDeclined(result))
    }
    result.put("verification_result", verificationResult)

    fragment.mainViewModel.resultJson = result

    // Demo requests skip status mapping and finish with the whole result converted to a map.
    if (DataClass.configObject.demoAppRequest && DataClass.demoApp) {
        val data = fragment.mainViewModel.resultJson.toString()
        fragment.mainViewModel.finishVerification(SPUtils.jsonToHashMap(data))
    } else if (result.has("event")) {
        when (result.getString("event")) {
            "verification.error" -> fragment.mainViewModel.statusLive.postValue("verification.error")
            "verification.declined" -> {
                val reasonList = arrayListOf(
                    DeclineReasonObject(
                        "multiclass_fail",
                        "liveness could not be verified.",
                        "liveness could not be verified."
                    )
                )
                val declineReason = Reason().apply { face = reasonList }
                // setValue applies at once and must run on the main thread, while postValue is
                // delivered later, so observers see the decline reason before the declined status.
                fragment.mainViewModel.reasonLive.setValue(declineReason)
                fragment.mainViewModel.statusLive.postValue("verification.declined")
            }

            "verification.accepted" -> fragment.mainViewModel.statusLive.postValue("verification.accepted")
        }
        // This runs for any event value, even an unrecognized one that posted no status.
        fragment.mainViewModel.fragmentLive.setValue("FRAG_RESULT")
    }


}
