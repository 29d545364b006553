/*
 * Turns a finished OTP-verification response into a result on liveData. A JsonObject body is
 * parsed with Gson into VerifyOtpResponse, stored in otpResult and posted as a Success. A null
 * body is reported through SPUtils, then handed to PostErrorBodyLambda on the main dispatcher,
 * which posts an Error. The body must be a JsonObject or null; any other type fails the cast.
 */
package app.repository

import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.sp.shuftipro_sdk.models.ShuftiResult
import com.sp.shuftipro_sdk.models.VerifyOtpResponse
import com.sp.shuftipro_sdk.utilities.SPUtils

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import retrofit2.Response

class FetchVerifyOtpLambda(
    private val response: Response<*>, private val otpResult: Ref.ObjectRef<VerifyOtpResponse?>,
    private val liveData: MutableLiveData<Any>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        SPUtils.printLog("IShuftiRepositoryImp", response.body().toString())
        val body = response.body() as JsonObject?
        if (body != null) {
            val otp: VerifyOtpResponse = Gson().fromJson(body, VerifyOtpResponse::class.java)
            // otpResult lets the caller read the parsed value after this returns.
            otpResult.element = otp
            liveData.postValue(ShuftiResult.Success(otp))
        } else {
            SPUtils.sendErrorResponceToSentry("" + response.errorBody()?.toString())
            withContext(Dispatchers.Main) {
                PostErrorBodyLambda(response, liveData).invoke(this)
            }
        }
    }
}
