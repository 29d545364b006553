/*
 * Reports a failed response through SPUtils, then posts its error body text as a
 * ShuftiResult.Error to the LiveData, so the report happens before observers see the failure.
 */
package app.repository

import androidx.lifecycle.MutableLiveData
import com.sp.shuftipro_sdk.models.ShuftiResult
import com.sp.shuftipro_sdk.utilities.SPUtils
import retrofit2.Response

internal class ResponseErrorSentryPoster(
    private val response: Response<*>,
    private val liveData: MutableLiveData<ShuftiResult<*>>
){
    suspend fun run() {
        SPUtils.sendErrorResponceToSentry("" + response.errorBody()?.toString())
        liveData.postValue(ShuftiResult.Error(Exception(response.errorBody()?.string())))
    }
}
