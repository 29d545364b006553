/*
 * Invoking the instance formats the stored exception with the repository through
 * ErrorMessages.formatErrorMessage and posts the result to LiveData as ShuftiResult.Error.
 */
package app.repository

import androidx.lifecycle.MutableLiveData
import com.sp.shuftipro_sdk.models.ShuftiResult

class ThrowableResultPoster(
    private val result: MutableLiveData<ShuftiResult<Any>>,
    private val source: ShuftiRepositoryImp,
    private val error: Exception
) {
    operator fun invoke(){
        // If several posts run before the main thread dispatches, LiveData keeps only the last
        // one.
        result.postValue(
            ShuftiResult.Error(
                Exception(
                    ErrorMessages.formatErrorMessage(
                        error,
                        source
                    )
                )
            )
        )

    }
}
