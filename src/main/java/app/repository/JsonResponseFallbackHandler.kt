/*
 * Posts a JsonObject body to LiveData as Success; with no body, it only reports the error body
 * through SPUtils and posts nothing.
 */
package app.repository

import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.sp.shuftipro_sdk.models.ShuftiResult
import com.sp.shuftipro_sdk.utilities.SPUtils
import kotlinx.coroutines.CoroutineScope
import retrofit2.Response

class JsonResponseFallbackHandler(
    private val scope: CoroutineScope,
    private val response: Response<*>,
    private val liveData: MutableLiveData<ShuftiResult<Any>>
) {
    suspend fun handle() {
        // A body of any other type throws ClassCastException.
        val body = response.body() as JsonObject?
        if (body != null)
            liveData.postValue(ShuftiResult.Success(body))
        else
            SPUtils.sendErrorResponceToSentry(response.errorBody()?.toString() + "")
    }
}
