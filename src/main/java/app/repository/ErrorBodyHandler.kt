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
        // string() reads and closes the body, so it is read once here and the text reused.
        val errorText = response.errorBody()?.string()
        SPUtils.sendErrorResponceToSentry(errorText + "")
        liveData.postValue(ShuftiResult.Error(Exception(errorText)))
    }
}
