/*
 * Scales and fades each visible RecyclerView child on every scroll, based on how far its
 * horizontal center lies from the list's center.
 */
package app.support

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/**
 * Smoothly scales items in carousel based on distance from center
 */
class CarouselScaleListener(
    private val minScale: Float,
    private val maxScale: Float
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val centerX = recyclerView.width / 2f
        val childCount = recyclerView.childCount
        for (i in 0 until childCount) {
            val child = recyclerView.getChildAt(i)
            val childCenter = (child.left + child.right) / 2f
            val distance = abs(centerX - childCenter)
            // Distance is taken as a fraction of half the width and capped at 1, so a child
            // centered at or beyond the edge gets minScale.
            val normalizedDistance = (distance / (recyclerView.width / 2f)).coerceAtMost(1f)
            val closeness = 1f - normalizedDistance

            // Reverse: center = max, edges = min
            val reverseScale = maxScale - (maxScale - minScale) * (1f - closeness * closeness)
            child.scaleX = reverseScale
            child.scaleY = reverseScale

            // Fade along with the scale
            child.alpha = 0.4f + 0.6f * reverseScale
        }
    }
}
