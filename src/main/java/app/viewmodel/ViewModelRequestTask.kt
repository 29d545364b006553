/*
 * Fetches the status for an id, using the view model's request id as the token, with the response
 * delivered to statusLive.
 */
package app.viewmodel

class ViewModelRequestTask(
    private val viewModel: MainViewModel,
    private val id: String
) {
    suspend fun request() {
        val repository = viewModel.repository
        val token = viewModel.requestId
        val liveData = viewModel.statusLive
        repository.fetchStatusByIds(token, id, liveData)
    }
}
