package com.sp.shuftipro_sdk.repository

import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.sp.shuftipro_sdk.models.ShuftiResult
import com.sp.shuftipro_sdk.utilities.SPUtils
import kotlinx.coroutines.CoroutineScope
import retrofit2.Response

/**
 * Posts a successful skip-address-proof body to observers as Success.
 */
internal class SkipAddressProofApiSuccess(
    private val response: Response<JsonObject?>,
    private val liveData: MutableLiveData<ShuftiResult<*>>
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        // On a null body nothing is posted; only the error body is reported.
        if (response.body() != null) liveData.postValue(ShuftiResult.Success(response.body()!!))
        else SPUtils.sendErrorResponceToSentry(response.errorBody().toString())
        return Unit
    }
}
