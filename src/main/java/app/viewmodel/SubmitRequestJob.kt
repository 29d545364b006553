package app.viewmodel

import com.google.gson.JsonObject

/**
 * Coroutine job that submits a request body through [Repository.submitRequestData].
 *
 * Reads/writes:
 * [ThumbnailViewModel._iconLive] (forwarded into [Repository.submitRequestData]).
 */
class SubmitRequestJob(
    private val viewModel: ThumbnailViewModel,
    private val serviceName: String,
    private val requestBody: JsonObject,
) {
    /**
     * Argument order is the LiveData, then the body, then the service name.
     */
    suspend fun run() {
        viewModel.repository.submitRequestData(viewModel._iconLive, requestBody, serviceName)
    }
}
