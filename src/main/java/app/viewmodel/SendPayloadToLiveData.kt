/*
 * Converts the org.json payload to Gson form and submits it as a risk assessment through the
 * repository with the token, passing MainViewModel's riskLiveData as the holder.
 */
package app.viewmodel

import com.sp.shuftipro_sdk.utilities.SPUtils
import org.json.JSONObject

class SendPayloadToLiveData(
    private val viewModel: MainViewModel,
    private val token: String,
    private val payload: JSONObject
) {
    suspend fun execute() {
        val payload = SPUtils.jsonToGson(payload)
        viewModel.repository.submitRiskAssessment(
            viewModel.riskLiveData,
            payload,
            token
        )
    }
}
