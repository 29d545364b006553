package app.repository

import androidx.lifecycle.MutableLiveData
import com.sp.shuftipro_sdk.models.ShuftiResult
import com.sp.shuftipro_sdk.utilities.SPUtils
import kotlinx.coroutines.CoroutineScope
import retrofit2.Response

/** Sends the error body to Sentry and posts its contents as an [Exception]. */
internal class ErrorBodySentryHandler(
    private val response: Response<*>,
    private val liveData: MutableLiveData<Any>,
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A missing error body is reported as "null". string() below reads and closes the body, so
        // it must be the only read.
        SPUtils.sendErrorResponceToSentry(response.errorBody()?.toString() + "")
        liveData.postValue(ShuftiResult.Error(Exception(response.errorBody()?.string())))
    }
}
