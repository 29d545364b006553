/*
 * Posts a failed final-verification response to a LiveData as an error. invoke copies the lambda
 * through create and runs invokeSuspend once, which reads the error body text and posts it inside
 * ShuftiResult.Error. The passed result is ignored and nothing suspends.
 */
package com.sp.shuftipro_sdk.repository

import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.sp.shuftipro_sdk.models.ShuftiResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import retrofit2.Response

internal class FinalVerificationStatusErrorLambda(private val response:Response<JsonObject>,
                                                  private val liveData: MutableLiveData<ShuftiResult<JsonObject>>,
                                                  continuation: Continuation<Any?>?
):SuspendLambda(2,continuation), Function2<Any?, Any?, Any?> {
    override fun invoke(scope: Any?, completion: Any?): Any? {
        return (create(scope, completion as Continuation<*>) as FinalVerificationStatusErrorLambda)
            .invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // A null errorBody() gives a null message. string() consumes the one-shot OkHttp body, so
        // its content can be read only once.
        val erroMsg = response.errorBody()?.string()
        liveData.postValue(ShuftiResult.Error(Exception(erroMsg)))
        return Unit
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return FinalVerificationStatusErrorLambda(response, liveData, completion as Continuation<Any?>)
    }

}
