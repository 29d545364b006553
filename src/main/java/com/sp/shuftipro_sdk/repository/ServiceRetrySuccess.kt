/*
 * Posts Success with the body cast to ServiceRetryResponse, or, when the body is null, reports a
 * fixed message to Sentry and posts Error.
 */
package com.sp.shuftipro_sdk.repository

import androidx.lifecycle.MutableLiveData

import com.sp.shuftipro_sdk.models.ServiceRetryResponse
import com.sp.shuftipro_sdk.models.ShuftiResult
import com.sp.shuftipro_sdk.utilities.SPUtils

import retrofit2.Response

internal fun IShuftiRepositoryImp.serviceRetrySuccess(
    response: Response<*>,
    liveData: MutableLiveData<ShuftiResult<*>>
) {

    // Any non-null body of another type makes this cast throw ClassCastException.
    val body = response.body() as ServiceRetryResponse?
    if (body != null) {
        liveData.postValue(ShuftiResult.Success(body))
    } else {
        SPUtils.sendErrorResponceToSentry("Api  body null")
        // The error body object is concatenated into the message, so a missing error body becomes
        // the text null.
        liveData.postValue(ShuftiResult.Error(java.lang.Exception("response error body : " + response.errorBody())))

    }
}
