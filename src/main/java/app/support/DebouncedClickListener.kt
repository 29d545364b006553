package app.support

import android.os.SystemClock

internal class DebouncedClickListener(
    private val minIntervalMs: Int,
    private val onSafeCLick: (android.view.View) -> Unit,
) : android.view.View.OnClickListener {
    private var lastClickTime: Long = 0L

    // Ignores clicks that come within minIntervalMs of the last accepted one
    override fun onClick(view: android.view.View) {
        // elapsedRealtime ignores wall-clock changes, so changing the device time cannot block or
        // release clicks.
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickTime < minIntervalMs) return
        lastClickTime = SystemClock.elapsedRealtime()
        onSafeCLick(view)
    }
}
