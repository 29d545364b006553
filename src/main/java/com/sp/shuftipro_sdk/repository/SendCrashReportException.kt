/*
 * Wraps a thrown exception into an Error result posted to the LiveData, with its message built by
 * ErrorMessageBuilder from the exception and this repository.
 */
package com.sp.shuftipro_sdk.repository

import androidx.lifecycle.MutableLiveData

import com.sp.shuftipro_sdk.models.ShuftiResult

internal fun IShuftiRepositoryImp.sendCrashReportException(
    liveData: MutableLiveData<ShuftiResult<*>>,
    exception: Exception
) {
    // postValue may be called from a background thread; observers receive the value on the main
    // thread.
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
