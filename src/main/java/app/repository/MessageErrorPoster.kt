package app.repository

import androidx.lifecycle.MutableLiveData
import com.sp.shuftipro_sdk.models.ShuftiResult
import kotlinx.coroutines.CoroutineScope

class MessageErrorPoster(
    private val liveData: MutableLiveData<ShuftiResult<*>>,
    private val repo: ShuftiRepositoryImp,
    private val exception: Exception
) {
    suspend fun CoroutineScope.run() {
        // Only the formatted text from ErrorMessages is posted. The original exception is not
        // attached as the cause.
        val anotherMessageException = ErrorMessages.formatErrorMessage(exception, repo)
        liveData.postValue(ShuftiResult.Error(Exception(anotherMessageException)))
    }
}
