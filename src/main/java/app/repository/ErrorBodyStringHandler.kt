package app.repository

import androidx.lifecycle.MutableLiveData
import com.sp.shuftipro_sdk.models.ShuftiResult
import kotlinx.coroutines.CoroutineScope
import retrofit2.Response

/**
 * Posts an [Exception] whose message is the error body's contents, without reporting it to
 * Sentry.
 */
internal class ErrorBodyStringHandler(
    private val response: Response<*>,
    private val liveData: MutableLiveData<Any>,
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // string() reads and closes the body, so it can be read only once. A missing error body
        // gives a null message.
        liveData.postValue(ShuftiResult.Error(Exception(response.errorBody()?.string())))
    }
}
