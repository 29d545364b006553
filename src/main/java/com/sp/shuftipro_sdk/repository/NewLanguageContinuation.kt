/*
 * Resumption point for IShuftiRepositoryImp.getNewLanguage: on resume it saves the result, sets
 * the sign bit of label and calls that method again with null for the first three arguments and
 * itself as the continuation.
 */
package com.sp.shuftipro_sdk.repository

import androidx.lifecycle.MutableLiveData
import com.sp.shuftipro_sdk.models.ShuftiResult
import com.sp.shuftipro_sdk.models.shuftiproModel.verificationDataModel.VerificationData
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class NewLanguageContinuation(private val repository:IShuftiRepositoryImp,
                                       continuation:Continuation<Any?>?):ContinuationImpl(continuation) {
    var savedRepository: IShuftiRepositoryImp?=null
    /**
     * Typed for VerificationData results; neither saved field is written in this class.
     */
    var savedLiveData: MutableLiveData<ShuftiResult<VerificationData>>?=null
    var result: Any?= null
    var label=0
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result=result
        // high bit marks the call as a resumption of this continuation
        this.label=label or Integer.MIN_VALUE
        return repository.getNewLanguage(null,null,null,this)
    }
}
