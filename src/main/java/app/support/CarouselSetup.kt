package app.support

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sp.shuftipro_sdk.utilities.CenterLayoutManager
import com.sp.shuftipro_sdk.utilities.SingleStepRecyclerView
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.max

/**
 * Reusable setup helper for a Step selector RecyclerView.
 *
 * Responsibilities:
 * - Configure a horizontally scrolling, center-snapping selector.
 * - Handle haptics, scaling animations, and item snapping.
 * - Bind recyclerView + items + UI callback through `setup(...)`.
 */
object CarouselSetup {

    // Set while the selector is being centered programmatically
    @JvmField
    var scrolling: Boolean = false

    /**
     * Sets up the Step selector RecyclerView with center-snapping and haptics.
     *
     * @param recyclerView SingleStepRecyclerView to bind.
     * @param context Activity/Fragment context.
     * @param itemsProvider The items list.
     * @param initialSelectionIndex Initial selected index; if negative, "Capture", then "Record", else 0.
     * @param onSelectedItemChanged Callback with index + item label.
     *
     * @throws IllegalArgumentException if items list is empty
     *
     * Side effects:
     * - Binds adapter, layout manager, decorations
     * - Attaches scroll listener and scale transformer
     * - Invokes onSelectedItemChanged once after first layout to emit a stable initial value
     */
    @JvmStatic
    fun setup(
        recyclerView: SingleStepRecyclerView,
        context: FragmentActivity,
        itemsProvider: List<String>,
        initialSelectionIndex: Int,
        onSelectedItemChanged: (index: Int, value: String) -> Unit
    ) {
        // The defaults are 16dp spacing, half-screen edge space, 0.75 scale off-center and 1.0
        // scale at center.
        setup(
            recyclerView,
            context,
            itemsProvider,
            initialSelectionIndex,
            16,           // default spacing dp
            null,         // edgeSpace = half screen
            0.75f,
            1.0f,
            onSelectedItemChanged
        )
    }

    /**
     * Extended entrypoint: sets the selector and layout params.
     *
     * @param recyclerView SingleStepRecyclerView to bind.
     * @param context Activity/Fragment context.
     * @param itemsProvider The items list.
     * @param initialSelectionIndex Initial selected index; if negative, "Capture", then "Record", else 0.
     * @param itemSpacingDp Inter-item spacing (dp).
     * @param edgeSpaceDp If null, uses half-screen edge spacing.
     * @param minScale Scale of off-center items.
     * @param maxScale Scale of centered item.
     * @param onSelectedItemChanged Callback with index + item label.
     *
     * @return CarouselSetup
     */
    fun setup(
        recyclerView: SingleStepRecyclerView,
        context: FragmentActivity,
        itemsProvider: List<String>,
        initialSelectionIndex: Int,
        itemSpacingDp: Int,
        edgeSpaceDp: Int?,
        minScale: Float,
        maxScale: Float,
        onSelectedItemChanged: (index: Int, value: String) -> Unit
    ): CarouselSetup {
        // Resetting first lets setup run again on the same view without stacking the fling
        // handler, scroll listeners, decorations or adapter from an earlier call.
        recyclerView.onFlingListener = null
        recyclerView.clearOnScrollListeners()
        // Always remove index 0, because the indices shift after each removal.
        while (recyclerView.itemDecorationCount > 0) {
            recyclerView.removeItemDecorationAt(0)
        }
        recyclerView.adapter = null

        // The check comes after teardown, so an empty list still leaves the view cleared before
        // the exception is thrown.
        require(itemsProvider.isNotEmpty()) { "Items list cannot be empty" }

        // A negative index picks "Capture", then "Record" (ignoring case), and otherwise 0. For
        // example, ["Photo", "record"] gives 1.
        val startIndex: Int = if (initialSelectionIndex < 0) {
            val idxCapture: Int = itemsProvider.indexOfFirst { it.equals("Capture", ignoreCase = true) }
            if (idxCapture >= 0) {
                idxCapture
            } else {
                val idxRecord: Int = itemsProvider.indexOfFirst { it.equals("Record", ignoreCase = true) }
                if (idxRecord >= 0) idxRecord else 0
            }
        } else {
            // An out-of-range index is clamped. For example, 7 with 3 items gives 2, and -1 never
            // reaches this branch.
            initialSelectionIndex.coerceIn(0, itemsProvider.size - 1)
        }

        // This may be null; vibrateTick returns early on null, so haptics are then skipped.
        val vibrator: Vibrator? =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                (context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as? VibratorManager)?.defaultVibrator
            } else {
                @Suppress("DEPRECATION")
                context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
            }

