/*
 * Decides whether the chosen camera and the motion sensors look like real hardware. It writes each
 * finding into a JSONObject that the caller supplies. The camera's characteristics are read once
 * and folded into one camera flag. The accelerometer and gyroscope are then sampled for half a
 * second, and any all-zero reading sets a static flag. The result is true when either flag is set.
 * The suspect package list is held here as a constant, separate from that check.
 */
package com.sp.shuftipro_sdk.utilities

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.os.Build
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Holds no mutable state of its own; each call keeps its flags locally and writes only to the
 * JSONObject it is given.
 */
internal object AppThreatDetection {

    // Package names treated as suspicious when found on the device
    val suspiciousPackageNames = listOf(
        "com.topjohnwu.magisk",
        "eu.chainfire.supersu",
        "com.koushikdutta.superuser",
        "com.thirdparty.superuser",
        "com.kingo.root",
        "com.kingroot.kinguser",
        "com.alephzain.framaroot",
        "com.geohot.towelroot",
        "com.noshufou.android.su",
        "com.yellowes.su",
        "com.devadvance.rootcloak",
        "com.amphoras.hidemyroot",
        "com.forma.rootcloak",
        "com.forma.rootcloakplus",
        "com.termux",
        "jackpal.androidterm",
        "yarolegovich.materialterminal",
        "com.shellterm",
        "com.linuxonandroid",
        "org.connectbot",
        "com.androidterm",
        "com.zimperium",
        "org.zaproxy.zap",
        "com.evilsocket.dsploit",
        "com.mwr.dz",
        "org.owasp.seraphimdroid",
        "com.burp",
        "com.proxyman.android",
        "com.netmonitor",
        "com.bluestacks.appplayer",
        "com.bignox.app",
        "com.microvirt.launcher",
        "com.genymotion.cloud",
        "com.ldplayer.app",
        "com.koplayer",
        "com.memu.launcher",
        "com.androidemulator",
        "org.anbox",
        "com.ram.memory.booster.cpu.saver",
        "com.oneclickroot",
        "com.ramdroid.appquarantine",
        "com.koushikdutta.rommanager",
        "com.jrummy.liberty.toolbox",
        "com.jrummy.root.browserfree",
        "com.roottools.rootbrowser",
        "com.keramidas.TitaniumBackup",
        "com.keramidas.TitaniumBackupPro",
        "com.chelpus.luckypatch",
        "com.dimonvideo.luckypatcher",
        "com.root.checker",
        "com.rootcheck",
        "com.rootverifier",
        "com.devadvance.rootcloakplus",
        "com.forma.sudo",
        "com.forma.sudopro",
        "com.forma.rootcloakxposed",
        "com.facia.apkhackone",
        "com.facia.gtasa.fix",
        "com.king.root.guide",
        "com.facia.wpswpaguide",
        "com.android.ide",
        "com.zd.box",
        "com.root.checker.superuser",
        "com.root.toolcase.lite",
        "com.facia.nokisresolver",
        "com.device.info.infortella",
        "com.insta.inspector",
        "com.toolcase.app",
        "com.root.tutorial",
        "lbt.iyv",
        "com.dev47apps.droidcam",
        "com.e2esoft.ivcam",
        "com.obs.camera",
        "com.elgato.epoccam",
        "com.kinoni.webcam",
        "com.vibe.vibecam",
        "com.wirelesscamera.virtualcam",
    )


