/*
 * Converts an exception thrown during the Flutter SDK version request into ShuftiResult.Error on a
 * LiveData. invoke makes a fresh copy via create and runs invokeSuspend once, which gets the
 * message from ErrorMessageBuilder.build using the exception and repository.
 */
package com.sp.shuftipro_sdk.repository

import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.sp.shuftipro_sdk.models.ShuftiResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

internal class FlutterVersionExceptionLambda(private val liveData:MutableLiveData<ShuftiResult<JsonObject>>,
                                             private val repository: IShuftiRepositoryImp,
                                             private val exception: Exception,
                                             continuation: Continuation<Any?>?,
):SuspendLambda(2,continuation), Function2<Any?, Any?, Any?> {
    override fun invoke(scope: Any?, completion: Any?): Any? {
        return (create(scope, completion as Continuation<*>) as FlutterVersionExceptionLambda)
            .invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val errorMsg = ErrorMessageBuilder.build(exception,repository)
        liveData.postValue(ShuftiResult.Error(Exception(errorMsg)))
        return Unit
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // The copy keeps the same LiveData, repository and exception; only the completion changes,
        // since create's value argument is not used.
        return FlutterVersionExceptionLambda(liveData, repository, exception, completion as Continuation<Any?>)
    }
}
