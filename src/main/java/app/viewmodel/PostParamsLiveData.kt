/*
 * Sends a key and a parameter map to the repository, passing OtpViewModel's errorResult holder
 * alongside them.
 */
package app.viewmodel

class PostParamsLiveData(
    private val viewModel: OtpViewModel,
    private val key: String,
    private val params: HashMap<String, Any>
) {
    suspend fun execute() {
        viewModel.repository.fetchStatusWithMap(
            key,
            params,
            viewModel.errorResult
        )
    }
}
