package app.repository

import androidx.lifecycle.MutableLiveData
import com.sp.shuftipro_sdk.models.ShuftiResult
import kotlinx.coroutines.CoroutineScope

class ThrowableErrorPoster(
    private val liveData: MutableLiveData<ShuftiResult<*>>,
    private val repo: ShuftiRepositoryImp,
    private val exception: Exception
) {
    suspend fun CoroutineScope.run() {
        // ErrorMessages turns the exception's message into JSON error text. Only that text is
        // posted, without the original cause.
        val anotherMessageException = ErrorMessages.formatErrorMessage(exception, repo)
        liveData.postValue(
            ShuftiResult.Error(
                Exception(anotherMessageException)
            )
        )
    }
}
