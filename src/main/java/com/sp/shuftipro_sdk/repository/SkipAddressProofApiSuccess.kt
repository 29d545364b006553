package com.sp.shuftipro_sdk.repository

import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.sp.shuftipro_sdk.models.ShuftiResult
import com.sp.shuftipro_sdk.utilities.SPUtils
import kotlinx.coroutines.CoroutineScope
import retrofit2.Response

/**
 * Posts a successful skip-address-proof body to observers as Success, and a missing body as Error.
 */
internal class SkipAddressProofApiSuccess(
    private val response: Response<JsonObject?>,
    private val liveData: MutableLiveData<ShuftiResult<*>>
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        // A null body is reported, and observers are told of the failure.
        if (response.body() != null) liveData.postValue(ShuftiResult.Success(response.body()!!))
        else {
            SPUtils.sendErrorResponceToSentry(response.errorBody().toString())
            liveData.postValue(ShuftiResult.Error(Exception("Api  body null")))
        }
        return Unit
    }
}
