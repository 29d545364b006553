/*
 * Handles a failed skip-address-proof response when run as a suspend function of a CoroutineScope:
 * the error is reported, then posted to observers, and Unit is returned.
 */
package com.sp.shuftipro_sdk.repository

import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.sp.shuftipro_sdk.models.ShuftiResult
import com.sp.shuftipro_sdk.utilities.SPUtils
import kotlinx.coroutines.CoroutineScope
import retrofit2.Response

internal class SkipAddressProofApiErrorResponse(
    private val response: Response<JsonObject?>,
    private val liveData: MutableLiveData<ShuftiResult<*>>
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        SPUtils.sendErrorResponceToSentry(response.errorBody().toString())
        // string() reads the error body text; a null error body leaves the Exception message null.
        liveData.postValue(ShuftiResult.Error(Exception(response.errorBody()?.string())))
        return Unit
    }
}
