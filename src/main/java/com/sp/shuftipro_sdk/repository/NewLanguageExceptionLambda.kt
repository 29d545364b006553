/*
 * Turns an exception from the new-language request into ShuftiResult.Error for a VerificationData
 * LiveData. invoke copies the lambda via create and runs invokeSuspend once. That run builds the
 * text with ErrorMessageBuilder.build from the exception and repository and posts it wrapped in a
 * new Exception.
 */
package com.sp.shuftipro_sdk.repository

import androidx.lifecycle.MutableLiveData
import com.sp.shuftipro_sdk.models.ShuftiResult
import com.sp.shuftipro_sdk.models.shuftiproModel.verificationDataModel.VerificationData
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

internal class NewLanguageExceptionLambda(private val liveData: MutableLiveData<ShuftiResult<VerificationData>>,
                                          private val repository: IShuftiRepositoryImp,
                                          private val exception: Exception,
                                          continuation: Continuation<Any?>?):SuspendLambda(2,continuation),
    Function2<Any?, Any?, Any?> {
    override fun invoke(scope: Any?, completion: Any?): Any? {
        return (create(scope, completion as Continuation<*>) as NewLanguageExceptionLambda)
            .invokeSuspend(Result.success(Unit))
    }

    /**
     * The result argument is ignored; the body never suspends and returns Unit.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        val errorMsg = ErrorMessageBuilder.build(exception,repository)
        liveData.postValue(ShuftiResult.Error(Exception(errorMsg)))
        return Unit
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return NewLanguageExceptionLambda(liveData, repository, exception, completion as Continuation<Any?>)
    }
}
