/*
 * Resumption point for IShuftiRepositoryImp.getOCRFields: on resume it stores the result, sets the
 * sign bit of label and calls that method again with null for its first three arguments and itself
 * as the continuation.
 */
package com.sp.shuftipro_sdk.repository

import androidx.lifecycle.MutableLiveData
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class OcrFieldsContinuation(private val repository: IShuftiRepositoryImp,
                                     continuation: Continuation<Any?>? ):ContinuationImpl(continuation) {
    var savedRepository: IShuftiRepositoryImp? = null
    /**
     * The type is star-projected, so no element type is fixed here.
     */
    var savedLiveData: MutableLiveData<*>? = null
    var result: Any? = null
    var label = 0
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // high bit marks the call as a resumption of this continuation
        this.label = label or Integer.MIN_VALUE
      return repository.getOCRFields(null,null,null,this)
    }
}
