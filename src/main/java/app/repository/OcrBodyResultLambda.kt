/*
 * Delivers an OCR response body to observers: a non-null OcrRequestResponse is posted as
 * ShuftiResult.Success. A null body is reported through SPUtils with a fixed message, and no
 * result is posted, so observers hear nothing.
 */
package app.repository

import androidx.lifecycle.MutableLiveData
import com.sp.shuftipro_sdk.models.OcrRequestResponse
import com.sp.shuftipro_sdk.models.ShuftiResult
import com.sp.shuftipro_sdk.utilities.SPUtils
import kotlinx.coroutines.CoroutineScope
import retrofit2.Response

internal class OcrBodyResultLambda(
    private val scope: CoroutineScope,
    private val response: Response<*>,
    private val liveData: MutableLiveData<ShuftiResult<*>>
){
    suspend fun run() {
        val ocrResponse = response.body() as OcrRequestResponse?
        if (ocrResponse != null) {
            liveData.postValue(ShuftiResult.Success(ocrResponse))
        } else {
            SPUtils.sendErrorResponceToSentry("Api  body null")
        }
    }
}
