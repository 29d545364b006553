/*
 * Delivers an already received encrypted-ID response to a LiveData from inside a coroutine body.
 * invoke builds a fresh copy through create and runs invokeSuspend once. That run posts
 * ShuftiResult.Success with the body, or ShuftiResult.Error built from the error body. It never
 * suspends, so the call returns Unit right away.
 */
package com.sp.shuftipro_sdk.repository

import androidx.lifecycle.MutableLiveData
import com.sp.shuftipro_sdk.models.ShuftiResult
import com.sp.shuftipro_sdk.models.shuftiproModel.encryptedIDDataModel.EncryptedID
import com.sp.shuftipro_sdk.utilities.SPUtils
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import retrofit2.Response

internal class EncryptedIdResultLambda(private val response: Response<EncryptedID>,
                                       private val liveData: MutableLiveData<ShuftiResult<EncryptedID>>,
                                       continuation: Continuation<Any?>?
                                    ):SuspendLambda(2,continuation), Function2<Any?, Any?, Any?> {
    /**
     * The scope is not used, and the completion must be a Continuation or the cast throws
     * ClassCastException.
     */
    override fun invoke(scope: Any?, completion: Any?): Any? {
        return (create(scope, completion as Continuation<*>) as EncryptedIdResultLambda)
            .invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        SPUtils.printLog(TAG,response.body().toString())
        when {
            response.body() !=null->{
                liveData.postValue(ShuftiResult.Success(response.body()!!))
            }
            else->{
                SPUtils.sendErrorResponceToSentry(response.errorBody().toString())
                liveData.postValue(ShuftiResult.Error(Exception(
                    response.errorBody().toString())))
            }
        }
        return Unit
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // Builds a new instance bound to the new completion so each run has its own continuation;
        // the value argument is not used.
        return EncryptedIdResultLambda(response, liveData, completion as Continuation<Any?>)
    }
}
