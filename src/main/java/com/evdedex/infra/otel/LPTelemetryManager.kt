package com.evdedex.infra.otel

import com.evdedex.infra.otel.models.OtlpAttribute

/**
 * Starts spans for traced operations. The caller must finish each span with end() or cancel().
 */
object LPTelemetryManager {

    @JvmStatic
    fun begin(traceType: LPTraceType, attributes: List<OtlpAttribute>): LPTelemetrySpan? =
        LPTelemetrySpan(traceType, attributes)
}
