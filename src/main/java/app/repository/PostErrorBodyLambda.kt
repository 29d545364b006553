/*
 * Posts an Error result to liveData. Its exception message is the response's error body text, or
 * null when the response has no error body.
 */
package app.repository

import androidx.lifecycle.MutableLiveData

import com.sp.shuftipro_sdk.models.ShuftiResult

import kotlinx.coroutines.CoroutineScope

import retrofit2.Response

class PostErrorBodyLambda(private val response: Response<*>, private val liveData: MutableLiveData<Any>) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        liveData.postValue(ShuftiResult.Error(Exception(response.errorBody()?.string())))
    }
}
