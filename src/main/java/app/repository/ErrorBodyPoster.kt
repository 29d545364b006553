/*
 * Posts the response's error body text as a ShuftiResult.Error; when errorBody() is null, as on a
 * successful response, the Exception message is null.
 */
package app.repository

import androidx.lifecycle.MutableLiveData
import com.sp.shuftipro_sdk.models.ShuftiResult
import kotlinx.coroutines.CoroutineScope
import retrofit2.Response

class ErrorBodyPoster(
    private val response: Response<*>,
    private val liveData: MutableLiveData<ShuftiResult<*>>
) {
    suspend fun CoroutineScope.run() {
        liveData.postValue(ShuftiResult.Error(Exception(response.errorBody()?.string())))
    }
}
