/*
 * Turns a horizontal RecyclerView into a snapping carousel of text labels and reports which label
 * settles at the centre. setup wires up a layout manager that damps user drags, a snap helper that
 * moves one item per fling from the last settled position, an item decoration, a scale transformer
 * and an idle listener that commits the centred item. setSelectedPosition moves the carousel from
 * code. The shared programmaticScroll flag lets code-driven scroll distances pass through
 * undamped; it is cleared by delayed posts or when scrolling goes idle. Each view's settled
 * position lives in setup's closure and reaches setSelectedPosition only through stableSetters, so
 * setup must run first.
 */
package com.sp.shuftipro_sdk.utilities

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import java.util.WeakHashMap
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Log tag used by the idle-state handler in setup.
 */
private val TAG = "CameraModeSelector"

/**
 * As a singleton, programmaticScroll is one flag shared by every carousel in the process, not one
 * per view.
 */
object CameraModeSelector {

    /**
     * While true, the layout manager in setup applies dx unchanged instead of 60% of it. Code sets
     * it before each programmatic scroll and clears it after 300 ms (smooth), 50 ms (centering),
     * in the non-smooth post, or on SCROLL_STATE_IDLE.
     */
    var programmaticScroll = false

    /** Per-carousel setters for the settled position, registered by setup. */
    private val stableSetters = WeakHashMap<RecyclerView, (Int) -> Unit>()

    /** Resets the programmatic scroll flag after centering */
    fun clearCentering() {
        programmaticScroll = false
    }

    /** Resets the programmatic scroll flag after a smooth scroll */
    fun clearSmoothScroll() {
        programmaticScroll = false
    }


    /**
     * Programmatically select a position on the carousel.
     *
     * @param recyclerView The carousel's RecyclerView
     * @param position The position to select (0-based index)
     * @param smooth If true, use smooth scroll. If false, jump immediately and center after layout
     */
    fun setSelectedPosition(
        recyclerView: RecyclerView,
        position: Int,
        smooth: Boolean = true
    ) {

        // A detached view is ignored silently, with no change to selection or flag.
        if (!recyclerView.isAttachedToWindow) return

        // Both checks fail unless setup has configured this view, so calling before setup does
        // nothing.
        val adapter = recyclerView.adapter as? CameraModeSelectorAdapter ?: return
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        // Out-of-range positions are dropped; with 5 items, position 5 or -1 returns here.
        if (position < 0 || position >= adapter.items.size) return

        // Update selection
        adapter.setSelectedPosition(position, true)

        // Block scroll listener feedback loop
        programmaticScroll = true

        // This path does not call stableSetters, so setup's currentPos and lastStablePosition
        // catch up only when the idle listener sees the scroll settle.
        if (smooth) {
            // ✅ Always use smooth animated scroll
            recyclerView.smoothScrollToPosition(position)

            // The flag is cleared on a timer, not on scroll completion; the idle listener also
            // clears it.
            recyclerView.postDelayed({
                clearSmoothScroll()
            }, 300)

        } else {
            // Jump immediately
            layoutManager.scrollToPosition(position)

            // Wait for layout then center (non-smooth path)
            recyclerView.post {
                if (!recyclerView.isAttachedToWindow) return@post
                // Runs in a post so the layout pass from scrollToPosition has placed the child
                // that findViewByPosition looks up.
                ensureCentered(recyclerView, layoutManager, position)
                // Moves setup's settled position so later flings step from here; there is no entry
                // if setup never ran on this view.
                stableSetters[recyclerView]?.invoke(position)
                programmaticScroll = false
            }
        }
    }

    /**
     * Scrolls by the gap between the child's centre and the view's centre. Example: child left
     * 300, right 500 gives centre 400; width 600 gives 300; diff 100 scrolls content 100 px left.
     * Returns if the child is not laid out.
     */
    private fun ensureCentered(
        recyclerView: RecyclerView,
        layoutManager: LinearLayoutManager,
        position: Int
    ) {
        if (!recyclerView.isAttachedToWindow) return

        val child = layoutManager.findViewByPosition(position) ?: return

        val childCenter = (child.left + child.right) / 2
        val screenCenter = recyclerView.width / 2

        val diff = childCenter - screenCenter

        // A 1 px tolerance absorbs rounding from the integer halving above.
        if (abs(diff) > 1) {
            // Without the flag the layout manager would scroll only 60% of diff, leaving the child
            // off-centre.
            programmaticScroll = true
            recyclerView.scrollBy(diff, 0)
            recyclerView.postDelayed({
                clearCentering()
            }, 50)
        }
    }





