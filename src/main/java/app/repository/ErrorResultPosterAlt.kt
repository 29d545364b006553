/*
 * Calling the instance turns the stored exception into a formatted message via
 * ErrorMessages.formatErrorMessage and posts a new ShuftiResult.Error carrying that text.
 */
package app.repository

import androidx.lifecycle.MutableLiveData
import com.sp.shuftipro_sdk.models.ShuftiResult

class ErrorResultPosterAlt(
    private val result: MutableLiveData<ShuftiResult<Any>>,
    private val source: ShuftiRepositoryImp,
    private val error: Exception
) {
    operator fun invoke(){
        // Only the formatted text is kept: the new Exception gets no cause, so the original stack
        // trace is not attached.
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
