package com.sp.shuftipro_sdk.repository

import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.sp.shuftipro_sdk.models.ShuftiResult
import com.sp.shuftipro_sdk.utilities.SPUtils
import retrofit2.Response

/**
 * Handles business logic and updates [MutableLiveData] when any success response received from sdk version call.
 */
internal class SdkVersionSuccess(
    private val response: Response<JsonObject>,
    private val liveData: MutableLiveData<ShuftiResult<Any>>
) {

    fun run() {
        val body = response.body()
        // When the body is null, it is only reported to Sentry. Nothing is posted, so observers
        // keep their previous value.
        if (body != null) {
            liveData.postValue(ShuftiResult.Success(body))
        } else {
            SPUtils.sendErrorResponceToSentry("${response.errorBody()}")
        }
    }
}
