/*
 * Posts the raw error body text of a failed OTP verification as an Error; unlike the
 * skip-address-proof error handler, it sends nothing to SPUtils first.
 */
package com.sp.shuftipro_sdk.repository

import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.sp.shuftipro_sdk.models.ShuftiResult
import kotlinx.coroutines.CoroutineScope
import retrofit2.Response

internal class VerifyOtpErrorResponse(
    private val response: Response<JsonObject?>,
    private val liveData: MutableLiveData<ShuftiResult<*>>
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {

        liveData.postValue(ShuftiResult.Error(java.lang.Exception(response.errorBody()?.string())))
        return Unit
    }
}
