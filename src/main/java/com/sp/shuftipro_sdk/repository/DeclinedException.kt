package com.sp.shuftipro_sdk.repository

import androidx.lifecycle.MutableLiveData
import com.sp.shuftipro_sdk.models.ShuftiResult

/**
 * Handles business logic and updates [MutableLiveData] when any exception occurs from decline call.
 */
internal class DeclinedException(
    private val liveData: MutableLiveData<ShuftiResult<Any>>,
    private val repository: IShuftiRepositoryImp,
    private val error: Exception
) {

    fun run() {
        // postValue lets this run off the main thread. Observers receive the Error on the main
        // thread.
        liveData.postValue(ShuftiResult.Error(Exception(ErrorMessageBuilder.build(error, repository))))
    }
}
