/*
 * Posts a JsonObject body as ShuftiResult.Success; body() is null for unsuccessful responses, and
 * then only a Sentry report is sent.
 */
package app.repository

import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.sp.shuftipro_sdk.models.ShuftiResult
import com.sp.shuftipro_sdk.utilities.SPUtils
import kotlinx.coroutines.CoroutineScope
import retrofit2.Response

class JsonBodyPoster(
    private val response: Response<JsonObject>,
    private val liveData: MutableLiveData<ShuftiResult<*>>
) {
    suspend fun CoroutineScope.run() {
        response.body()?.let { data ->
            liveData.postValue(ShuftiResult.Success(data))
        } ?: run {
            // No value is posted on this path, so observers keep the last value they had.
            SPUtils.sendErrorResponceToSentry("Api  body null")
        }
    }
}
