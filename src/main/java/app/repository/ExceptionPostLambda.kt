package app.repository

import androidx.lifecycle.MutableLiveData
import com.sp.shuftipro_sdk.models.ShuftiResult
import kotlinx.coroutines.CoroutineScope

/** Formats an exception through [ErrorMessages] and posts the result as an [Exception]. */
internal class ExceptionPostLambda(
    private val liveData: MutableLiveData<Any>,
    private val repo: ShuftiRepositoryImp,
    private val error: Exception,
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val message = ErrorMessages.formatErrorMessage(error, repo)
        // Only the formatted message survives. The original exception is not attached as the
        // cause.
        liveData.postValue(ShuftiResult.Error(Exception(message)))
    }
}
