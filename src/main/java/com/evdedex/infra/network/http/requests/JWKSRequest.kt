/*
 * Fetches a domain's JSON Web Key Set on a background thread and reports the first key with its
 * key ID through the callback, tracing the request as a telemetry span. A load failure goes to
 * onError. An empty set, or a first key with no ID or no match, is reported as onSuccess(null).
 * The callbacks run on the pool thread.
 */
package com.evdedex.infra.network.http.requests

import com.evdedex.infra.Command
import com.evdedex.infra.ICallback
import com.evdedex.infra.log.LPLog
import com.evdedex.infra.model.JWKInfo
import com.evdedex.infra.otel.LPTelemetryAttributeKey
import com.evdedex.infra.otel.LPTelemetryManager
import com.evdedex.infra.otel.LPTraceType
import com.evdedex.infra.otel.models.OtlpAttribute
import com.evdedex.infra.otel.models.OtlpValueData
import com.evdedex.infra.utils.ThreadPoolExecutor
import com.nimbusds.jose.jwk.JWKSet
import java.net.URL

class JWKSRequest(
    val domain: String,
    val callback: ICallback<JWKInfo, Exception>
) : Command {

    companion object {
        private const val LP_JWKS_URL = "https://%s/well-known/jwks"
        private const val TAG = "JWKSRequest"

        /**
         * The timeouts are in milliseconds, and sizeLimit is the byte cap on the fetched document,
         * in the order JWKSet.load takes them.
         */
        private const val connectTimeout: Int = 30000
        private const val readTimeout: Int = 30000
        private const val sizeLimit: Int = 300000
    }

    override fun execute() {
        ThreadPoolExecutor.execute {
            val jwksUrl = String.format(LP_JWKS_URL, domain)

            val attributes = listOf(
                OtlpAttribute(LPTelemetryAttributeKey.URL_FULL.value, OtlpValueData.StringValue(jwksUrl)),
                OtlpAttribute(LPTelemetryAttributeKey.METHOD.value, OtlpValueData.StringValue("GET"))
            )

            val span = LPTelemetryManager.begin(LPTraceType.GET_JWKS_KEY_REQ, attributes)

            var jwkSet : JWKSet? = null
            try {
                jwkSet = JWKSet.load(URL(jwksUrl), connectTimeout, readTimeout, sizeLimit)
            } catch (ex: Exception) {
                LPLog.d(TAG, "Failed to load jwkSet from: $jwksUrl")
                // The span is cancelled on failure and on an empty set, and ended only when a
                // non-empty set was read.
                span?.cancel()
                callback.onError(ex)
                return@execute
            }

            if (jwkSet != null && jwkSet.size() > 0) {
                val jwk = jwkSet.keys?.get(0)
                val keyId = jwk?.keyID
                // Looks the key up again by the first key's ID. A null ID or no match therefore
                // falls through to onSuccess(null).
                val key = jwkSet.getKeyByKeyId(keyId)
                span?.end()
                if (keyId != null && key != null) {
                    callback.onSuccess(JWKInfo(key, keyId))
                } else callback.onSuccess(null)
            } else {
                LPLog.d(TAG, "jwkSet is blank")
                span?.cancel()
                callback.onSuccess(null)
            }
        }
    }
}
