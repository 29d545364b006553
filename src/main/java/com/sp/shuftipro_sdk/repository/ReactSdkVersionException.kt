/*
 * Turns a failed React SDK version request into an error result by posting an Error wrapping an
 * Exception whose message ErrorMessageBuilder builds from the caught exception and repository.
 */
package com.sp.shuftipro_sdk.repository

import androidx.lifecycle.MutableLiveData
import com.sp.shuftipro_sdk.models.ShuftiResult
import kotlinx.coroutines.CoroutineScope

internal class ReactSdkVersionException(
    private val liveData: MutableLiveData<ShuftiResult<*>>,
    private val repository: IShuftiRepositoryImp,
    private val error: Exception
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {

        liveData.postValue(ShuftiResult.Error(Exception(ErrorMessageBuilder.build(error, repository))))
    }
}
