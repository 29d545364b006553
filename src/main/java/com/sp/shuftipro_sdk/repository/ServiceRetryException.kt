/*
 * Wraps a thrown exception into an Error result and posts it to the LiveData, with the message
 * built by ErrorMessageBuilder using this repository.
 */
package com.sp.shuftipro_sdk.repository

import androidx.lifecycle.MutableLiveData

import com.sp.shuftipro_sdk.models.ShuftiResult

internal fun IShuftiRepositoryImp.serviceRetryException(
    liveData: MutableLiveData<ShuftiResult<*>>,
    exception: Exception
) {
    // postValue allows posting from a worker thread.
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
