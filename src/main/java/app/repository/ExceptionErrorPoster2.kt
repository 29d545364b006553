package app.repository

import androidx.lifecycle.MutableLiveData
import com.sp.shuftipro_sdk.models.ShuftiResult
import kotlinx.coroutines.CoroutineScope

class ExceptionErrorPoster2(
    private val liveData: MutableLiveData<ShuftiResult<*>>,
    private val repo: ShuftiRepositoryImp,
    private val exception: Exception
) {
    suspend fun CoroutineScope.run() {
        // Posts only the formatted text from ErrorMessages. The passed exception is not attached as
        // the cause.
        val anotherMessageException = ErrorMessages.formatErrorMessage(exception, repo)
        liveData.postValue(ShuftiResult.Error(Exception(anotherMessageException)))
    }
}
