/*
 * Wraps one suspend repository call that takes the given token and FaceViewModel's faceLiveData
 * holder.
 */
package app.viewmodel

class LoadTokenLiveData(
    private val viewModel: FaceViewModel,
    private val token: String
) {
    suspend fun execute() {
        viewModel.repository.fetchLanguageRequest(
            token,
            viewModel.faceLiveData
        )
    }
}
