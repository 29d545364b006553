/*
 * Reports a failed response through SPUtils' error-report call. It then posts an Error result
 * whose exception message is the error body's text, or null when the response has no error body.
 */
package app.repository

import androidx.lifecycle.MutableLiveData

import com.sp.shuftipro_sdk.models.ShuftiResult
import com.sp.shuftipro_sdk.utilities.SPUtils

import kotlinx.coroutines.CoroutineScope

import retrofit2.Response

class PostErrorBodyAndMessageLambda(private val response: Response<*>, private val liveData: MutableLiveData<Any>) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        SPUtils.sendErrorResponceToSentry("" + response.errorBody()?.toString())
        liveData.postValue(ShuftiResult.Error(Exception(response.errorBody()?.string())))
    }
}
