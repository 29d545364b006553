/*
 * Logs the response body, then posts Success with the body cast to ServiceRetryResponse, or
 * reports to Sentry and posts Error when the body is null.
 */
package com.sp.shuftipro_sdk.repository

import androidx.lifecycle.MutableLiveData

import com.sp.shuftipro_sdk.models.ServiceRetryResponse
import com.sp.shuftipro_sdk.models.ShuftiResult
import com.sp.shuftipro_sdk.utilities.SPUtils

import retrofit2.Response

internal fun IShuftiRepositoryImp.sendOtpSuccess(
    response: Response<*>,
    liveData: MutableLiveData<ShuftiResult<*>>
) {

    SPUtils.printLog(TAG, response.body().toString())
    // A null body passes the nullable cast; a body of another type throws ClassCastException here.
    val body = response.body() as ServiceRetryResponse?
    if (body != null) {
        liveData.postValue(ShuftiResult.Success(body))
    } else {
        SPUtils.sendErrorResponceToSentry("${response.errorBody().toString()}")
        liveData.postValue(ShuftiResult.Error(java.lang.Exception(response.errorBody().toString())))

    }
}
