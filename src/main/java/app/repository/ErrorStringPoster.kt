/*
 * Posts a failed response's error body text to LiveData as an Error.
 */
package app.repository

import androidx.lifecycle.MutableLiveData
import com.sp.shuftipro_sdk.models.ShuftiResult
import retrofit2.Response

class ErrorStringPoster(
    private val response: Response<*>,
    private val liveData: MutableLiveData<ShuftiResult<Any>>
) {
    suspend fun handle() {
        // This is null when the response has no errorBody; string() consumes the body.
        val error = response.errorBody()?.string()
        liveData.postValue(ShuftiResult.Error(Exception(error)))
    }
}