        val density: Float = context.resources.displayMetrics.density
        // This converts dp to px. For example, 16dp at density 2.625 gives 42px, and toInt
        // truncates any fraction.
        val edgeMarginPx: Int = (itemSpacingDp * density).toInt()
        val screenWidthPx: Int = context.resources.displayMetrics.widthPixels
        // By default the edge space is half the screen width, so the first and last items can
        // scroll to the center. For example, a 1080px-wide screen gives 540px.
        val halfScreenPx: Int = if (edgeSpaceDp != null) (edgeSpaceDp * density).toInt() else screenWidthPx / 2

        val centerLayoutManager: CenterLayoutManager = CenterLayoutManager(context)
        recyclerView.layoutManager = centerLayoutManager
        // Width is forced to MATCH_PARENT so that recyclerView.width / 2 in centerOnPosition
        // matches the screen-based edge space.
        val layoutParams: ViewGroup.LayoutParams? = recyclerView.layoutParams
        if (layoutParams != null) {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            recyclerView.layoutParams = layoutParams
        }
        // Allow edge padding decorations to draw around the full RecyclerView
        recyclerView.clipToPadding = false
        recyclerView.overScrollMode = View.OVER_SCROLL_NEVER

        // ====== Snap selection + last committed target ======
        val lastCommittedTarget: Ref.IntRef = Ref.IntRef()
        lastCommittedTarget.element = startIndex
        // These Refs are shared by the click handler, snap helper and scroll listener, so all of
        // them read and write the same values.
        val justChanged: Ref.BooleanRef = Ref.BooleanRef()
        val currentlySelectedPosition: Ref.IntRef = Ref.IntRef()
        currentlySelectedPosition.element = startIndex

        val scaleListener: CarouselScaleListener = CarouselScaleListener(minScale = minScale, maxScale = maxScale)
        recyclerView.addOnScrollListener(scaleListener)

        // Adapter click triggers snap exactly one step; selection is reported by the scroll
        // listener, so the adapter's own selection callback does nothing.
        val adapterRef: Ref.ObjectRef<CameraModeAdapter> = Ref.ObjectRef()
        val adapter: CameraModeAdapter = CameraModeAdapter(itemsProvider, { _, _ -> }) { position: Int ->
            if (position in itemsProvider.indices) {
                val current: Int = currentlySelectedPosition.element
                // A tap moves at most one step toward the tapped item. For example, with current
                // at 2, tapping 5 targets 3, and tapping 0 targets 1.
                val target: Int = if (position < current) max(current - 1, 0) else minOf(current + 1, itemsProvider.size - 1)
                if (target != current) {
                    recyclerView.smoothScrollToPosition(target)
                }
                return@CameraModeAdapter
            }
        }
        // The listener receives adapterRef rather than the adapter itself.
        adapterRef.element = adapter
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(SpacingItemDecoration(spacing = edgeMarginPx, edgeSpacing = halfScreenPx))

        val singleStepSnapHelper: SingleStepSnapHelper = SingleStepSnapHelper(
            currentlySelectedPosition,
            itemsProvider,
            recyclerView
        )
        singleStepSnapHelper.attachToRecyclerView(null)
        singleStepSnapHelper.attachToRecyclerView(recyclerView)

        val scrollListener: SnapScrollListener = SnapScrollListener(
            justChanged,
            singleStepSnapHelper,
            centerLayoutManager,
            lastCommittedTarget,
            vibrator,
            adapterRef,
            onSelectedItemChanged,
            itemsProvider,
            currentlySelectedPosition
        )
        recyclerView.addOnScrollListener(scrollListener)

        // Initial selection + one-time autocenter and initial callback
        adapterRef.element.select(startIndex, true)
        // This is deferred until after layout, because findViewByPosition returns null for views
        // that are not laid out yet.
        recyclerView.post {
            onPositionSettled(
                recyclerView = recyclerView,
                position = startIndex,
                layoutManager = centerLayoutManager,
                scaleListener = scaleListener,
                lastStablePosition = currentlySelectedPosition,
                onSelectedItemChanged = onSelectedItemChanged,
                items = itemsProvider
            )
        }

