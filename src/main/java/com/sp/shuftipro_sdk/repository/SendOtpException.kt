/*
 * Turns a thrown exception into an Error result and posts it to the LiveData, with the message
 * from ErrorMessageBuilder.
 */
package com.sp.shuftipro_sdk.repository

import androidx.lifecycle.MutableLiveData

import com.sp.shuftipro_sdk.models.ShuftiResult

internal fun IShuftiRepositoryImp.sendOtpException(
    liveData: MutableLiveData<ShuftiResult<*>>,
    exception: Exception
) {
    // The builder receives this repository along with the exception.
    liveData.postValue(
        ShuftiResult.Error(
            java.lang.Exception(
                ErrorMessageBuilder.build(
                    exception,
                    this
                )
            )
        )
    )
}
