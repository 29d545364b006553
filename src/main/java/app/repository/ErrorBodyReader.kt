/*
 * Wraps the error body text of any Retrofit response in an Exception and posts it as Error; with
 * no error body the message is null.
 */
package app.repository

import androidx.lifecycle.MutableLiveData
import com.sp.shuftipro_sdk.models.ShuftiResult
import kotlinx.coroutines.CoroutineScope
import retrofit2.Response

class ErrorBodyReader(
    private val response: Response<*>,
    private val liveData: MutableLiveData<ShuftiResult<*>>
) {
    suspend fun CoroutineScope.run() {
        liveData.postValue(ShuftiResult.Error(Exception(response.errorBody()?.string())))
    }
}
