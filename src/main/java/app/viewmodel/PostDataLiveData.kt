/*
 * Converts the stored org.json payload to Gson form and sends it to the repository with
 * MainViewModel's requestId and authHeader, passing persistentServiceStatusLive as the holder.
 */
package app.viewmodel

import com.sp.shuftipro_sdk.utilities.SPUtils
import org.json.JSONObject

class PostDataLiveData(
    private val viewModel: MainViewModel,
    private val payload: JSONObject
) {
    suspend fun execute() {
        val payload = SPUtils.jsonToGson(payload)
        viewModel.repository.fetchPersistentStatus(
            viewModel.persistentServiceStatusLive,
            payload,
            viewModel.requestId,
            viewModel.authHeader
        )
    }
}