    /**
     * Scroll to position, then apply the selection after layout is ready.
     */
    private fun scrollThenApply(
        recyclerView: RecyclerView,
        position: Int,
        layoutManager: LinearLayoutManager,
        scaleTransformer: CameraModeScaleTransformer,
        setLastStablePosition: (Int) -> Unit,
        onItemSelected: (Int, String) -> Unit,
        items: List<String>
    ) {
        // Used for the initial selection in setup: jump first, then centre and report after
        // layout.
        if (!recyclerView.isAttachedToWindow) return

        recyclerView.layoutManager?.scrollToPosition(position)

        // Posting lets the jump's layout happen before applyPosition measures child positions.
        recyclerView.post {
            applyPosition(
                recyclerView,
                layoutManager,
                position,
                scaleTransformer,
                setLastStablePosition,
                onItemSelected,
                items
            )
        }
    }

    private fun applyPosition(
        recyclerView: RecyclerView,
        layoutManager: LinearLayoutManager,
        targetPos: Int,
        scaleTransformer: CameraModeScaleTransformer,
        setLastStablePosition: (Int) -> Unit,
        onItemSelected: (Int, String) -> Unit,
        items: List<String>
    ) {
        if (!recyclerView.isAttachedToWindow) return

        ensureCentered(recyclerView, layoutManager, targetPos)

        // Calls the transformer's scroll callback with zero deltas, so it runs once against the
        // centred layout without any movement.
        scaleTransformer.onScrolled(recyclerView, 0, 0)
        // The setter passed from setup updates only lastStablePosition; currentPos already starts
        // at the same index.
        setLastStablePosition(targetPos)

        // targetPos comes from the resolved initial index, so it is within items.
        onItemSelected(targetPos, items[targetPos])
    }



    /**
     * Configures the RecyclerView as a camera mode carousel.
     */
    fun setup(
        recyclerView: RecyclerView,
        context: Context,
        items: List<String>,
        initialIndex: Int = -1,
        spacingDp: Int = 16,
        edgeDp: Int? = null,
        minScale: Float = 0.75f,
        maxScale: Float = 1.0f,
        onItemSelected: (position: Int, label: String) -> Unit
    ): CameraModeSelector {

        // Clear existing listeners + state
        recyclerView.onFlingListener = null
        // Clearing listeners, decorations and adapter lets setup be called again on the same view
        // without stacking them.
        recyclerView.clearOnScrollListeners()
        while (recyclerView.itemDecorationCount > 0) {
            recyclerView.removeItemDecorationAt(0)
        }
        // The adapter is removed before the empty check, so an empty list leaves the view without
        // an adapter and throws IllegalArgumentException.
        recyclerView.adapter = null
        // Protect against empty list
        require(items.isNotEmpty()) { "Items list cannot be empty" }

        // Determine initial index (with "Record" fallback)
        val resolvedInitialIndex = if (initialIndex < 0) {
            // A negative index picks the first "Capture" (ignoring case), then the first "Record",
            // then 0; ["Photo","record"] with -1 resolves to 1.
            items.indexOfFirst { it.equals("Capture", ignoreCase = true) }
                .takeIf { it >= 0 }
                ?: items.indexOfFirst { it.equals("Record", ignoreCase = true) }
                    .takeIf { it >= 0 }
                ?: 0
        } else {
            // Explicit indices are clamped: 7 with 3 items becomes 2.
            initialIndex.coerceIn(0, (items.size - 1).coerceAtLeast(0))
        }

        // Haptic feedback setup
        val vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // On API 31+ the vibrator comes from VibratorManager; earlier levels use
            // VIBRATOR_SERVICE. If neither is available it is null and haptics do nothing.
            val vibratorManager = context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as? VibratorManager
            vibratorManager?.defaultVibrator
        } else {
            @Suppress("DEPRECATION")
            context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
        }

