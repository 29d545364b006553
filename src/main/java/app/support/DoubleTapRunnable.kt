/*
 * Hands the event to zoom's double tap, recycles it, then removes this runnable from zoom's
 * callbacks.
 */
package app.support

import android.view.MotionEvent
import com.sp.shuftipro_sdk.utilities.ZoomClass

internal class DoubleTapRunnable(
    private val zoom: ZoomClass,
    private val event: MotionEvent,
) : Runnable {
    override fun run() {
        zoom.onDoubleTap(event)
        event.recycle()
        zoom.removeCallbacks(this)
    }
}
