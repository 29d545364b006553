/*
 * Posts the body of a new-language response to a VerificationData LiveData. invoke copies the
 * lambda via create and runs invokeSuspend once. That run posts ShuftiResult.Success for a
 * non-null body, or reports and posts an error for a null body.
 */
package com.sp.shuftipro_sdk.repository

import androidx.lifecycle.MutableLiveData
import com.sp.shuftipro_sdk.models.ShuftiResult
import com.sp.shuftipro_sdk.models.shuftiproModel.verificationDataModel.VerificationData
import com.sp.shuftipro_sdk.utilities.SPUtils
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import retrofit2.Response

internal class NewLanguageSuccessLambda(private val response: Response<VerificationData>,
                                        private val liveData: MutableLiveData<ShuftiResult<VerificationData>>,
                                        continuation: Continuation<Any?>?):SuspendLambda(2,continuation),
    Function2<Any?, Any?, Any?> {
    override fun invoke(scope: Any?, completion: Any?): Any? {
        return (create(scope, completion as Continuation<*>) as NewLanguageSuccessLambda)
            .invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val responsedata = response.body()
        if (responsedata !=null){
            liveData.postValue(ShuftiResult.Success(responsedata))
        }else{
            // The same fixed text goes to SPUtils.sendErrorResponceToSentry and into
            // ShuftiResult.Error, so observers receive a value in both branches.
            SPUtils.sendErrorResponceToSentry("Api  body null")
            liveData.postValue(ShuftiResult.Error(Exception( "Api  body null")))
        }
        return Unit
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // A fresh instance per completion keeps each run's continuation separate.
        return NewLanguageSuccessLambda(response, liveData, completion as Continuation<Any?>)
    }
}
