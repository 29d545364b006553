/*
 * Posts a ShuftiResult.Error whose message ErrorMessages.formatErrorMessage builds from the caught
 * exception and the repository.
 */
package app.repository

import androidx.lifecycle.MutableLiveData
import com.sp.shuftipro_sdk.models.ShuftiResult
import kotlinx.coroutines.CoroutineScope

/** Twin of [ExceptionPostLambda]. */
internal class ExceptionPostLambdaB(
    private val liveData: MutableLiveData<Any>,
    private val repo: ShuftiRepositoryImp,
    private val error: Exception,
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Observers receive a new Exception carrying only the formatted text, not the caught
        // exception.
        val message = ErrorMessages.formatErrorMessage(error, repo)
        liveData.postValue(ShuftiResult.Error(Exception(message)))
    }
}
