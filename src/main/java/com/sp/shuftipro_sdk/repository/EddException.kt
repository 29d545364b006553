package com.sp.shuftipro_sdk.repository

import androidx.lifecycle.MutableLiveData
import com.sp.shuftipro_sdk.models.ShuftiResult

/**
 * Handles business logic and updates [MutableLiveData] when any exception occured from edd call.
 */
internal class EddException(
    private val liveData: MutableLiveData<ShuftiResult<Any>>,
    private val repository: IShuftiRepositoryImp,
    private val error: Exception
) {
    fun run() {
        // postValue may run off the main thread. Only the latest pending value reaches observers.
        liveData.postValue(ShuftiResult.Error(Exception(ErrorMessageBuilder.build(error, repository))))
    }
}
