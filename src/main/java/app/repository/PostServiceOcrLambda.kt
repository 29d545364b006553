/*
 * Posts a ServiceOCRData body as a Success result. When the body is null it reports a fixed
 * message through SPUtils and posts an Error carrying that same message, so observers get a result
 * in either case. A body of another type fails the cast.
 */
package app.repository

import androidx.lifecycle.MutableLiveData

import com.sp.shuftipro_sdk.models.ShuftiResult
import com.sp.shuftipro_sdk.models.serviceOCRModel.ServiceOCRData
import com.sp.shuftipro_sdk.utilities.SPUtils

import kotlinx.coroutines.CoroutineScope

import retrofit2.Response

class PostServiceOcrLambda(private val response: Response<*>, private val liveData: MutableLiveData<Any>) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val body = response.body() as ServiceOCRData?
        if (body != null) {
            liveData.postValue(ShuftiResult.Success(body))
        } else {
            SPUtils.sendErrorResponceToSentry("Api  body null")
            liveData.postValue(ShuftiResult.Error(Exception("Api  body null")))
        }
    }
}
