/*
 * Posts a non-null JsonObject body to liveData as a Success result. When the body is null it only
 * passes the error body's string to SPUtils' error-report call and posts nothing. A body of any
 * other type fails the cast.
 */
package app.repository

import androidx.lifecycle.MutableLiveData

import com.google.gson.JsonObject
import com.sp.shuftipro_sdk.models.ShuftiResult
import com.sp.shuftipro_sdk.utilities.SPUtils

import kotlinx.coroutines.CoroutineScope

import retrofit2.Response

class PostJsonResultLambda(private val response: Response<*>, private val liveData: MutableLiveData<Any>) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val body = response.body() as JsonObject?
        if (body != null) {
            liveData.postValue(ShuftiResult.Success(body))
        } else {
            SPUtils.sendErrorResponceToSentry("" + response.errorBody()?.toString())
        }
    }
}
