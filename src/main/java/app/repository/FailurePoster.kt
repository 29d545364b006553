package app.repository

import androidx.lifecycle.MutableLiveData
import com.sp.shuftipro_sdk.models.ShuftiResult
import kotlinx.coroutines.CoroutineScope

class FailurePoster(
    private val liveData: MutableLiveData<ShuftiResult<*>>,
    private val repo: ShuftiRepositoryImp,
    private val exception: Exception
) {
    suspend fun CoroutineScope.run() {
        // The posted Error holds only the formatted text from ErrorMessages. The original exception
        // is not kept as the cause.
        val anotherMessageException = ErrorMessages.formatErrorMessage(exception, repo)
        liveData.postValue(
            ShuftiResult.Error(Exception(anotherMessageException))
        )
    }
}
