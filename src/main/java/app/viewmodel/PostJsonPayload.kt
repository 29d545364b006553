/*
 * Passes an already-built Gson payload and the token straight to the repository, with
 * MainViewModel's ocrResultLive as the holder, so no conversion step is needed.
 */
package app.viewmodel

import com.google.gson.JsonObject

class PostJsonPayload(
    private val viewModel: MainViewModel,
    private val token: String,
    private val payload: JsonObject
) {
    suspend fun execute() {

        viewModel.repository.postJsonPayload(
            viewModel.ocrResultLive,
            payload,
            token
        )
    }
}
