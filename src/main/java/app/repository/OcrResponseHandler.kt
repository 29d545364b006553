/*
 * Posts an OcrRequestResponse body to LiveData as Success; a null body is only reported through
 * SPUtils, so observers get no new value.
 */
package app.repository

import androidx.lifecycle.MutableLiveData
import com.sp.shuftipro_sdk.models.OcrRequestResponse
import com.sp.shuftipro_sdk.models.ShuftiResult
import com.sp.shuftipro_sdk.utilities.SPUtils
import kotlinx.coroutines.CoroutineScope
import retrofit2.Response

class OcrResponseHandler(
    private val scope: CoroutineScope,
    private val response: Response<*>,
    private val liveData: MutableLiveData<ShuftiResult<Any>>
) {
    suspend fun handle() {
        // The body must be an OcrRequestResponse or null, or ClassCastException is thrown.
        val body = response.body() as OcrRequestResponse?
        if (body != null) {
            liveData.postValue(ShuftiResult.Success(body))
        } else {
            SPUtils.sendErrorResponceToSentry("Api  body null")
        }
    }
}
