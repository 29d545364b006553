/*
 * Converts the org.json payload to Gson form and starts a service request through the repository
 * with the token, passing FaceViewModel's serviceLiveData as the holder.
 */
package app.viewmodel

import com.sp.shuftipro_sdk.utilities.SPUtils
import org.json.JSONObject

class PostPayloadLiveData(
    private val viewModel: FaceViewModel,
    private val token: String,
    private val payload: JSONObject
) {
    suspend fun execute() {
        val payload = SPUtils.jsonToGson(payload)
        viewModel.repository.startServiceRequest(
            viewModel.serviceLiveData,
            payload,
            token
        )
    }
}
