/*
 * Formats a caught exception with ErrorMessages and posts the resulting text to LiveData as an
 * Error.
 */
package app.repository

import androidx.lifecycle.MutableLiveData
import com.sp.shuftipro_sdk.models.ShuftiResult

class ExceptionPosterAlt(
    private val liveData: MutableLiveData<ShuftiResult<Any>>,
    private val service: ShuftiRepositoryImp,
    private val error: Exception
) {
    suspend fun handle() {
        val errorMessage = ErrorMessages.formatErrorMessage(error, service)
        // The original exception's type and stack are not passed on, only its formatted text.
        liveData.postValue(ShuftiResult.Error(Exception(errorMessage)))
    }
}
