/*
 * Reports a failed response through SPUtils, then posts its error body text to LiveData as an
 * Error.
 */
package app.repository

import androidx.lifecycle.MutableLiveData
import com.sp.shuftipro_sdk.models.ShuftiResult
import com.sp.shuftipro_sdk.utilities.SPUtils
import retrofit2.Response

class ErrorBodyPoster2(
    private val response: Response<*>,
    private val liveData: MutableLiveData<ShuftiResult<Any>>
) {
    suspend fun handle() {
        SPUtils.sendErrorResponceToSentry(response.errorBody()?.toString() + "")
        // With no errorBody, the Exception's message is null.
        liveData.postValue(ShuftiResult.Error(Exception(response.errorBody()?.string())))
    }
}
