package app.repository

import androidx.lifecycle.MutableLiveData
import com.sp.shuftipro_sdk.models.ServiceRetryResponse
import com.sp.shuftipro_sdk.models.ShuftiResult
import com.sp.shuftipro_sdk.utilities.SPUtils
import kotlinx.coroutines.CoroutineScope
import retrofit2.Response

/**
 * Logs the service-retry response and posts it as a success. When there is no body, the error
 * body is reported to Sentry and posted as an error.
 */
internal class RetryResponseHandler(
    private val response: Response<*>,
    private val liveData: MutableLiveData<Any>,
) : suspend CoroutineScope.() -> Unit {
    /**
     * Logged before the cast, so the raw body is printed even when the cast below throws.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        SPUtils.printLog("IShuftiRepositoryImp", response.body().toString())
        // A null body passes this nullable cast. A body of any other type throws
        // ClassCastException.
        val body = response.body() as ServiceRetryResponse?
        if (body != null) {
            liveData.postValue(ShuftiResult.Success(body))
        } else {
            SPUtils.sendErrorResponceToSentry(response.errorBody().toString() + "")
            liveData.postValue(ShuftiResult.Error(Exception(response.errorBody().toString())))
        }
    }
}
