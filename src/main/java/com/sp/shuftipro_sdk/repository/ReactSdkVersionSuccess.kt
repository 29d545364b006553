/*
 * Delivers a React SDK version response: a non-null body, cast to JsonObject, is posted to the
 * live data as a Success.
 */
package com.sp.shuftipro_sdk.repository

import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.sp.shuftipro_sdk.models.ShuftiResult
import com.sp.shuftipro_sdk.utilities.SPUtils
import kotlinx.coroutines.CoroutineScope
import retrofit2.Response

internal class ReactSdkVersionSuccess(
    private val response: Response<*>,
    private val liveData: MutableLiveData<ShuftiResult<*>>
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        (response.body() as JsonObject?)?.let {
            liveData.postValue(ShuftiResult.Success(it))
        } ?: SPUtils.sendErrorResponceToSentry("${response.errorBody()?.toString()}")
    }
}