    /**
     * Runs on Dispatchers.Default and suspends for about 500 ms while sensor events arrive. It
     * returns true when the camera looks suspicious or any sensor event was all zeros. The
     * jsonObject is changed in place: keys for camera id, hardware level, lens facing, the
     * external and camera flags, sensor presence, the static flag and the final verdict are
     * written, so the caller can log them whatever the result.
     */
    suspend fun isLikelyVirtualEnvironment(context: Context, cameraId: String, jsonObject: JSONObject): Boolean {
        return withContext(Dispatchers.Default) {
            val cameraManager =
                context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
            val sensorManager =
                context.getSystemService(Context.SENSOR_SERVICE) as SensorManager

            // getCameraCharacteristics throws when cameraId names no camera, and nothing here
            // catches that, so the exception reaches the caller.
            val characteristics =
                cameraManager.getCameraCharacteristics(cameraId)

            // physicalCameraIds is a Set and is logged through toString; on API levels below 28
            // the field is written as an empty string instead.
            val physicalCameraId =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    characteristics.physicalCameraIds.toString()
                } else ""

            // ---- Safe Nullable Checks ----
            val hardwareLevel =
                characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL)

            // The hardware level, sensor size and lens facing can each be null; the camera check
            // below treats null in any of them as suspicious.
            val sensorSize =
                characteristics.get(CameraCharacteristics.SENSOR_INFO_PHYSICAL_SIZE)

            val lensFacing =
                characteristics.get(CameraCharacteristics.LENS_FACING)

            // ---- Hardware Level Suspicious? ----
            val isExternalCamera =
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.P &&
                        hardwareLevel != null &&
                        hardwareLevel == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_EXTERNAL

            // Example: a FULL-level camera with a lens facing and a nonzero sensor size gives
            // false here, and the sensor check decides. A LEGACY camera gives true whatever its
            // other values are, and so does any camera whose level is outside 0..5.
            val cameraSuspicious =
                hardwareLevel == null ||
                        hardwareLevel == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY ||
                        hardwareLevel !in 0..5 ||
                        lensFacing == null ||
                        sensorSize == null ||
                        sensorSize.width == 0f ||
                        sensorSize.height == 0f ||
                        isExternalCamera

            // ---- JSON logging ----
            jsonObject.put("physicalCameraId", physicalCameraId)
            // Falls back to the text "null" so the key is still written; org.json's put removes
            // the key when given a null value.
            jsonObject.put("hardwareLevel", hardwareLevel ?: "null")
            jsonObject.put("lensFacing", lensFacing ?: "null")
            jsonObject.put("isExternalCamera", isExternalCamera)
            jsonObject.put("cameraSuspicious", cameraSuspicious)

            // ---- Sensors ----
            val accelerometer =
                sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
            val gyroscope =
                sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE)

            // Sensor presence is logged, but the verdict does not use it; a missing sensor only
            // means that sensor cannot set the static flag.
            jsonObject.put("hasAccelerometer", accelerometer != null)
            jsonObject.put("hasGyroscope", gyroscope != null)

            // Starts false and is never set back, so one all-zero event from either sensor is
            // enough. For example, a single accelerometer reading of 0, 0, 0 followed by nonzero
            // readings still leaves it true.
            var isSensorStatic = false

            val listener = object : SensorEventListener {
                override fun onSensorChanged(event: SensorEvent) {
                    if (event.values.all { it == 0f }) {
                        isSensorStatic = true
                    }
                }

                override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
            }

            // The same listener serves both sensors, so an all-zero event from either one sets the
            // shared flag.
            sensorManager.registerListener(
                listener,
                accelerometer,
                SensorManager.SENSOR_DELAY_UI
            )

            sensorManager.registerListener(
                listener,
                gyroscope,
                SensorManager.SENSOR_DELAY_UI
            )

            // The finally block unregisters the listener even if the coroutine is cancelled during
            // the delay, so no sensor callbacks outlive this call.
            try {
                delay(500)
            } finally {
                sensorManager.unregisterListener(listener)
            }
            // Read only after unregistering, so it reflects just the events delivered during the
            // 500 ms window.
            jsonObject.put("isSensorStatic", isSensorStatic)

            // ---- Final Decision ----
            val isVirtual =
                cameraSuspicious || isSensorStatic

            // The verdict is logged alongside the flags it came from, so a stored JSON record
            // shows which check produced it.
            jsonObject.put("isLikelyVirtualEnvironment", isVirtual)

            isVirtual
        }
    }

}
