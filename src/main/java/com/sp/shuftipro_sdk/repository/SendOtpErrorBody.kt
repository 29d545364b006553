/*
 * Posts an Error result whose message is the raw error body text to the given LiveData for an
 * unsuccessful response.
 */
package com.sp.shuftipro_sdk.repository

import androidx.lifecycle.MutableLiveData

import com.sp.shuftipro_sdk.models.ShuftiResult

import retrofit2.Response

internal fun IShuftiRepositoryImp.sendOtpErrorBody(
    response: Response<*>,
    liveData: MutableLiveData<ShuftiResult<*>>
) {

    // string() consumes the error body stream; a missing error body yields a null message.
    liveData.postValue(ShuftiResult.Error(java.lang.Exception(response.errorBody()?.string())))

}
