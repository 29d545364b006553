package app.viewmodel

import com.sp.shuftipro_sdk.utilities.SPUtils
import org.json.JSONObject

/**
 * Converts the payload to a Gson object and uploads it through the
 * repository, posting the outcome to the holder's state LiveData.
 */
@Suppress("unused")
private class JsonSubmitLambda(
    private val holder: ResultViewModel,
    private val requestId: String,
    private val payload: JSONObject
) {

    @Suppress("unused")
    suspend fun submit() {
        // The payload is converted with SPUtils.jsonToGson first, and requestId is passed as the
        // verification request URL argument.
        holder.repository.uploadRequest(
            finalResultLive = holder.stateLive,
            responseContainer = SPUtils.jsonToGson(payload),
            verificationRequestUrl = requestId
        )
    }
}
