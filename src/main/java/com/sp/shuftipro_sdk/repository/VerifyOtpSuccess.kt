/*
 * Parses a successful OTP verification body into a VerifyOtpResponse and returns it both through
 * responseRef and as Success on the LiveData; on a null body it reports the error and posts an
 * Error instead.
 */
package com.sp.shuftipro_sdk.repository

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.sp.shuftipro_sdk.models.ShuftiResult
import com.sp.shuftipro_sdk.models.VerifyOtpResponse
import com.sp.shuftipro_sdk.utilities.SPUtils
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

internal suspend fun verifyOtpSuccess(
    response: Response<JsonObject?>,
    responseRef: Ref.ObjectRef<VerifyOtpResponse?>,
    liveData: MutableLiveData<ShuftiResult<*>>
) {
    SPUtils.printLog(TAG, response.body().toString())
    if (response.body() != null) {

        val convResponse =
            Gson().fromJson(response.body(), VerifyOtpResponse::class.java)
        // responseRef is a mutable holder, so the caller can read the parsed response after this
        // returns; on a null body it stays untouched.
        responseRef.element = convResponse
        liveData.postValue(ShuftiResult.Success(convResponse))
    } else {
        SPUtils.sendErrorResponceToSentry(response.errorBody().toString())
        withContext(Dispatchers.Main) {
            liveData.postValue(
                ShuftiResult.Error(
                    java.lang.Exception(
                        response.errorBody()?.string()
                    )
                )
            )
        }
    }
}
