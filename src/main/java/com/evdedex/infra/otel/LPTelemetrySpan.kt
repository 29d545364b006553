package com.evdedex.infra.otel

import com.evdedex.infra.log.LPLog
import com.evdedex.infra.otel.models.OtlpAttribute
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A started span. It finishes once: the first of [end] or [cancel] wins and later calls are
 * ignored.
 */
class LPTelemetrySpan internal constructor(
    val traceType: LPTraceType,
    val attributes: List<OtlpAttribute>,
    private val startNanos: Long = System.nanoTime()
) {
    private val finished = AtomicBoolean(false)

    /** Finishes the span as successful and logs its duration. */
    fun end() = finish("ok")

    /** Finishes the span as failed or abandoned. */
    fun cancel() = finish("cancelled")

    private fun finish(status: String) {
        if (!finished.compareAndSet(false, true)) return
        val millis = (System.nanoTime() - startNanos) / 1_000_000
        LPLog.d(TAG, "${traceType.name} $status after $millis ms $attributes")
    }

    private companion object {
        const val TAG = "LPTelemetry"
    }
}
