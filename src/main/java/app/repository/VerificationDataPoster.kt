/*
 * Posts the VerificationData body as Success; a null body, as Retrofit gives for unsuccessful
 * responses, is reported to Sentry and posted as an Error.
 */
package app.repository

import androidx.lifecycle.MutableLiveData
import com.sp.shuftipro_sdk.models.ShuftiResult
import com.sp.shuftipro_sdk.models.shuftiproModel.verificationDataModel.VerificationData
import com.sp.shuftipro_sdk.utilities.SPUtils
import kotlinx.coroutines.CoroutineScope
import retrofit2.Response

class VerificationDataPoster(
    private val response: Response<VerificationData>,
    private val liveData: MutableLiveData<ShuftiResult<*>>
) {
    suspend fun CoroutineScope.run() {
        response.body()?.let { data ->
            liveData.postValue(ShuftiResult.Success(data))
        } ?: run {
            SPUtils.sendErrorResponceToSentry("Api  body null")
            // The Error carries the same fixed text as the Sentry report, not the server's error
            // body.
            liveData.postValue(ShuftiResult.Error(Exception("Api  body null")))
        }
    }
}
