/*
 * Reports and posts an HTTP error from the Flutter SDK version request. invoke copies the lambda
 * via create and runs invokeSuspend once. That run sends a text to
 * SPUtils.sendErrorResponceToSentry and then posts the error body content as ShuftiResult.Error.
 */
package com.sp.shuftipro_sdk.repository

import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.sp.shuftipro_sdk.models.ShuftiResult
import com.sp.shuftipro_sdk.utilities.SPUtils
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import retrofit2.Response

internal class FlutterVersionErrorLambda(private val response: Response<JsonObject>,
                                         private val liveData: MutableLiveData<ShuftiResult<JsonObject>>,
                                         continuation: Continuation<Any?>?
):SuspendLambda(2,continuation), Function2<Any?, Any?, Any?>{
    override fun invoke(scope: Any?, completion: Any?): Any? {
        return (create(scope, completion as Continuation<*>) as FlutterVersionErrorLambda)
            .invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Appending an empty string turns a null error body into the text "null" instead of
        // passing null.
        SPUtils.sendErrorResponceToSentry(response.errorBody()?.toString() +"")
        // string() reads the body content; a null body gives a null message.
        val errorMsg = response.errorBody()?.string()
        liveData.postValue(ShuftiResult.Error(Exception(errorMsg)))
        return Unit
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return FlutterVersionErrorLambda(response, liveData, completion as Continuation<Any?>)
    }
}
