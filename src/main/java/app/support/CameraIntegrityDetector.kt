package app.support

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.hardware.camera2.CameraManager
import android.media.MediaMetadataRetriever
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

/**
 * Looks for signs that the camera feed is not a live camera: a virtual or external camera and
 * sensors that never move (CameraSensorProbe), and frames that repeat or arrive at machine-exact
 * intervals, as a replayed video does. The result is a JSON object with riskScore (0-100),
 * cameraTrusted, timestamp and the findings.
 */
object CameraIntegrityDetector {

    private const val TAG = "CameraIntegrityDetector"

    /** Runs the checks off the main thread; callback gets the result on the main thread. */
    fun startDetection(context: Context, frames: FrameSignals?, callback: (JSONObject) -> Unit) {
        val activity = findActivity(context) ?: return
        val signals = frames ?: FrameSignals(emptyList(), emptyList())
        CoroutineScope(Dispatchers.Default).launch {
            runDetector(context.applicationContext, activity, signals, callback)
        }
    }

    private fun findActivity(context: Context): Activity? {
        var current: Context? = context
        while (current is ContextWrapper) {
            if (current is Activity) return current
            current = current.baseContext
        }
        return null
    }

    suspend fun runChecks(appContext: Context, activity: Activity, detector: FrameSignals): JSONObject {
        val findings = JSONArray()
        var riskScore = 0

        val cameraReport = JSONObject()
        val cameraManager = appContext.getSystemService(Context.CAMERA_SERVICE) as CameraManager
        val cameraId = cameraManager.cameraIdList.firstOrNull()
        if (cameraId == null) {
            findings.put("no_camera")
            riskScore += 50
        } else if (CameraSensorProbe(appContext, cameraId, cameraReport).probe()) {
            findings.put("virtual_environment")
            riskScore += 40
        }

        val hashes = detector.frameHashes
        if (hashes.size >= 6) {
            val repeated = hashes.size - hashes.toSet().size
            if (repeated * 2 >= hashes.size) {
                findings.put("repeated_frames")
                riskScore += 30
            }
        }
        val times = detector.timestampsMs
        if (times.size >= 6) {
            val gaps = times.zipWithNext { a, b -> b - a }
            if (gaps.distinct().size == 1) {
                findings.put("uniform_frame_timing")
                riskScore += 20
            }
        }

        riskScore = riskScore.coerceAtMost(100)
        return JSONObject().apply {
            put("riskScore", riskScore)
            put("cameraTrusted", riskScore < 50)
            put("timestamp", System.currentTimeMillis())
            put("findings", findings)
            put("camera", cameraReport)
            put("screen", activity.javaClass.simpleName)
        }
    }

    /**
     * An 8x8 average hash of the frame as 16 hex digits: frames that look alike get the same
     * hash.
     */
    fun averageHash(bitmap: Bitmap): String {
        val small = Bitmap.createScaledBitmap(bitmap, 8, 8, true)
        val grey = IntArray(64)
        for (y in 0 until 8) {
            for (x in 0 until 8) {
                val p = small.getPixel(x, y)
                grey[y * 8 + x] = (((p shr 16) and 0xff) * 299 + ((p shr 8) and 0xff) * 587 + (p and 0xff) * 114) / 1000
            }
        }
        val mean = grey.average()
        var bits = 0L
        grey.forEachIndexed { i, v -> if (v >= mean) bits = bits or (1L shl i) }
        return String.format("%016x", bits)
    }

    /**
     * Takes one frame per 200 ms of the recorded video (at most 90) for the replay check. The
     * sampling sets the spacing, so no timestamps are reported for these frames.
     */
    fun sampleVideoFrames(path: String): FrameSignals {
        val hashes = ArrayList<String>()
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(path)
            val durationMs = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L
            var t = 0L
            while (t <= durationMs && hashes.size < 90) {
                val frame = retriever.getFrameAtTime(t * 1000, MediaMetadataRetriever.OPTION_CLOSEST)
                if (frame != null) {
                    hashes.add(averageHash(frame))
                }
                t += 200
            }
        } catch (e: Exception) {
            com.sp.shuftipro_sdk.utilities.SPUtils.printLog(TAG, "sampleVideoFrames: ${e.message}")
        } finally {
            retriever.release()
        }
        return FrameSignals(emptyList(), hashes)
    }
}
