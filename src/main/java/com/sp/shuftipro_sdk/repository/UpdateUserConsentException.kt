/*
 * Posts an Error for a user-consent update that threw, with the message ErrorMessageBuilder builds
 * from the exception and repository, then returns Unit to fit its suspend function type.
 */
package com.sp.shuftipro_sdk.repository

import androidx.lifecycle.MutableLiveData
import com.sp.shuftipro_sdk.models.ShuftiResult
import kotlinx.coroutines.CoroutineScope

internal class UpdateUserConsentException(
    private val liveData: MutableLiveData<ShuftiResult<*>>,
    private val repository: IShuftiRepositoryImp,
    private val exception: Exception
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        liveData.postValue(ShuftiResult.Error(Exception(ErrorMessageBuilder.build(exception, repository))))
        return Unit
    }
}
