/*
 * Posts a ServiceRetryResponse body as Success; with no body it reports to Sentry and posts an
 * Error built from the error body.
 */
package app.repository

import androidx.lifecycle.MutableLiveData
import com.sp.shuftipro_sdk.models.ServiceRetryResponse
import com.sp.shuftipro_sdk.models.ShuftiResult
import com.sp.shuftipro_sdk.utilities.SPUtils
import kotlinx.coroutines.CoroutineScope
import retrofit2.Response

class RetryResponsePoster(
    private val response: Response<ServiceRetryResponse>,
    private val liveData: MutableLiveData<ShuftiResult<*>>
) {
    suspend fun CoroutineScope.run() {
        response.body()?.let { data ->
            liveData.postValue(ShuftiResult.Success(data))
        } ?: run {
            SPUtils.sendErrorResponceToSentry("Api  body null")
            // errorBody() is put into the string template without being read, so the message holds
            // the body object's string form, or "null" when there is none.
            liveData.postValue(ShuftiResult.Error(Exception("response error body : ${response.errorBody()}")))
        }
    }
}
