/*
 * Logs the encrypted-ID response, then gives the listener's verificationStatus either the parsed
 * EncryptedID or an Exception built from the error body text.
 */
package app.repository

import app.listener.VerificationStatusListener
import com.sp.shuftipro_sdk.models.shuftiproModel.encryptedIDDataModel.EncryptedID
import com.sp.shuftipro_sdk.utilities.SPUtils
import kotlinx.coroutines.CoroutineScope
import retrofit2.Response

/** Delivers the encrypted-ID response (or error) to the [VerificationStatusListener] callback. */
internal class EncryptedIdHandler(
    private val response: Response<*>,
    private val callback: VerificationStatusListener,
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        SPUtils.printLog("IShuftiRepositoryImp", response.body().toString())
        val data = response.body() as EncryptedID?
        if (data != null) {
            callback.verificationStatus(data)
        } else {
            // string() reads and closes the error body, so the text is read once and reused for
            // Sentry and the Exception; a missing error body becomes "null".
            val errorMessage = response.errorBody()?.string().toString()
            SPUtils.sendErrorResponceToSentry(errorMessage)
            callback.verificationStatus(Exception(errorMessage))
        }
    }
}
