/*
 * Flags a possibly virtual camera setup from two sources: the static characteristics of cameraId
 * and half a second of accelerometer and gyroscope readings. probe() writes each finding into the
 * caller's json as it goes, so the camera fields are already stored if the coroutine is cancelled
 * during the sampling wait. It then records and returns whether either source looked suspicious.
 * It must be called from a coroutine because it suspends for the sample.
 */
package app.support

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CameraMetadata
import android.os.Build
import kotlinx.coroutines.delay
import org.json.JSONObject

/**
 * Examines camera hardware metadata and live sensor inputs to flag environments
 * that look virtual.
 */
internal class CameraSensorProbe(
    private val context: Context,
    private val cameraId: String,
    private val json: JSONObject
) {
    /**
     * Probes camera characteristics and sensor readings, updating [json] with findings.
     */
    suspend fun probe(): Boolean {
        val cameraManager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
        val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager

        val characteristics = cameraManager.getCameraCharacteristics(cameraId)
        // Physical camera IDs exist only from API 28; on older versions the field is recorded as
        // an empty string.
        val hexCameraId = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            characteristics.physicalCameraIds.toString()
        } else ""
        val hardwareLevel =
            characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL)
        val sensorInfoPhysicalSize =
            characteristics.get(CameraCharacteristics.SENSOR_INFO_PHYSICAL_SIZE)
        val lensFacing = characteristics.get(CameraCharacteristics.LENS_FACING)

        val isExternalCamera =
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && hardwareLevel != null &&
                    hardwareLevel == CameraMetadata.INFO_SUPPORTED_HARDWARE_LEVEL_EXTERNAL

        // A missing level, the legacy level, or any value outside 0..5 all count as limited.
        val isLimitedOrDeprecated = hardwareLevel == null || hardwareLevel == CameraMetadata.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY ||
                hardwareLevel !in 0..5
        // A camera needs a known facing and a non-zero physical sensor size; e.g. a 0×0 size makes
        // hasPhysicalAttrs false and so badCamera true.
        val hasPhysicalAttrs = lensFacing != null && sensorInfoPhysicalSize != null &&
                sensorInfoPhysicalSize.width != 0f && sensorInfoPhysicalSize.height != 0f

        val badCamera = isLimitedOrDeprecated || !hasPhysicalAttrs || isExternalCamera

        json.put("physicalCameraId", hexCameraId)
        json.put("hardwareLevel", hardwareLevel ?: "null")
        json.put("lensFacing", lensFacing ?: "null")
        json.put("isExternalCamera", isExternalCamera)
        json.put("cameraSuspicious", badCamera)

        val accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        val gyroscope = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE)

        json.put("hasAccelerometer", accelerometer != null)
        json.put("hasGyroscope", gyroscope != null)

        // Set from the listener callbacks. One all-zero event from either sensor during the sample
        // is enough to mark it true, and nothing resets it.
        var isSensorStatic = false

        val sensorListener = object : SensorEventListener {
            override fun onSensorChanged(event: SensorEvent) {
                if (event.sensor.type == Sensor.TYPE_ACCELEROMETER || event.sensor.type == Sensor.TYPE_GYROSCOPE) {
                    val zeroValues = event.values.all { it == 0f }
                    if (zeroValues) isSensorStatic = true
                }
            }

            override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
        }

        sensorManager.registerListener(sensorListener, accelerometer, SensorManager.SENSOR_DELAY_UI)
        sensorManager.registerListener(sensorListener, gyroscope, SensorManager.SENSOR_DELAY_UI)

        // The finally block unregisters the listener even when the delay is cancelled, so it never
        // outlives the probe.
        try {
            delay(500) // gather a brief sample
        } finally {
            sensorManager.unregisterListener(sensorListener)
        }

        json.put("isSensorStatic", isSensorStatic)

        // e.g. a full-level built-in camera with a real sensor size still yields true if a single
        // all-zero gyroscope event arrived.
        val likelyVirtual = badCamera || isSensorStatic
        json.put("isLikelyVirtualEnvironment", likelyVirtual)

        return likelyVirtual
    }
}
