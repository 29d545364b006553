/*
 * Delivers a Retrofit response body to observers: a non-null JsonObject is posted as
 * ShuftiResult.Success, while a null body is only reported through SPUtils and nothing is posted.
 */
package app.repository

import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.sp.shuftipro_sdk.models.ShuftiResult
import com.sp.shuftipro_sdk.utilities.SPUtils
import kotlinx.coroutines.CoroutineScope
import retrofit2.Response

internal class JsonBodyResultLambda(
    private val scope: CoroutineScope,
    private val response: Response<*>,
    private val liveData: MutableLiveData<ShuftiResult<JsonObject>>
){
    suspend fun run() {
        // The cast throws ClassCastException if the body is non-null but not a JsonObject.
        val json = response.body() as JsonObject?
        if (json != null) {
            liveData.postValue(ShuftiResult.Success(json))
        } else {
            SPUtils.sendErrorResponceToSentry("" + response.errorBody()?.toString())
        }
    }
}
