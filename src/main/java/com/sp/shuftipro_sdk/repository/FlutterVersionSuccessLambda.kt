/*
 * Posts the body of a Flutter SDK version response to a LiveData as ShuftiResult.Success; invoke
 * copies the lambda via create and runs invokeSuspend once, without suspending.
 */
package com.sp.shuftipro_sdk.repository

import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.sp.shuftipro_sdk.models.ShuftiResult
import com.sp.shuftipro_sdk.utilities.SPUtils
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import retrofit2.Response

internal class FlutterVersionSuccessLambda(private val response:Response<JsonObject>,
                                           private val liveData:MutableLiveData<ShuftiResult<JsonObject>>,
                                           continuation: Continuation<Any?>?,
):SuspendLambda(2,continuation), Function2<Any?, Any?, Any?> {
    /**
     * The scope is not used, and the completion must be a Continuation.
     */
    override fun invoke(scope: Any?, completion: Any?): Any? {
        return (create(scope, completion as Continuation<*>) as FlutterVersionSuccessLambda)
            .invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val responsedata =response.body()
        if (responsedata !=null){
            liveData.postValue(ShuftiResult.Success(responsedata))
        }else{
            // A null body is only reported, using the error body's toString() with an empty string
            // appended so that a missing error body yields "null"; nothing is posted, so observers
            // see no new value.
            SPUtils.sendErrorResponceToSentry(
                response.errorBody()?.toString()+"")
        }
        return Unit
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return FlutterVersionSuccessLambda(response, liveData, completion as Continuation<Any?>)
    }
}
