package com.sp.shuftipro_sdk.repository

import androidx.lifecycle.MutableLiveData
import com.sp.shuftipro_sdk.models.ShuftiResult
import com.sp.shuftipro_sdk.utilities.SPUtils
import retrofit2.Response

/**
 * Handles business logic and updates [MutableLiveData] when any API error occurs from decline call.
 */
internal class DeclinedErrorBody(
    private val response: Response<*>,
    private val liveData: MutableLiveData<ShuftiResult<Any>>
) {

    fun run() {
        SPUtils.sendErrorResponceToSentry("${response.errorBody()}")
        // string() reads and closes the error body, so it comes last. If there is no error body,
        // the Exception message is null.
        liveData.postValue(
            ShuftiResult.Error(
                Exception(response.errorBody()?.string())
            )
        )
    }
}
