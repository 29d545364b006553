/*
 * Posts the text of a failed response's error body, read with string(), as the message of a
 * ShuftiResult.Error; when there is no error body, the message is null.
 */
package app.repository

import androidx.lifecycle.MutableLiveData
import com.sp.shuftipro_sdk.models.ShuftiResult
import retrofit2.Response

internal class ResponseErrorBodyPoster(
    private val response: Response<*>,
    private val liveData: MutableLiveData<ShuftiResult<*>>
){
    suspend fun run() {
        liveData.postValue(ShuftiResult.Error(Exception(response.errorBody()?.string())))
    }
}
