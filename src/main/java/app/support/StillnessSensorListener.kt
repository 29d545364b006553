/*
 * Sets the shared stillFlag to true when a sensor event reports all-zero values; nothing here sets
 * it back to false.
 */
package app.support

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import kotlin.jvm.internal.Ref

class StillnessSensorListener(
    private val stillFlag: Ref.BooleanRef,
) : SensorEventListener {
    override fun onSensorChanged(event: SensorEvent) {
        // Exact comparison: any nonzero component, however small, counts as movement.
        val movementDetected = event.values.any { it != 0f }
        if (!movementDetected) {
            stillFlag.element = true
        }
    }

    @Suppress("EmptyFunctionBlock")
    override fun onAccuracyChanged(
        sensor: Sensor?,
        accuracy: Int,
    ) = Unit
}
