package app.viewmodel

import com.sp.shuftipro_sdk.utilities.SPUtils
import org.json.JSONObject

/**
 * Sends the payload with the view model's requestId and authHeader; reply lands on
 * responseResult.
 */
suspend fun responsePostJob(viewModel: MainViewModel, hashMap: JSONObject) {
    viewModel.repository.requestWithSdkTag(viewModel.responseLive, SPUtils.jsonToGson(hashMap), viewModel.requestId, viewModel.authHeader)
}
