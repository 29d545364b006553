/*
 * Turns an exception from the final-verification request into ShuftiResult.Error on a LiveData.
 * invoke copies the lambda through create and runs invokeSuspend. That run gets text from
 * ErrorMessageBuilder.build using the exception and repository, wraps it in a new Exception and
 * posts it.
 */
package com.sp.shuftipro_sdk.repository

import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.sp.shuftipro_sdk.models.ShuftiResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

internal class FinalVerificationStatusExceptionLambda(private val liveData: MutableLiveData<ShuftiResult<JsonObject>>,
                                                      private val repository: IShuftiRepositoryImp,
                                                      private val exception: Exception,
                                                      continuation: Continuation<Any?>?
):SuspendLambda(2,continuation), Function2<Any?, Any?, Any?> {
    override fun invoke(scope: Any?, completion: Any?): Any? {
        return (create(scope, completion as Continuation<*>) as FinalVerificationStatusExceptionLambda)
            .invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val errorMsg =ErrorMessageBuilder.build(exception,repository)
        // The new Exception carries only that message, so the original exception's type and stack
        // trace do not reach observers.
        liveData.postValue(ShuftiResult.Error(Exception(errorMsg)))
        return Unit
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return FinalVerificationStatusExceptionLambda(liveData, repository, exception, completion as Continuation<Any?>)
    }
}
