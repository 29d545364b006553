package app.viewmodel

/**
 * Coroutine job that loads data through [Repository.fetchLanguageRequest].
 *
 * Reads/writes:
 * [ResultViewModel.messageLive] (forwarded into [Repository.fetchLanguageRequest]).
 */
class FetchStatusJob(
    private val holder: ResultViewModel,
    private val serviceName: String,
) {
    suspend fun run() {
        // Argument order here is the service name first, then the LiveData.
        holder.repository.fetchLanguageRequest(serviceName, holder.messageLive)
    }
}
