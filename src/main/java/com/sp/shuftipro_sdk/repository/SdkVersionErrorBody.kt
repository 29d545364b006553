package com.sp.shuftipro_sdk.repository

import androidx.lifecycle.MutableLiveData
import com.sp.shuftipro_sdk.models.ShuftiResult
import com.sp.shuftipro_sdk.utilities.SPUtils
import retrofit2.Response

/**
 * Handles business logic and updates [MutableLiveData] when any error comes from sdk version call.
 */
internal class SdkVersionErrorBody(
    private val response: Response<*>,
    private val liveData: MutableLiveData<ShuftiResult<Any>>
) {

    fun run() {
        SPUtils.sendErrorResponceToSentry("${response.errorBody()}")
        // string() consumes the error body and can read it once. If there is no error body, the
        // Exception message is null.
        liveData.postValue(
            ShuftiResult.Error(
                Exception(response.errorBody()?.string())
            )
        )
    }
}
