/*
 * Runs the CameraIntegrityDetector checks on the caller's dispatcher, then hands the JSON result
 * to callback on the main thread.
 */
package app.support

import android.app.Activity
import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

suspend fun runDetector(
    appContext: Context,
    activity: Activity,
    detector: FrameSignals,
    callback: (JSONObject) -> Unit
) {
    val result = try {
        CameraIntegrityDetector.runChecks(appContext, activity, detector)
    } catch (e: Throwable) {
        // Any Throwable is turned into a fallback result with the same keys: riskScore 0,
        // cameraTrusted false, empty findings and the error message. The callback therefore gets a
        // result object on failure too.
        JSONObject().apply {
            put("riskScore", 0)
            put("cameraTrusted", false)
            put("timestamp", System.currentTimeMillis())
            put("error", "detector_failed: ${e.message}")
            put("findings", JSONArray())
        }
    }

    withContext(Dispatchers.Main) {
        callback(result)
    }
}
