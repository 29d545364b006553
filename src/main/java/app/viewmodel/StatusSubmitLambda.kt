package app.viewmodel

import com.google.gson.JsonObject

/** Submits the JSON body through the repository together with the view model's status LiveData. */
@Suppress("unused")
class StatusSubmitLambda(
    private val viewModel: MainViewModel,
    private val body: JsonObject
) {

    @Suppress("unused")
    suspend fun submit() {
        // The body is passed unchanged alongside the view model's statusLive.
        viewModel.repository.submitJsonRequest(
            responseContainer = body,
            verificationRequestUrl = viewModel.statusLive
        )
    }
}
