/*
 * Posts an Error for a skip-address-proof call that threw, with the message ErrorMessageBuilder
 * builds from the exception and this repository; nothing is reported through SPUtils here.
 */
package com.sp.shuftipro_sdk.repository

import androidx.lifecycle.MutableLiveData
import com.sp.shuftipro_sdk.models.ShuftiResult
import kotlinx.coroutines.CoroutineScope

internal class SkipAddressProofApiException(
    private val liveData: MutableLiveData<ShuftiResult<*>>,
    private val repository: IShuftiRepositoryImp,
    private val exception: Exception
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        liveData.postValue(ShuftiResult.Error(Exception(ErrorMessageBuilder.build(exception, repository))))
        return Unit
    }
}
