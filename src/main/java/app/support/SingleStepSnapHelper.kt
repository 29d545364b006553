/*
 * Snap helper for a horizontal RecyclerView that picks targets relative to a shared lastPosition
 * counter rather than the layout's own position. findSnapView measures children against the center
 * of the recyclerView passed in. findTargetSnapPosition reads lastPosition but never writes it,
 * and calculateDistanceToFinalSnap returns the horizontal offset that centers a child. The owner
 * of lastPosition has to keep it updated after each selection.
 */
package app.support

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.sp.shuftipro_sdk.utilities.SingleStepRecyclerView
import kotlin.jvm.internal.Ref
import kotlin.math.abs

/**
 * Moves at most one step from the current position: a fling goes one step in its direction; otherwise
 * it goes one step when the nearest child's center is more than a sixth of the width off center, else stays.
 */
class SingleStepSnapHelper(
    private val lastPosition: Ref.IntRef,
    private val items: List<String>,
    private val recyclerView: SingleStepRecyclerView,
) : LinearSnapHelper() {
    /**
     * Scans only attached children and returns the one whose horizontal center is closest to the
     * view's center. On a tie the earlier child wins because the comparison is strict. Returns
     * null for non-linear layout managers or when no child is attached.
     */
    override fun findSnapView(layoutManager: RecyclerView.LayoutManager?): View? {
        if (layoutManager !is LinearLayoutManager) return null
        val recyclerCenterPoint = recyclerView.width / 2
        var nearestView: View? = null
        var nearestDistance = Int.MAX_VALUE
        for (i in 0 until recyclerView.childCount) {
            val child = recyclerView.getChildAt(i)
            val childCenterX = (child.left + child.right) / 2
            val distanceFromCenter = abs(recyclerCenterPoint - childCenterX)

            if (distanceFromCenter < nearestDistance) {
                nearestDistance = distanceFromCenter
                nearestView = child
            }
        }
        return nearestView
    }

    override fun findTargetSnapPosition(layoutManager: RecyclerView.LayoutManager?, velocityX: Int, velocityY: Int): Int {
        if (layoutManager !is LinearLayoutManager) return RecyclerView.NO_POSITION

        // Only the sign of velocityX matters, not the speed, and results are clamped to the list
        // bounds. Example: with 4 items and lastPosition 3, a positive fling still returns 3.
        if (velocityX > 0)
            return (lastPosition.element + 1).coerceAtMost(items.size - 1)
        else if (velocityX < 0)
            return (lastPosition.element - 1).coerceAtLeast(0)

        // Example: width 600 gives a threshold of 100. A nearest child centered at 420 is 120
        // right of center, so the target becomes lastPosition + 1.
        val snapView = findSnapView(layoutManager) ?: return lastPosition.element
        val currentPosition = layoutManager.getPosition(snapView)

        val currentCenterX = (snapView.left + snapView.right) / 2
        val distanceFromCenter = currentCenterX - recyclerView.width / 2
        val threshold = recyclerView.width / 6
        return if (abs(distanceFromCenter) > threshold) {
            if (distanceFromCenter > 0) (lastPosition.element + 1).coerceAtMost(items.size - 1)
            else (lastPosition.element - 1).coerceAtLeast(0)
        } else lastPosition.element
    }

    /**
     * Only the x offset can be nonzero. A positive value means the child sits right of center and
     * the list must scroll forward by that many pixels.
     */
    override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager, targetView: View): IntArray {
        val out = IntArray(2)
        if (layoutManager.canScrollHorizontally()) {
            val childCenter = (targetView.left + targetView.right) / 2
            val recyclerCenter = recyclerView.width / 2
            out[0] = childCenter - recyclerCenter
        } else out[0] = 0
        out[1] = 0
        return out
    }
}
