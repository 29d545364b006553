/*
 * Reports once whether the activity's screen is being recorded, on API 35 and later. It registers
 * a screen-recording callback only to read the state that registration returns, then removes the
 * callback at once. The state becomes a Pair of a visible flag and a description, and any failure
 * gives false with a reason.
 */
package app.support

import android.app.Activity
import android.os.Build
import android.view.WindowManager
import androidx.annotation.RequiresApi
import java.util.function.Consumer

@RequiresApi(Build.VERSION_CODES.VANILLA_ICE_CREAM)
internal class ScreenRecordingCheck(private val activity: Activity) {
    suspend operator fun invoke(): Pair<Boolean, String> {
        return try {
            val windowManager = activity.getWindowManager()
            val callback = Consumer<Int> { state ->
                 onScreenRecordingChanged(state)
            }
            val initial = windowManager.addScreenRecordingCallback(
                    activity.getMainExecutor(), callback
                )
            windowManager.removeScreenRecordingCallback(callback)
            Pair(initial == WindowManager.SCREEN_RECORDING_STATE_VISIBLE, "screenRecordingState=$initial (api35)")
        } catch (e: SecurityException) {
            Pair(false, "DETECT_SCREEN_RECORDING permission missing")
        } catch (t: Throwable) {
            Pair(false, "screen-recording query failed: ${t.message}")
        }
    }

    // Only the state returned on registration is used; later changes are ignored.
    private fun onScreenRecordingChanged(state: Int) {
    }
}
