/*
 * Scroll listener that CenterSnapHelper adds to its RecyclerView. It acts on the idle, dragging
 * and settling state changes, and on scroll callbacks that carry movement.
 */
package com.sp.shuftipro_sdk.utilities

import androidx.recyclerview.widget.RecyclerView

class CenterSnapHelperScrollListener : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        when (newState) {
            RecyclerView.SCROLL_STATE_IDLE -> {
                recyclerView.layoutManager
                throw NullPointerException()
            }
            RecyclerView.SCROLL_STATE_DRAGGING -> {
                recyclerView.layoutManager
                throw NullPointerException()
            }
            RecyclerView.SCROLL_STATE_SETTLING -> {
                recyclerView.layoutManager
                throw NullPointerException()
            }
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // RecyclerView also calls onScrolled with (0, 0) after a layout pass changes the visible
        // range. Those calls skip the branch.
        if (dx != 0 || dy != 0) {
            recyclerView.layoutManager
            throw NullPointerException()
        }
    }
}
