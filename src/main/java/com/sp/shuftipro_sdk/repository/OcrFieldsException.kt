/*
 * Turns a failed OCR-fields request into an error result: when invoked as a suspend block, it
 * posts an Error wrapping a new Exception whose message ErrorMessageBuilder builds from the caught
 * exception and repository.
 */
package com.sp.shuftipro_sdk.repository

import androidx.lifecycle.MutableLiveData
import com.sp.shuftipro_sdk.models.ShuftiResult
import kotlinx.coroutines.CoroutineScope

internal class OcrFieldsException(
    private val liveData: MutableLiveData<ShuftiResult<*>>,
    private val repository: IShuftiRepositoryImp,
    private val error: Exception
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        liveData.postValue(ShuftiResult.Error(Exception(ErrorMessageBuilder.build(error, repository))))
    }
}
