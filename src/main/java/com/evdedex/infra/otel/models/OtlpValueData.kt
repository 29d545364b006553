package com.evdedex.infra.otel.models

/**
 * The value of a span attribute.
 */
sealed class OtlpValueData {
    data class StringValue(val value: String) : OtlpValueData()
}
