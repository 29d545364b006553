/*
 * Maps an EncryptedID response onto the LiveData: a non-null body is posted as Success, otherwise
 * the error body text goes to Sentry and is posted as Error.
 */
package app.repository

import androidx.lifecycle.MutableLiveData
import com.sp.shuftipro_sdk.models.ShuftiResult
import com.sp.shuftipro_sdk.models.shuftiproModel.encryptedIDDataModel.EncryptedID
import com.sp.shuftipro_sdk.utilities.SPUtils
import kotlinx.coroutines.CoroutineScope
import retrofit2.Response

class EncryptedIdPoster(
    private val response: Response<EncryptedID>,
    private val liveData: MutableLiveData<ShuftiResult<*>>
) {
    suspend fun CoroutineScope.run() {
        SPUtils.printLog("IShuftiRepositoryImp", "${response.body()}")
        response.body()?.let { data ->
            liveData.postValue(ShuftiResult.Success(data))
        } ?: run {
            // string() consumes the stream, so the body is read once and the same text is reused
            // for Sentry and the Error; orEmpty() turns a missing error body into empty text.
            val errorText = response.errorBody()?.string().orEmpty()
            SPUtils.sendErrorResponceToSentry(errorText)
            liveData.postValue(ShuftiResult.Error(Exception(errorText)))
        }
    }
}
