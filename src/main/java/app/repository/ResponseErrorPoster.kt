/*
 * Reports a failed response through SPUtils and posts its error body text to LiveData as an Error.
 */
package app.repository

import androidx.lifecycle.MutableLiveData
import com.sp.shuftipro_sdk.models.ShuftiResult
import com.sp.shuftipro_sdk.utilities.SPUtils
import retrofit2.Response

class ResponseErrorPoster(
    private val response: Response<*>,
    private val liveData: MutableLiveData<ShuftiResult<Any>>
) {
    suspend fun handle() {
        // When errorBody is null, the reported text is "null".
        SPUtils.sendErrorResponceToSentry(response.errorBody()?.toString() + "")
        liveData.postValue(ShuftiResult.Error(Exception(response.errorBody()?.string())))
    }
}
