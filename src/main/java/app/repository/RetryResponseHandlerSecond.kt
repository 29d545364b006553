/*
 * Logs a service-retry response and posts the ServiceRetryResponse body as a ShuftiResult.Success,
 * or reports the error body to Sentry and posts it as a ShuftiResult.Error.
 */
package app.repository

import androidx.lifecycle.MutableLiveData
import com.sp.shuftipro_sdk.models.ServiceRetryResponse
import com.sp.shuftipro_sdk.models.ShuftiResult
import com.sp.shuftipro_sdk.utilities.SPUtils
import kotlinx.coroutines.CoroutineScope
import retrofit2.Response

/** Same handling as [RetryResponseHandler] for another service-retry call. */
internal class RetryResponseHandlerSecond(
    private val response: Response<*>,
    private val liveData: MutableLiveData<Any>,
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // With no body this logs the text "null", since toString() is called on a nullable value.
        SPUtils.printLog("IShuftiRepositoryImp", response.body().toString())
        val body = response.body() as ServiceRetryResponse?
        if (body != null) {
            // postValue can be called off the main thread and delivers to observers on it.
            liveData.postValue(ShuftiResult.Success(body))
        } else {
            SPUtils.sendErrorResponceToSentry(response.errorBody().toString() + "")
            liveData.postValue(ShuftiResult.Error(Exception(response.errorBody().toString())))
        }
    }
}
