/*
 * Converts the org.json payload to Gson form and sends it with the token to the repository's
 * questionnaire call; PostPayloadLiveData passes this same serviceLiveData holder.
 */
package app.viewmodel

import com.sp.shuftipro_sdk.utilities.SPUtils
import org.json.JSONObject

class PostPayloadToken(
    private val viewModel: FaceViewModel,
    private val token: String,
    private val payload: JSONObject
) {
    suspend fun execute() {
        val payload = SPUtils.jsonToGson(payload)
        viewModel.repository.getQuestionnaireData(
            viewModel.serviceLiveData,
            payload,
            token
        )
    }
}
