/*
 * Samples accelerometer and proximity readings for five seconds and reports one SensorStatus for
 * posture, movement and whether the device seems handheld. start() clears the buffers, posts
 * sensor registration to the main looper and launches a Default-dispatcher coroutine that waits,
 * unregisters, copies the buffers under lock and computes the flags. onSensorChanged appends
 * readings under the same lock. onResult is invoked once per start() from that background
 * coroutine, not from the main thread.
 */
package app.support

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.abs
import kotlin.math.sqrt

class SensorCollector(
    context: FragmentActivity,
    private val onResult: (SensorStatus) -> Unit
) : SensorEventListener {

    private val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    private val accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
    private val proximitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY)

    /**
     * Each entry is a copied x, y, z accelerometer triple.
     */
    private val accelData = mutableListOf<FloatArray>()
    private val movementMagnitudes = mutableListOf<Double>()
    private val proximityReadings = mutableListOf<Boolean>()

    /**
     * Guards the buffers shared between onSensorChanged and the coroutine's snapshot.
     */
    private val lock = Any()

    fun start() {
        accelData.clear()
        movementMagnitudes.clear()
        proximityReadings.clear()

        // Registration is posted to the main looper, while the five-second timer below starts at
        // once in parallel.
        Handler(Looper.getMainLooper()).post { registerSensors(this) }

        CoroutineScope(Dispatchers.Default).launch {
            delay(5000L)
            // Unregistering before the snapshot stops new samples, so the copies hold the whole
            // window.
            sensorManager.unregisterListener(this@SensorCollector)

            val copyAccelData: List<FloatArray>
            val copyProximityReadings: List<Boolean>
            // The snapshot is taken under lock so that late events cannot change the lists during
            // the computation.
            synchronized(lock) {
                copyAccelData = accelData.toList()
                copyProximityReadings = proximityReadings.toList()
            }

            // With no accelerometer samples, because the sensor is absent or no sample arrived in
            // time, every flag is false even if proximity data exists.
            if (copyAccelData.isEmpty()) {
                onResult(
                    SensorStatus(
                        false,
                        false,
                        false,
                        false,
                        false
                    )
                )
                return@launch
            }

            val avgX = copyAccelData.map { it[0] }.average()
            val avgY = copyAccelData.map { it[1] }.average()
            val avgZ = copyAccelData.map { it[2] }.average()

            // Averages are in m/s². Averages (0.3, 0.5, 9.7) put gravity on Z and give floor=true.
            // Averages (0.5, 9.6, 1.2) put gravity on Y and give table=true. Anything else counts
            // as tilted.
            val floor = abs(avgZ) > 9.0 && abs(avgX) < 2.0 && abs(avgY) < 2.0
            val table = abs(avgY) > 9.0 && abs(avgX) < 2.0 && abs(avgZ) < 4.0
            val tilted = !floor && !table

            // This is the Euclidean distance between consecutive samples, so gravity cancels and a
            // still device gives values near 0; n samples give n-1 deltas.
            val deltaMovement = copyAccelData
                .zipWithNext { a, b ->
                    sqrt(
                        (b[0] - a[0]) * (b[0] - a[0]) +
                                (b[1] - a[1]) * (b[1] - a[1]) +
                                (b[2] - a[2]) * (b[2] - a[2])
                    ).toDouble()
                }

            // A single sample yields no deltas and counts as not moving.
            val avgMovement = if (deltaMovement.isNotEmpty()) {
                deltaMovement.sum() / deltaMovement.size
            } else {
                0.0
            }
            // Deltas of 0.05, 0.2 and 0.08 average 0.11, which is above 0.1, so moving is true.
            val moving = avgMovement > 0.1

            // More than 30% of readings must be near: 1 of 3 (0.333) gives true, while 3 of 10
            // (exactly 0.3) gives false.
            val handheld = if (copyProximityReadings.isNotEmpty()) {
                (copyProximityReadings.count { it }.toDouble() / copyProximityReadings.size) > 0.3
            } else {
                false
            }

            Log.d("SensorCollector", "avgX=$avgX avgY=$avgY avgZ=$avgZ")
            Log.d("SensorCollector", "isOnFloor=$floor isStraight=$table isTilted=$tilted")

            // The flags are passed by position in the order floor, tilted, table, moving,
            // handheld.
            onResult(
                SensorStatus(
                    floor,
                    tilted,
                    table,
                    moving,
                    handheld
                )
            )
        }
    }

    /**
     * Runs on the listener's delivery thread. values is copied because the framework may reuse
     * SensorEvent objects.
     */
    override fun onSensorChanged(event: SensorEvent) {
        synchronized(lock) {
            when (event.sensor.type) {
                Sensor.TYPE_ACCELEROMETER -> {
                    val copy = event.values.copyOf()
                    accelData.add(copy)
                    val magnitude = sqrt(copy[0] * copy[0] + copy[1] * copy[1] + copy[2] * copy[2]).toDouble()
                    movementMagnitudes.add(magnitude)
                    Log.d("SensorCollector", "Accel: ${copy.joinToString()}")
                }
                Sensor.TYPE_PROXIMITY -> {
                    proximitySensor?.let { sensor ->
                        val isNear = event.values[0] < sensor.maximumRange
                        proximityReadings.add(isNear)
                        Log.d("SensorCollector", "Proximity: ${event.values[0]} -> Near=$isNear")
                    }
                }
            }
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    /**
     * A missing sensor is skipped, so a device without proximity still collects accelerometer data
     * and reports handheld=false.
     */
    private fun registerSensors(collector: SensorCollector) {
        collector.accelerometer?.also { sensor ->
            collector.sensorManager.registerListener(collector, sensor, SensorManager.SENSOR_DELAY_UI)
        }
        collector.proximitySensor?.also { sensor ->
            collector.sensorManager.registerListener(collector, sensor, SensorManager.SENSOR_DELAY_UI)
        }
    }
}
