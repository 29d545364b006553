/*
 * Turns a caught exception into text through ErrorMessages and posts that text to LiveData as an
 * Error.
 */
package app.repository

import androidx.lifecycle.MutableLiveData
import com.sp.shuftipro_sdk.models.ShuftiResult

class ExceptionPoster(
    private val liveData: MutableLiveData<ShuftiResult<Any>>,
    private val service: ShuftiRepositoryImp,
    private val error: Exception
) {
    suspend fun handle() {
        val errorMessage = ErrorMessages.formatErrorMessage(error, service)
        // Observers get a new Exception holding just the formatted message.
        liveData.postValue(ShuftiResult.Error(Exception(errorMessage)))
    }
}
