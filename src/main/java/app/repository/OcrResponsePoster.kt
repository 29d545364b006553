/*
 * Posts an OcrRequestResponse body as Success on the shared LiveData, or reports a null body to
 * Sentry.
 */
package app.repository

import androidx.lifecycle.MutableLiveData
import com.sp.shuftipro_sdk.models.OcrRequestResponse
import com.sp.shuftipro_sdk.models.ShuftiResult
import com.sp.shuftipro_sdk.utilities.SPUtils
import kotlinx.coroutines.CoroutineScope
import retrofit2.Response

class OcrResponsePoster(
    private val response: Response<OcrRequestResponse>,
    private val liveData: MutableLiveData<ShuftiResult<*>>
) {
    suspend fun CoroutineScope.run() {
        // body() is null for non-2xx responses; this branch then posts nothing, so an observer
        // waiting on this LiveData gets no update.
        response.body()?.let { data ->
            liveData.postValue(ShuftiResult.Success(data))
        } ?: run {
            SPUtils.sendErrorResponceToSentry("Api  body null")
        }
    }
}
