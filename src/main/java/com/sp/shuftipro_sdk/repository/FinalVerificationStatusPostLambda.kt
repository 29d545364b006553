/*
 * Posts a final-verification response body to a LiveData as ShuftiResult.Success when a body
 * exists; invoke copies the lambda via create and runs invokeSuspend once with a Unit result that
 * is never read.
 */
package com.sp.shuftipro_sdk.repository

import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.sp.shuftipro_sdk.models.ShuftiResult
import com.sp.shuftipro_sdk.utilities.SPUtils
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import retrofit2.Response

internal class FinalVerificationStatusPostLambda(private val response: Response<JsonObject>,
                                                 private val liveData: MutableLiveData<ShuftiResult<JsonObject>>,
                                                 continuation: Continuation<Any?>?
):SuspendLambda(2,continuation), Function2<Any?, Any?, Any?> {
    override fun invoke(scope: Any?, completion: Any?): Any? {
        return (create(scope, completion as Continuation<*>) as FinalVerificationStatusPostLambda)
            .invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // postValue may be called off the main thread; if several posts land before the main
        // thread runs, only the last one is delivered.
        val resdata =response.body()
        if (resdata !=null){
            liveData.postValue(ShuftiResult.Success(resdata))
        }else{
           // With a null body, only this fixed text goes to SPUtils.sendErrorResponceToSentry; no
           // value is posted, so observers keep whatever the LiveData last held.
           SPUtils.sendErrorResponceToSentry("Api  body null")
        }
        return Unit
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return FinalVerificationStatusPostLambda(response, liveData, completion as Continuation<Any?>)
    }
}
