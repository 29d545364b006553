/*
 * For an unsuccessful response, posts an Error result carrying the raw error body text to the
 * given LiveData.
 */
package com.sp.shuftipro_sdk.repository

import androidx.lifecycle.MutableLiveData

import com.sp.shuftipro_sdk.models.ShuftiResult

import retrofit2.Response

internal fun IShuftiRepositoryImp.serviceRetryErrorBody(
    response: Response<*>,
    liveData: MutableLiveData<ShuftiResult<*>>
) {

    // string() reads and consumes the error body; if none exists the message is null.
    liveData.postValue(ShuftiResult.Error(java.lang.Exception(response.errorBody()?.string())))

}
