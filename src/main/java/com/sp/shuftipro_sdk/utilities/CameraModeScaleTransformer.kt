/*
 * Scales and fades each visible child by how far its center lies from the horizontal center of the
 * RecyclerView, easing along a quadratic curve. It runs only on scroll events, so children are not
 * scaled until the first scroll.
 */
package com.sp.shuftipro_sdk.utilities

import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import kotlin.math.min

class CameraModeScaleTransformer(
    private val minScale: Float,
    private val maxScale: Float
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        val centerX = recyclerView.width / 2f

        for (i in 0 until recyclerView.childCount) {
            val child = recyclerView.getChildAt(i)

            val childCenter = (child.left + child.right) / 2f
            val distanceFromCenter = abs(centerX - childCenter)

            // Divides by half the width, so 0 is the center and 1 the edge; children further out
            // are clamped to 1.
            val normalizedDistance = distanceFromCenter / (recyclerView.width / 2f)

            val clamped = min(normalizedDistance, 1f)

            // 1 at the center, 0 at or beyond the edge
            val eased = 1f - clamped

            // With minScale 0.8 and maxScale 1.0, a child halfway out has eased 0.5 and scale 1.0
            // - 0.2 × 0.75 = 0.85.
            val scale = maxScale - (maxScale - minScale) * (1f - eased * eased)

            child.scaleX = scale
            child.scaleY = scale


            // Alpha follows scale: scale 0.8 gives 0.88, and scale 1.0 gives 1.0.
            child.alpha = 0.4f + (0.6f * scale)

        }

    }
}