        // Plays a tick effect on API 29+, a 10 ms one-shot on 26–28 and a raw 10 ms vibration
        // below that. Any exception, such as a missing VIBRATE permission, is swallowed so
        // selection still proceeds.
        fun performHapticFeedback() {
            vibrator?.let {
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        it.vibrate(VibrationEffect.createPredefined(VibrationEffect.EFFECT_TICK))
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        it.vibrate(VibrationEffect.createOneShot(10, VibrationEffect.DEFAULT_AMPLITUDE))
                    } else {
                        @Suppress("DEPRECATION")
                        it.vibrate(10)
                    }
                } catch (_: Exception) {}
            }
        }

        // --- Shared state & layout manager ---
        val density = context.resources.displayMetrics.density
        // Truncating dp to px: 16 dp at density 2.75 gives 44 px. With no edgeDp, the edge is half
        // the screen width, e.g. 540 px on a 1080 px display.
        val spacingPx = (spacingDp * density).toInt()
        val edgePx = edgeDp?.let { (it * density).toInt() }
            ?: (context.resources.displayMetrics.widthPixels / 2)

        // LayoutManager — with lower drag sensitivity
        val layoutManager = object : LinearLayoutManager(
            context,
            RecyclerView.HORIZONTAL,
            false
        ) {
            override fun scrollHorizontallyBy(
                dx: Int,
                recycler: RecyclerView.Recycler,
                state: RecyclerView.State
            ): Int {
                // User drags and flings move the list 60% of the finger distance (dx 50 becomes
                // 30); programmatic scrolls pass through whole.
                val adjustedDx = if (!CameraModeSelector.programmaticScroll) {
                    (dx * 0.6f).roundToInt()
                } else {
                    dx
                }

                return super.scrollHorizontallyBy(adjustedDx, recycler, state)
            }

            override fun canScrollHorizontally(): Boolean = true
        }

        // Attach layout manager and configure the view
        recyclerView.apply {
            this.layoutManager = layoutManager
            // Width is forced to MATCH_PARENT only when layout params already exist; setting them
            // again requests a new layout.
            layoutParams?.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                recyclerView.layoutParams = this
            }
            // Disabling clipToPadding lets children draw into the padding area.
            clipToPadding = false
            overScrollMode = View.OVER_SCROLL_NEVER
        }


        // --- Internal shared state ---
        var currentPos = resolvedInitialIndex
        // currentPos is the last label reported to onItemSelected; lastStablePosition is the base
        // the snap helper steps from. Both are captured by the adapter callback, snap helper, idle
        // listener and the setter below.
        var lastStablePosition = resolvedInitialIndex
        stableSetters[recyclerView] = { pos ->
            currentPos = pos
            lastStablePosition = pos
        }


        // Added before the selection listener, so it receives each scroll event first.
        val scaleTransformer = CameraModeScaleTransformer(minScale, maxScale)
        recyclerView.addOnScrollListener(scaleTransformer)

        // --- Adapter setup ---
        var userDragging = false

        // Declared as a nullable var first so the onItemCenter lambda can refer to the adapter it
        // is passed to.
        var adapter: CameraModeSelectorAdapter? = null
        adapter = CameraModeSelectorAdapter(
            items,
            onItemClick = { _, _ ->
                // Don't handle clicks here - let scroll system handle centering
            },
            onItemCenter = { position ->
                if (!userDragging && position != currentPos) {
                    // Only neighbour moves are handled: with currentPos 2, position 3 is accepted
                    // but 4 is ignored and left to the idle listener.
                    val delta = abs(position - currentPos)
                    if (delta == 1) {
                        // only react to one-step moves

                        performHapticFeedback()
                        currentPos = position
                        lastStablePosition = position
                        adapter?.setSelectedPosition(position, true)

                        // set programmatic scroll flag
                        CameraModeSelector.programmaticScroll = true

                        // smooth center that target
                        recyclerView.smoothScrollToPosition(position)
                        // Reported now, so when the scroll settles on this item the idle listener
                        // finds fixedPos equal to currentPos and does not report it twice.
                        onItemSelected(position, items[position])

                        // reset flag after scroll completes
                        recyclerView.postDelayed({
                            CameraModeSelector.clearSmoothScroll()
                        }, 300)
                    }
                }
            }
        )

        recyclerView.adapter = adapter

        recyclerView.addItemDecoration(
            CameraModeItemDecoration(spacingPx, edgePx)
        )


        // --- Snap helper (tied to LayoutManager) ---
        class SafeLinearSnapHelper(private val recyclerView: RecyclerView) : LinearSnapHelper() {



            // Snap distance is the child's centre minus the view's centre, using the same geometry
            // as ensureCentered; the vertical part is always 0.
            override fun calculateDistanceToFinalSnap(
                layoutManager: RecyclerView.LayoutManager,
                targetView: View
            ): IntArray {
                val out = IntArray(2)
                if (layoutManager.canScrollHorizontally()) {
                    val childCenter = (targetView.left + targetView.right) / 2
                    val rvCenter = recyclerView.width / 2
                    out[0] = childCenter - rvCenter
                } else out[0] = 0
                out[1] = 0
                return out
            }

            // Linear scan of attached children for the centre closest to the view's middle; ties
            // keep the earlier child, and no children gives null.
            override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
                if (layoutManager !is LinearLayoutManager) return null
                val center = recyclerView.width / 2
                var closest: View? = null
                var minDistance = Int.MAX_VALUE
                for (i in 0 until recyclerView.childCount) {
                    val child = recyclerView.getChildAt(i)
                    val childCenter = (child.left + child.right) / 2
                    val distance = abs(center - childCenter)
                    if (distance < minDistance) {
                        closest = child
                        minDistance = distance
                    }
                }
                return closest
            }

            override fun findTargetSnapPosition(
                layoutManager: RecyclerView.LayoutManager,
                velocityX: Int,
                velocityY: Int
            ): Int {
                if (layoutManager !is LinearLayoutManager) return RecyclerView.NO_POSITION

                // Handle fling
                when {
                    // Any fling moves exactly one item from lastStablePosition, whatever its
                    // speed: from 2, a positive velocity targets 3. At either end the index is
                    // clamped.
                    velocityX > 0 -> return (lastStablePosition + 1).coerceAtMost(items.size - 1)
                    velocityX < 0 -> return (lastStablePosition - 1).coerceAtLeast(0)
                }
                // Handle small drift (no fling)
                val currentSnapView = findSnapView(layoutManager)
                if (currentSnapView != null) {
                    layoutManager.getPosition(currentSnapView)
                    val childCenter = (currentSnapView.left + currentSnapView.right) / 2
                    val screenCenter = recyclerView.width / 2
                    val diff = childCenter - screenCenter
                    // Without a fling, drift beyond a sixth of the width steps one item: width
                    // 1080 gives 180, so a nearest centre 200 px right of middle targets
                    // lastStablePosition + 1.
                    val threshold = recyclerView.width / 6
                    if (abs(diff) > threshold) {
                        return if (diff > 0) (lastStablePosition + 1).coerceAtMost(items.size - 1)
                        else (lastStablePosition - 1).coerceAtLeast(0)
                    }
                }

                // Smaller drift snaps back to the last settled item.
                return lastStablePosition
            }

        }

        // --- Attach SnapHelper safely ---
        val snapHelper = SafeLinearSnapHelper(recyclerView)
        snapHelper.attachToRecyclerView(null) // detach before attaching
        snapHelper.attachToRecyclerView(recyclerView)

        // --- Scroll listener ---
        // Enhanced scroll listener with haptic feedback and improved centering
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
                super.onScrollStateChanged(rv, newState)
                when (newState) {
                    // Idle is where a scroll is committed: both flags are cleared and the child
                    // nearest the centre becomes the settled item.
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        userDragging = false
                        programmaticScroll = false

                        // With no attached children there is nothing to commit, so the listener
                        // exits.
                        val snapView = snapHelper.findSnapView(layoutManager) ?: return
                        val newPos = layoutManager.getPosition(snapView)

                        SPUtils.printLog(TAG,"newPosition ${newPos} currentPos ${currentPos}")
                        // The item nearest the centre is taken as the settled position.
                        val fixedPos = newPos

                        // Removes any residual offset the snap left behind.
                        ensureCentered(rv, layoutManager, fixedPos)

                        // The callback and haptic tick fire only when the settled item changes.
                        if (fixedPos != currentPos && fixedPos != RecyclerView.NO_POSITION) {
                            performHapticFeedback()
                            adapter?.setSelectedPosition(fixedPos, false)
                            currentPos = fixedPos
                            onItemSelected(fixedPos, items[fixedPos])
                        }

                        // Updated even when unchanged, so the next fling steps from where the list
                        // actually rests.
                        lastStablePosition = fixedPos
                    }

                    // While dragging, onItemCenter is ignored so the adapter's centring callbacks
                    // do not fight the finger.
                    RecyclerView.SCROLL_STATE_DRAGGING -> userDragging = true

                }
            }
        })

        // --- Initial state ---
        adapter.setSelectedPosition(resolvedInitialIndex, true)

        // Deferred so adapter and decoration are installed first. applyPosition then reports the
        // initial label through onItemSelected.
        recyclerView.post {
            scrollThenApply(
                recyclerView,
                resolvedInitialIndex,
                layoutManager,
                scaleTransformer,
                { stable -> lastStablePosition = stable },
                onItemSelected,
                items
            )
        }



        // Returns the singleton so calls can be chained.
        return this
    }



}
