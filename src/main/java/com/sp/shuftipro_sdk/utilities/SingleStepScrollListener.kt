/*
 * Limits each fling of a RecyclerView that uses a LinearLayoutManager to a single item. When a
 * drag starts, it records the adapter position of the child under the view's center. When the
 * scroll begins settling, it finds the child now at the center. If that child is more than one
 * position away, it smooth-scrolls to the neighbour of the recorded item. Returning to idle clears
 * the record, so each gesture is measured from its own start.
 */
package com.sp.shuftipro_sdk.utilities

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.absoluteValue

class SingleStepScrollListener : RecyclerView.OnScrollListener() {
    /**
     * Holds the center child's position from when the current drag began, or NO_POSITION if none
     * is known. Settling does nothing while this is NO_POSITION.
     */
    private var lastPosition = RecyclerView.NO_POSITION

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)

        when (newState) {
            RecyclerView.SCROLL_STATE_IDLE -> lastPosition = RecyclerView.NO_POSITION

            RecyclerView.SCROLL_STATE_DRAGGING -> {
                // Store initial center item position
                val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                val centerX = recyclerView.width / 2
                val centerY = recyclerView.height / 2

                val centerView = if (layoutManager.orientation == LinearLayoutManager.HORIZONTAL) {
                    recyclerView.findChildViewUnder(centerX.toFloat(), centerY.toFloat())
                } else {
                    recyclerView.findChildViewUnder(centerX.toFloat(), centerY.toFloat())
                }

                lastPosition = centerView?.let {
                    layoutManager.getPosition(it)
                } ?: RecyclerView.NO_POSITION
            }

            RecyclerView.SCROLL_STATE_SETTLING -> {
                // Force single-item movement during fling
                val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                val centerX = recyclerView.width / 2
                val centerY = recyclerView.height / 2

                val currentView = if (layoutManager.orientation == LinearLayoutManager.HORIZONTAL) {
                    recyclerView.findChildViewUnder(centerX.toFloat(), centerY.toFloat())
                } else {
                    recyclerView.findChildViewUnder(centerX.toFloat(), centerY.toFloat())
                }

                val currentPosition = currentView?.let {
                    layoutManager.getPosition(it)
                } ?: RecyclerView.NO_POSITION

                // If no child lies under the center at either moment, the scroll is left alone.
                if (lastPosition != RecyclerView.NO_POSITION && currentPosition != RecyclerView.NO_POSITION) {
                    val delta = currentPosition - lastPosition

                    // Allow movement by only 1 position in the scroll direction
                    if (delta.absoluteValue > 1) {
                        // Example: a drag starting at 4 that settles at 7 gives delta 3 and target
                        // 5, while one settling at 1 gives target 3. The clamp keeps the target
                        // between 0 and itemCount - 1.
                        val targetPosition = if (delta > 0) {
                            lastPosition + 1
                        } else {
                            lastPosition - 1
                        }.coerceIn(0, layoutManager.itemCount - 1)

                        // Smooth scroll to adjacent position
                        recyclerView.smoothScrollToPosition(targetPosition)
                    }
                }
            }
        }
    }
}