        // CarouselSetup is an object, so every carousel shares the same scrolling flag.
        return this
    }

    /**
     * Finalizes the initial layout:
     * - Does nothing if the RecyclerView is not attached.
     * - Scrolls to the logical position, then on the next frame centers precisely,
     *   updates scale and emits the initial callback.
     */
    private fun onPositionSettled(
        recyclerView: RecyclerView,
        position: Int,
        layoutManager: CenterLayoutManager,
        scaleListener: CarouselScaleListener,
        lastStablePosition: Ref.IntRef,
        onSelectedItemChanged: (index: Int, value: String) -> Unit,
        items: List<String>
    ) {
        // If the view is detached at this point, the initial callback is never emitted.
        if (!recyclerView.isAttachedToWindow) {
            return
        }
        // scrollToPosition only brings the item into the layout. Exact centering waits for the
        // next post, once its view exists.
        recyclerView.layoutManager?.scrollToPosition(position)
        recyclerView.post {
            scrollToPositionWhenAttached(
                recyclerView = recyclerView,
                layoutManager = layoutManager,
                position = position,
                scaleListener = scaleListener,
                lastStablePosition = lastStablePosition,
                onSelectedItemChanged = onSelectedItemChanged,
                items = items
            )
        }
    }

    /**
     * Handles the center alignment once the RecyclerView is attached to the window.
     */
    private fun scrollToPositionWhenAttached(
        recyclerView: RecyclerView,
        layoutManager: CenterLayoutManager,
        position: Int,
        scaleListener: CarouselScaleListener,
        lastStablePosition: Ref.IntRef,
        onSelectedItemChanged: (index: Int, value: String) -> Unit,
        items: List<String>
    ) {
        if (recyclerView.isAttachedToWindow) {
            centerOnPosition(recyclerView, layoutManager, position)
            // A zero-distance onScrolled applies the item scales without any real scroll.
            scaleListener.onScrolled(recyclerView, 0, 0)
            // The stable position is stored before the callback, so the callback sees the settled
            // index.
            lastStablePosition.element = position
            onSelectedItemChanged(position, items[position])
        }
    }

    /**
     * Aligns precisely to center the item horizontally, using scrolling guard.
     */
    internal fun centerOnPosition(
        recyclerView: RecyclerView,
        lm: LinearLayoutManager,
        targetPosition: Int
    ) {
        if (!recyclerView.isAttachedToWindow) {
            return
        }

        // This is null if the item is not laid out. Nothing is centered then, but the caller still
        // emits its callback.
        val targetView: View? = lm.findViewByPosition(targetPosition)
        if (targetView != null) {
            val targetCenter: Int = (targetView.left + targetView.right) / 2
            val recyclerCenter: Int = recyclerView.width / 2
            val delta: Int = targetCenter - recyclerCenter

            // A difference of 1px is ignored, since integer halving can be off by one. For
            // example, left 100 and right 301 give a center of 200.
            if (abs(delta) > 1) {
                // The flag stays set for 50ms after the scroll and is then cleared on the view's
                // handler.
                scrolling = true
                recyclerView.scrollBy(delta, 0)

                recyclerView.postDelayed({
                    CarouselSetup.clearScrollingFlag()
                }, 50L)
            }
        }
    }

    @JvmStatic
    fun clearScrollingFlag() {
        scrolling = false
    }

    /**
     * Emits a short device tick (API 29+ predefined tick, fallback oneshot).
     */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun vibrateTick(vibrator: Vibrator?) {
        try {
            if (vibrator == null) {
                return
            }
            // The predefined tick is used from API 29, a 10ms one-shot from API 26, and the legacy
            // duration call below that.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val fx: VibrationEffect = VibrationEffect.createPredefined(VibrationEffect.EFFECT_TICK)
                vibrator.vibrate(fx)
                return
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(10L, VibrationEffect.DEFAULT_AMPLITUDE))
                return
            }
            vibrator.vibrate(10L)
        } catch (_: Exception) {
            // swallow haptic errors
        }
    }
}
