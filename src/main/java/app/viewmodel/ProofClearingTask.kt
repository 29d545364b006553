/*
 * Blanks the current service's proof fields in a JSON payload and sends it as the SPMOB46 event.
 * It then uploads a body built from the request id, with progress going to a LiveData.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import app.api.ProgressRequestBody
import com.sp.shuftipro_sdk.utilities.SocketIOManager
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class ProofClearingTask(
    private val viewModel: MainViewModel,
    private val json: JSONObject,
    private val id: String,
    private val liveData: MutableLiveData<Int>
) {
    suspend fun clear() {
        val source = viewModel.requestId.toString()
        val requestBody: RequestBody = source.toRequestBody("application/json".toMediaTypeOrNull())
        // ProgressRequestBody is given a ProgressPoster over liveData, which posts percentages on
        // the main thread.
        val progressRequestBody = ProgressRequestBody(requestBody, ProgressPoster(liveData))
        // Proof data is blanked before the payload goes out with the SPMOB46 event
        if (json.has(viewModel.currentService.value)) {
            if (json.getJSONObject(viewModel.currentService.value).has("proof")) {
                json.getJSONObject(viewModel.currentService.value).put("proof", "")
            }
            if (json.getJSONObject(viewModel.currentService.value).has("additional_proof")) {
                json.getJSONObject(viewModel.currentService.value).put("additional_proof", "")
            }
        }
        JsonEventSender.sendEvent(json, SocketIOManager, "SPMOB46")
        viewModel
            .repository
            .uploadMultipartBody(id, progressRequestBody, viewModel.responseLive)
    }
}
