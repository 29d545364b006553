/*
 * Handles a response for this call by logging the body, then posting Success with the body cast to
 * ServiceRetryResponse, or, when the body is null, reporting to Sentry and posting Error.
 */
package com.sp.shuftipro_sdk.repository

import androidx.lifecycle.MutableLiveData

import com.sp.shuftipro_sdk.models.ServiceRetryResponse
import com.sp.shuftipro_sdk.models.ShuftiResult
import com.sp.shuftipro_sdk.utilities.SPUtils

import retrofit2.Response

internal fun IShuftiRepositoryImp.sendHelpFeedbackSuccess(
    response: Response<*>,
    liveData: MutableLiveData<ShuftiResult<*>>
) {

    SPUtils.printLog(TAG, response.body().toString())
    // The nullable cast lets a null body through but throws ClassCastException if the body is any
    // other type.
    val body = response.body() as ServiceRetryResponse?
    if (body != null) {
        liveData.postValue(ShuftiResult.Success(body))
    } else {
        // The Sentry report and the Error message both use the error body's toString() result.
        SPUtils.sendErrorResponceToSentry("${response.errorBody().toString()}")
        liveData.postValue(ShuftiResult.Error(java.lang.Exception(response.errorBody().toString())))

    }
}
