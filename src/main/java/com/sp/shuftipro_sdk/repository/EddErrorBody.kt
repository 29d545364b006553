package com.sp.shuftipro_sdk.repository

import androidx.lifecycle.MutableLiveData
import com.sp.shuftipro_sdk.models.ShuftiResult
import com.sp.shuftipro_sdk.utilities.SPUtils
import retrofit2.Response

/**
 * Handles business logic and updates [MutableLiveData] when any API error occured from edd call.
 */
internal class EddErrorBody(
    private val response: Response<*>,
    private val liveData: MutableLiveData<ShuftiResult<Any>>
) {

    fun run() {
        SPUtils.sendErrorResponceToSentry("${response.errorBody()}")
        // string() consumes the error body, so it is read once, here. If there is no error body,
        // the message is null.
        liveData.postValue(
            ShuftiResult.Error(
                Exception(response.errorBody()?.string())
            )
        )
    }
}
