/*
 * Posts a consent response to LiveData: a ConsentData body becomes Success, and a null body is
 * reported through SPUtils and posted as an Error.
 */
package app.repository

import androidx.lifecycle.MutableLiveData
import com.sp.shuftipro_sdk.models.ShuftiResult
import com.sp.shuftipro_sdk.models.consentModel.ConsentData
import com.sp.shuftipro_sdk.utilities.SPUtils
import kotlinx.coroutines.CoroutineScope
import retrofit2.Response

class ConsentResponseHandler(
    private val scope: CoroutineScope,
    private val response: Response<*>,
    private val liveData: MutableLiveData<ShuftiResult<Any>>
) {
    suspend fun handle() {
        // Any body type other than ConsentData throws ClassCastException here; null passes
        // through.
        val data = response.body() as ConsentData?
        if (data != null)
            liveData.postValue(ShuftiResult.Success(data))
        else {
            SPUtils.sendErrorResponceToSentry("Api  body null")
            liveData.postValue(ShuftiResult.Error(Exception("Api  body null")))
        }
    }
}
