/*
 * Converts the stored exception into formatted error text through ErrorMessages and publishes it
 * to the LiveData as a ShuftiResult.Error.
 */
package app.repository

import androidx.lifecycle.MutableLiveData
import com.sp.shuftipro_sdk.models.ShuftiResult

internal class ExceptionErrorPosterDup(
    private val liveData: MutableLiveData<ShuftiResult<*>>,
    private val service: ShuftiRepositoryImp,
    private val exception: Exception
){
    suspend fun run() {
        val errorMessage = ErrorMessages.formatErrorMessage(exception, service)
        liveData.postValue(ShuftiResult.Error(Exception(errorMessage)))
    }
}
