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
        // ErrorMessages uses repo to turn the exception into friendly text. Only that text is
        // posted, without the original cause.
        val anotherMessageException = ErrorMessages.getFriendlyAnotherUnauthorizedException(exception, repo)
        liveData.postValue(
            ShuftiResult.Error(
                Exception(anotherMessageException)
            )
        )
    }
}
