/*
 * Snaps a RecyclerView to the item LinearSnapHelper picks and moves at most one item per fling,
 * with a quick animation. attachToRecyclerView keeps the view's context and moves the shared
 * scroll listener from the previous view to the new one. createScroller uses that context to build
 * the snap animation. findTargetSnapPosition chooses the item to land on from the current snap
 * view and the fling direction.
 */
package com.sp.shuftipro_sdk.utilities

import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import kotlin.math.max

class CenterSnapHelper : LinearSnapHelper() {

    private var snapPosition = 0
    private var recyclerView: RecyclerView? = null
    private var context: Context? = null
    private var lastReportedPosition = 0
    /**
     * A single instance, so the same listener object can be removed from a previous RecyclerView
     * when the helper is attached somewhere else.
     */
    private val scrollListener = CenterSnapHelperScrollListener()

    override fun attachToRecyclerView(recyclerView: RecyclerView?) {
        // Runs before this.recyclerView is overwritten, while it still points at the old view.
        this.recyclerView?.removeOnScrollListener(scrollListener)
        super.attachToRecyclerView(recyclerView)
        this.context = recyclerView?.context
        this.recyclerView = recyclerView
        recyclerView?.addOnScrollListener(scrollListener)
    }

    override fun createScroller(layoutManager: RecyclerView.LayoutManager): RecyclerView.SmoothScroller? {
        // Returning null means the snap helper has no scroller for this layout manager, so no
        // animated snap happens.
        if (layoutManager !is RecyclerView.SmoothScroller.ScrollVectorProvider) return null
        // Before the helper is attached there is no context, so the library's default scroller is
        // used instead.
        val ctx = context ?: return super.createScroller(layoutManager)
        val self = this

        return object : LinearSmoothScroller(ctx) {

            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                // This is milliseconds per pixel, about 100 ms per inch. At 480 dpi it is roughly
                // 0.21 ms per pixel, but the clamps below bound the final duration either way.
                return 100f / displayMetrics.densityDpi
            }

            override fun getVerticalSnapPreference(): Int = SNAP_TO_START
            override fun getHorizontalSnapPreference(): Int = SNAP_TO_START

            override fun calculateTimeForDeceleration(dx: Int): Int {
                // Every snap animation lasts between 50 and 250 ms, however long the distance. For
                // example, a far jump is capped at 250 ms.
                return super.calculateTimeForDeceleration(dx).coerceIn(50, 250)
            }

            override fun calculateTimeForScrolling(dx: Int): Int {
                return super.calculateTimeForScrolling(dx).coerceIn(50, 250)
            }

            override fun onTargetFound(targetView: View, state: RecyclerView.State, action: Action) {
                // The distance comes from the snap helper rather than from the snap preferences.
                // The view therefore ends where LinearSnapHelper places it, which is centred in
                // the layout.
                val snapDistance = self.calculateDistanceToFinalSnap(layoutManager, targetView)
                if (snapDistance != null) {
                    val dx = snapDistance[0]
                    val dy = snapDistance[1]
                    val time = calculateTimeForDeceleration(max(abs(dx), abs(dy)))
                    if (time > 0) {
                        action.update(dx, dy, time, mDecelerateInterpolator)
                    }
                }
            }
        }
    }

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager?): View? {
        return super.findSnapView(layoutManager)
    }

    /**
     * Any fling above 20 px/s moves exactly one item toward the fling direction, clamped to the
     * list bounds. The horizontal velocity is checked before the vertical one. For example, with 5
     * items and the snap view at 3, velocityX 1500 gives 4. At position 4 it stays at 4, and a
     * velocity of 10 stays at 3.
     */
    override fun findTargetSnapPosition(layoutManager: RecyclerView.LayoutManager?, velocityX: Int, velocityY: Int): Int {
        if (layoutManager !is RecyclerView.SmoothScroller.ScrollVectorProvider) return RecyclerView.NO_POSITION
        val view = super.findSnapView(layoutManager) ?: return RecyclerView.NO_POSITION
        val pos = layoutManager.getPosition(view)
        if (pos == RecyclerView.NO_POSITION) return RecyclerView.NO_POSITION

        val itemCount = layoutManager.itemCount
        val velocityThreshold = 20

        return when {
            velocityX > velocityThreshold -> if (pos + 1 < itemCount) pos + 1 else pos
            velocityX < -velocityThreshold -> if (pos - 1 >= 0) pos - 1 else pos
            velocityY > velocityThreshold -> if (pos + 1 < itemCount) pos + 1 else pos
            velocityY < -velocityThreshold -> if (pos - 1 >= 0) pos - 1 else pos
            else -> pos
        }
    }
}
