package app.repository

import androidx.lifecycle.MutableLiveData
import com.sp.shuftipro_sdk.models.ShuftiResult
import com.sp.shuftipro_sdk.utilities.SPUtils
import kotlinx.coroutines.CoroutineScope
import retrofit2.Response

/**
 * Sends the error body to Sentry and posts an [Exception] whose message is the error body's
 * contents.
 */
internal class ErrorBodyHandler(
    private val response: Response<*>,
    private val liveData: MutableLiveData<Any>,
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // toString() does not read the body. string() below reads and closes it, so no later read
        // can follow.
        SPUtils.sendErrorResponceToSentry(response.errorBody()?.toString() + "")
        liveData.postValue(ShuftiResult.Error(Exception(response.errorBody()?.string())))
    }
}
