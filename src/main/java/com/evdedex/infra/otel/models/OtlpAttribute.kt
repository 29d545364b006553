package com.evdedex.infra.otel.models

/**
 * One key/value attribute of a span.
 */
data class OtlpAttribute(val key: String, val value: OtlpValueData)
