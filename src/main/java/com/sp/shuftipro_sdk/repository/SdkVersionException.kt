package com.sp.shuftipro_sdk.repository

import androidx.lifecycle.MutableLiveData
import com.sp.shuftipro_sdk.models.ShuftiResult

/**
 * Handles business logic and updates [MutableLiveData] when any exception occured from sdk version call.
 */
internal class SdkVersionException(
    private val liveData: MutableLiveData<ShuftiResult<Any>>,
    private val repository: IShuftiRepositoryImp,
    private val error: Exception

) {
    fun run() {
        // The message comes from buildErrorMessage with the repository. postValue allows calling
        // from any thread.
        liveData.postValue(ShuftiResult.Error(Exception(ErrorMessageBuilder.build(error, repository))))
    }
}
