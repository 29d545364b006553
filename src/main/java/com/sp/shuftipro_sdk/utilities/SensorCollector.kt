/*
 * Samples the accelerometer and proximity sensor for five seconds and reports a single
 * SensorStatus describing the device's pose, its motion and whether something was near. start
 * clears the buffers, posts listener registration to the main thread and launches a coroutine that
 * waits 5000 ms, unregisters the listener and calls processSensorData. onSensorChanged appends
 * readings under lock, and processSensorData copies them under the same lock before computing.
 * onResult is invoked once per start call, from a Default-dispatcher thread.
 */
package com.sp.shuftipro_sdk.utilities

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

class SensorCollector(context: FragmentActivity, private val onResult: (SensorStatus) -> Unit) : SensorEventListener {

    private val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    private val accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
    /**
     * Either sensor is null on a device without it. registerSensors then skips that sensor, and
     * its list stays empty.
     */
    private val proximitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY)

    private val accelSamples = mutableListOf<FloatArray>()
    private val accelMagnitudes = mutableListOf<Double>()
    /**
     * Holds one entry per proximity event. An entry is true when the reading was below the
     * sensor's maximum range.
     */
    private val proximityNear = mutableListOf<Boolean>()

    private val lock = Any() // For thread safety

    fun start() {
        accelSamples.clear()
        accelMagnitudes.clear()
        proximityNear.clear()

        Handler(Looper.getMainLooper()).post {
            registerSensors()
        }
        // This is the collection window. The coroutine sleeps 5000 ms and stops listening before
        // it computes the result.
        CoroutineScope(Dispatchers.Default).launch {
            delay(5000)
            sensorManager.unregisterListener(this@SensorCollector)
            processSensorData()
        }
    }

    override fun onSensorChanged(event: SensorEvent) {
        synchronized(lock) { // Thread-safe collection
            when (event.sensor.type) {
                Sensor.TYPE_ACCELEROMETER -> {
                    // Copying keeps each stored sample independent of the event's values array.
                    val values = event.values.copyOf()
                    accelSamples.add(values)

                    // Add movement tracking
                    val magnitude = sqrt(values[0] * values[0] +
                            values[1] * values[1] +
                            values[2] * values[2])
                    accelMagnitudes.add(magnitude.toDouble())
                    Log.d("SensorCollector", "Accel: ${values.joinToString()}")
                }
                Sensor.TYPE_PROXIMITY -> {
                    proximitySensor?.let {
                        val isNear = event.values[0] < it.maximumRange
                        proximityNear.add(isNear)
                        Log.d("SensorCollector", "Proximity: ${event.values[0]} -> Near=$isNear")
                    }
                }
            }
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        // Not needed
    }

    private fun registerSensors() {
        accelerometer?.also {
            sensorManager.registerListener(this, it, SensorManager.SENSOR_DELAY_UI)
        }
        proximitySensor?.also {
            sensorManager.registerListener(this, it, SensorManager.SENSOR_DELAY_UI)
        }
    }

    private fun processSensorData() {
        // Takes a snapshot under lock, so the calculations below work on fixed copies.
        val (safeAccels, safeProxies) = synchronized(lock) {
            accelSamples.toList() to proximityNear.toList()
        }

        // Without accelerometer data, for example on a device with no accelerometer, the result is
        // an all-false status.
        if (safeAccels.isEmpty()) {
            onResult(SensorStatus(false, false, false, false, false))
            return
        }

        val avgX = safeAccels.map { it[0] }.average()
        val avgY = safeAccels.map { it[1] }.average()
        val avgZ = safeAccels.map { it[2] }.average()

        // The averages in m/s² decide the pose. (0.1, 0.2, 9.8) is on the floor, (0.3, 9.7, 1.0)
        // is straight, and (0, 6.9, 6.9) matches neither and counts as tilted.
        val isOnFloor = abs(avgZ) > 9.0 && abs(avgX) < 2.0 && abs(avgY) < 2.0
        val isStraight = abs(avgY) > 9.0 && abs(avgX) < 2.0 && abs(avgZ) < 4.0
        val isTilted = !isOnFloor && !isStraight

        val movementThreshold = 0.1
        // Computes the mean step between consecutive samples. Readings (0,0,9.8), (0,0.3,9.8),
        // (0,0.3,9.8) give (0.3+0)/2 = 0.15, which is above 0.1, so the device counts as moving.
        // With a single sample the result is 0.0/0, which is NaN and compares false, so the device
        // counts as not moving.
        val movementScore = safeAccels.zipWithNext().sumOf { (a, b) ->
            sqrt((b[0] - a[0]) * (b[0] - a[0]) +
                    (b[1] - a[1]) * (b[1] - a[1]) +
                    (b[2] - a[2]) * (b[2] - a[2])).toDouble()
        } / (safeAccels.size - 1)
        val isMoving = movementScore > movementThreshold

        val objectNearThreshold = 0.3 // 30% of samples showing proximity
        // More than 30% of readings must be near. 3 of 10 gives exactly 0.3 and is not nearby,
        // while 4 of 10 is nearby. With no proximity readings the result is not nearby.
        val isNearby = safeProxies.isNotEmpty() &&
                (safeProxies.count { it }.toDouble() / safeProxies.size) > objectNearThreshold

        Log.d("SensorCollector", "avgX=$avgX avgY=$avgY avgZ=$avgZ")
        Log.d("SensorCollector", "isOnFloor=$isOnFloor isStraight=$isStraight isTilted=$isTilted")

        onResult(SensorStatus(
            isDeviceOnFloor = isOnFloor,
            isDeviceTilted = isTilted,
            isDeviceStraight = isStraight,
            isDeviceMoving = isMoving,
            isObjectNearby = isNearby
        ))
    }
}
