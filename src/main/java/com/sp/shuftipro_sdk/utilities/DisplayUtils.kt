/*
 * Builds a JSON array with one object per display that the system DisplayManager reports. Each
 * object holds the display's name, id, whether it is the default display, its pixel size, density,
 * flags, rotation and state.
 */
package com.sp.shuftipro_sdk.utilities

import android.content.Context
import android.hardware.display.DisplayManager
import android.os.Build
import android.util.DisplayMetrics
import android.util.Log
import android.view.Display
import com.sp.shuftipro_sdk.views.ShuftiProMainActivity
import org.json.JSONArray
import org.json.JSONObject

object DisplayUtils {
    // Helper function to collect display information
    fun collectDisplayInfo(context: ShuftiProMainActivity): JSONArray {
        val displaysArray = JSONArray()

        // Check for multiple displays
        val displayManager = context.getSystemService(Context.DISPLAY_SERVICE) as? DisplayManager
        // If the display service is missing or not a DisplayManager, the safe call skips the loop
        // and an empty array is returned.
        displayManager?.displays?.forEach { display ->
            try {
                val displayObj = JSONObject()
                val displayMetrics = DisplayMetrics()

                // Get metrics for this specific display
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    display.getRealMetrics(displayMetrics)
                } else {
                    @Suppress("DEPRECATION")
                    display.getMetrics(displayMetrics)
                }

                displayObj.put("name", display.name)
                displayObj.put("id", display.displayId)
                displayObj.put("isDefault", display.displayId == Display.DEFAULT_DISPLAY)
                displayObj.put("width", displayMetrics.widthPixels)
                displayObj.put("height", displayMetrics.heightPixels)
                displayObj.put("densityDpi", displayMetrics.densityDpi)
                displayObj.put("flags", display.flags)
                // rotation, flags and state are stored as the platform's raw int constants, not
                // names.
                displayObj.put("rotation", display.rotation)
                displayObj.put("state", display.state)

                displaysArray.put(displayObj)
            } catch (e: Exception) {
                Log.e("VirtualDisplay", "Error parsing display info", e)
            }
        }
        return displaysArray
    }
}
