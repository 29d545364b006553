/*
 * Scroll listener that settles the carousel once scrolling stops. It clears the drag and shared
 * scrolling flags, asks SingleStepSnapHelper for the child nearest center and recenters on that
 * position. When the position differs from currentPosition, it vibrates, marks the item selected
 * in the adapter, updates currentPosition and reports the index and item to onSelected.
 * snappedPosition records the settled position whenever a snap view exists, even when it is
 * unchanged.
 */
package app.support

import android.os.Vibrator
import app.support.CarouselSetup.scrolling
import app.support.CarouselSetup.centerOnPosition
import app.support.CarouselSetup.vibrateTick
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sp.shuftipro_sdk.utilities.SPUtils
import kotlin.jvm.internal.Ref

internal class SnapScrollListener(
    private val isDragging: Ref.BooleanRef,
    private val snapHelper: SingleStepSnapHelper,
    private val layoutManager: LinearLayoutManager,
    private val currentPosition: Ref.IntRef,
    private val vibrator: Vibrator?,
    private val selectedListener: Ref.ObjectRef<CameraModeAdapter>,
    private val onSelected: (Int, String) -> Unit,
    private val items: List<String>,
    private val snappedPosition: Ref.IntRef,
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        when (newState) {
            RecyclerView.SCROLL_STATE_DRAGGING -> isDragging.element = true

            RecyclerView.SCROLL_STATE_IDLE -> {
                isDragging.element = false
                scrolling = false
                val snapView = snapHelper.findSnapView(layoutManager)
                if (snapView != null) {
                    val newPosition = layoutManager.getPosition(snapView)
                    SPUtils.printLog("CameraModeSelector", "newPosition $newPosition currentPos ${currentPosition.element}")
                    // A settle that would go straight from the first item to the third is cut back
                    // to the second, so a start at 0 never skips item 1.
                    val finalPosition = if (newPosition == 2 && currentPosition.element == 0) 1 else newPosition
                    centerOnPosition(recyclerView, layoutManager, finalPosition)
                    // The NO_POSITION check keeps items from being indexed with -1.
                    if (finalPosition != currentPosition.element && finalPosition != RecyclerView.NO_POSITION) {
                        vibrateTick(vibrator)
                        selectedListener.element.select(finalPosition, false)
                        currentPosition.element = finalPosition
                        onSelected(finalPosition, items[finalPosition])
                    }
                    snappedPosition.element = finalPosition
                }
            }
        }
    }
}
