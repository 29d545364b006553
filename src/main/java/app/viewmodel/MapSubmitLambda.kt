package app.viewmodel

/**
 * Sends the request map through the repository, posting the outcome
 * to the view model's result LiveData.
 */
@Suppress("unused")
private class MapSubmitLambda(
    private val viewModel: MainViewModel,
    private val resultMap: HashMap<String, Any>
) {

    @Suppress("unused")
    suspend fun submit() {
        // The map goes to the repository unchanged, and the view model's resultLive is passed as
        // the outcome target.
        viewModel.repository.postMapRequest(
            resultMap = resultMap,
            verificationResponse = viewModel.responseLive
        )
    }
}
