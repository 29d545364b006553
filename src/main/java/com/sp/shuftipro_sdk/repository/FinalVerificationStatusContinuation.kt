/*
 * Resumption point for IShuftiRepositoryImp.getFinalVerificationStatus: when resumed, it stores
 * the incoming result, flags label and calls that method again with null for its first three
 * arguments and itself as the continuation.
 */
package com.sp.shuftipro_sdk.repository

import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.sp.shuftipro_sdk.models.ShuftiResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class FinalVerificationStatusContinuation(private val repository: IShuftiRepositoryImp,
                                               continuation: Continuation<Any?>?
):ContinuationImpl(continuation) {
    /**
     * Nothing in this class writes savedRepository or savedLiveData.
     */
    var savedRepository:IShuftiRepositoryImp?=null
    var savedLiveData :MutableLiveData<ShuftiResult<JsonObject>>?=null
    var result :Any?=null
    /**
     * OR-ing Integer.MIN_VALUE sets only the sign bit, so 0 becomes -2147483648 and 1 becomes
     * -2147483647.
     */
    var label:Int=0
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result=result
        // high bit marks the call as a resumption of this continuation
        this.label=label or Integer.MIN_VALUE
        return repository.getFinalVerificationStatus(null,null,null,this)
    }
}
