/*
 * Step handler that can be used as a function of the tapped position. It accepts only a move to a
 * neighbor of lastPosition, and only while isLocked is false. An accepted step vibrates, updates
 * lastPosition and selectedPosition, selects the item in the adapter, smooth-scrolls to it and
 * reports it to onSelected. It also sets the shared scrolling flag and clears it again after 300
 * ms.
 */
package app.support

import android.os.Vibrator
import app.support.CarouselSetup.scrolling
import app.support.CarouselSetup.vibrateTick
import com.sp.shuftipro_sdk.utilities.SingleStepRecyclerView
import kotlin.jvm.internal.Ref
import kotlin.math.abs

internal class SnapStepListener(
    private val isLocked: Ref.BooleanRef,
    private val lastPosition: Ref.IntRef,
    private val vibrator: Vibrator?,
    private val selectedPosition: Ref.IntRef,
    private val selectedListener: Ref.ObjectRef<CameraModeAdapter>,
    private val recyclerView: SingleStepRecyclerView,
    private val onSelected: (Int, String) -> Unit,
    private val items: List<String>,
) : (Int) -> Unit {

    override fun invoke(position: Int) { onStepSelected(position) }

    fun onStepSelected(position: Int) {
        if (isLocked.element) return
        if (position == lastPosition.element) return
        // Example: from lastPosition 2, positions 1 and 3 pass, while 0 or 4 are dropped silently.
        if (abs(position - lastPosition.element) != 1) return

        vibrateTick(vibrator)

        lastPosition.element = position
        selectedPosition.element = position

        selectedListener.element.select(position, true)
        scrolling = true
        recyclerView.smoothScrollToPosition(position)
        onSelected(position, items[position])

        recyclerView.postDelayed({ scrolling = false }, 300)
    }
}
