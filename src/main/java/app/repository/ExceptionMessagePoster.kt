/*
 * Formats a caught exception with ErrorMessages and posts the resulting text to LiveData as an
 * Error.
 */
package app.repository

import androidx.lifecycle.MutableLiveData
import com.sp.shuftipro_sdk.models.ShuftiResult

class ExceptionMessagePoster(
    private val liveData: MutableLiveData<ShuftiResult<Any>>,
    private val service: ShuftiRepositoryImp,
    private val error: Exception
) {
    suspend fun handle() {
        val errorMessage = ErrorMessages.formatErrorMessage(error, service)
        // Only the formatted text reaches observers, not the original exception.
        liveData.postValue(ShuftiResult.Error(Exception(errorMessage)))
    }
}
