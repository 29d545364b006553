package com.evdedex.infra.otel

/**
 * Span attribute keys, named as in the OpenTelemetry semantic conventions for HTTP.
 */
enum class LPTelemetryAttributeKey(val value: String) {
    URL_FULL("url.full"),
    METHOD("http.request.method")
}
