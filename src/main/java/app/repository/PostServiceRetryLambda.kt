/*
 * Logs the raw body, then posts a ServiceRetryResponse body as a Success result. A null body
 * instead becomes an Error whose message is the error body text, or empty when there is no error
 * body, and that same text is reported through SPUtils.
 */
package app.repository

import androidx.lifecycle.MutableLiveData

import com.sp.shuftipro_sdk.models.ServiceRetryResponse
import com.sp.shuftipro_sdk.models.ShuftiResult
import com.sp.shuftipro_sdk.utilities.SPUtils

import kotlinx.coroutines.CoroutineScope

import retrofit2.Response

class PostServiceRetryLambda(private val response: Response<*>, private val liveData: MutableLiveData<Any>) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        SPUtils.printLog("IShuftiRepositoryImp", response.body().toString())
        // Any body type other than ServiceRetryResponse fails this cast.
        val body = response.body() as ServiceRetryResponse?
        if (body != null) {
            liveData.postValue(ShuftiResult.Success(body))
        } else {
            // The error body is read once; its text goes both to Sentry and into the Error.
            val errorText = response.errorBody()?.string().orEmpty()
            SPUtils.sendErrorResponceToSentry(errorText)
            liveData.postValue(ShuftiResult.Error(Exception(errorText)))
        }
    }
}
