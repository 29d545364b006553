package com.evdedex.infra.otel

/**
 * The operations the SDK traces; the name becomes the span name.
 */
enum class LPTraceType {
    GET_JWKS_KEY_REQ
}
