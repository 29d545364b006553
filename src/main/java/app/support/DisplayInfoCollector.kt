/*
 * Builds one JSON object per display reported by DisplayManager and returns them as an array. Each
 * object holds the display's name, id, default flag, pixel size, density, flags, rotation and
 * state. A display that throws while being read is logged and skipped, so the array can be shorter
 * than the display list. A missing DisplayManager yields an empty array.
 */
package app.support

import android.content.Context
import android.hardware.display.DisplayManager
import android.os.Build
import android.util.DisplayMetrics
import android.util.Log
import android.view.Display
import com.sp.shuftipro_sdk.views.ShuftiProMainActivity
import org.json.JSONArray
import org.json.JSONObject

/**
 * Collects the metrics and flags of every display into a JSON array.
 */
internal object DisplayInfoCollector {

    fun collectDisplayInfo(context: ShuftiProMainActivity): JSONArray {
        val jsonInfo = JSONArray()
        val displayManager = context.getSystemService(Context.DISPLAY_SERVICE) as? DisplayManager

        displayManager?.displays?.forEach { display ->
            try {
                val obj = JSONObject()

                // Get display metrics
                val displayMetrics = DisplayMetrics()
                // API 30 and up read the real metrics, the full display size without removing
                // system decorations; older versions use getMetrics, which may report a smaller
                // area.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    @Suppress("DEPRECATION")
                    display.getRealMetrics(displayMetrics)
                } else {
                    @Suppress("DEPRECATION")
                    display.getMetrics(displayMetrics)
                }

                obj.put("name", display.name)
                obj.put("id", display.displayId)
                obj.put("isDefault", display.displayId == Display.DEFAULT_DISPLAY)
                obj.put("width", displayMetrics.widthPixels)
                obj.put("height", displayMetrics.heightPixels)
                obj.put("densityDpi", displayMetrics.densityDpi)
                obj.put("flags", display.flags)
                obj.put("rotation", display.rotation)
                obj.put("state", display.state)

                jsonInfo.put(obj)

            } catch (e: Exception) {
                Log.e("VirtualDisplay", "Error parsing display info", e)
            }
        }
        return jsonInfo
    }
}
