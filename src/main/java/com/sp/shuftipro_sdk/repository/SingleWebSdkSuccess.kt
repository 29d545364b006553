/*
 * Passes a single web SDK response straight to a VerificationStatusListener rather than to live
 * data: an EncryptedID body goes to the listener, and a null body becomes an Exception.
 */
package com.sp.shuftipro_sdk.repository

import app.listener.VerificationStatusListener
import com.sp.shuftipro_sdk.models.shuftiproModel.encryptedIDDataModel.EncryptedID
import com.sp.shuftipro_sdk.utilities.SPUtils
import kotlinx.coroutines.CoroutineScope
import retrofit2.Response

internal class SingleWebSdkSuccess(
    private val response : Response<*>,
    private val listener : VerificationStatusListener)  : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // toString() on a nullable body is defined in Kotlin, so a null body logs the text "null"
        // instead of throwing.
        SPUtils.printLog(TAG,response.body().toString())
        (response.body() as EncryptedID?)?.let {
            listener.verificationStatus(it)
        } ?: kotlin.run {
            // Both the Sentry report and the listener's Exception use the ResponseBody object's
            // toString(), which gives "null" when there is no error body.
            SPUtils.sendErrorResponceToSentry(response.errorBody().toString())
            listener.verificationStatus(Exception(response.errorBody().toString()))
        }
    }
}
