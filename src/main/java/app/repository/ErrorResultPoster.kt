/*
 * Posts a caught exception to a LiveData as ShuftiResult.Error; invoking the instance rebuilds its
 * message through ErrorMessages.formatErrorMessage, passing the repository as well.
 */
package app.repository

import androidx.lifecycle.MutableLiveData
import com.sp.shuftipro_sdk.models.ShuftiResult

class ErrorResultPoster(
    private val result: MutableLiveData<ShuftiResult<Any>>,
    private val source: ShuftiRepositoryImp,
    private val error: Exception
) {

    operator fun invoke(){
        // postValue can be called from a background thread; LiveData delivers the value on the
        // main thread.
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
