/*
 * Resumption point for IShuftiRepositoryImp.getFlutterLatestSDkVersion: on resume it saves the
 * result, sets the sign bit of label and calls that method again with a null first argument and
 * itself as the continuation.
 */
package com.sp.shuftipro_sdk.repository

import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.sp.shuftipro_sdk.models.ShuftiResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class FlutterVersionContinuation(private val repository: IShuftiRepositoryImp,
                                          continuation: Continuation<Any?>?
):ContinuationImpl(continuation) {
    /**
     * Only result and label are written in this class; the saved fields are not.
     */
    var savedRepository: IShuftiRepositoryImp?=null
    var savedLiveData:MutableLiveData<ShuftiResult<JsonObject>>?=null
    var result: Any?=null
    var label=0
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result=result
        // high bit marks the call as a resumption of this continuation
        this.label=label or Integer.MIN_VALUE
        return repository.getFlutterLatestSDkVersion(null,this)
    }
}
