/*
 * Toggles a view between zero height and its measured content height. At the same time it rotates
 * a second view to 180° when expanded and back to 0° when collapsed. Both animations last
 * `DURATION` milliseconds. `state` starts as null, which `animate` treats as collapsed, so the
 * first call expands. Listeners are told the new state before the animation starts, and
 * `addListener` replays the current state to each new listener.
 */
package beltanix.easymarkets.com.screens.mainscreen.myaccount.view.animations

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

class DropdownAnimator(private val expandingView: View, private val rotatingView: View, private val height: Int) {

    companion object {
        private const val DURATION: Long = 300
    }

    /**
     * Null until `setExpanded` or `animate` first sets it.
     */
    private var state: DropdownState? = null
    private val listeners = ArrayList<DropDownStateListener>()
    @Suppress("unused")
    val isExpanded: Boolean
        get() = state == DropdownState.EXPANDED

    /**
     * Sets the state and notifies listeners without animating, so the view's height and rotation
     * are left as they are.
     */
    fun setExpanded(value : Boolean) {
        state = if(value) DropdownState.EXPANDED else DropdownState.COLLAPSED
        notifyListeners()
    }
    /**
     * Measures the view at exactly its parent's width with unbounded height, which gives the
     * height its content needs. The parent must be a `View` that has already been laid out;
     * otherwise its width is 0.
     */
    private fun getViewHeight() : Int {
        expandingView.measure(
            View.MeasureSpec.makeMeasureSpec((expandingView.parent as View).width , View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        return expandingView.measuredHeight
    }

    fun animate() {
        // Null and `COLLAPSED` both fall through to the expand branch.
        if (state == DropdownState.EXPANDED) {
            state = DropdownState.COLLAPSED
            notifyListeners()
            val originalCollapse =
                ValueAnimator.ofInt(
                    getViewHeight(),
                    0
                ).setDuration(
                    DURATION
                )
            applyExpansionAnimation(originalCollapse)

            rotatingView.animate().rotation(0f).setDuration(DURATION).start()
        } else {
            state = DropdownState.EXPANDED
            notifyListeners()

            val originalExpand =
                ValueAnimator.ofInt(
                    0,
                    getViewHeight()
                ).setDuration(
                    DURATION
                )
           applyExpansionAnimation(originalExpand)
            rotatingView.animate().rotation(180f).setDuration(DURATION).start()
        }
    }

    private fun applyExpansionAnimation(
        slideAnimator: ValueAnimator) {
        // Each frame writes the animated height into `layoutParams` and requests layout so the new
        // height takes effect.
        slideAnimator.addUpdateListener { animation ->
            expandingView.apply {
                val layoutParams = this.layoutParams
                layoutParams.height = animation.animatedValue as Int
                requestLayout()
            }
        }
        val animatorSet = AnimatorSet()
        animatorSet.play(slideAnimator)
        animatorSet.interpolator = AccelerateDecelerateInterpolator()
        animatorSet.start()

    }

    /**
     * `state` is always assigned before this runs, because it is called only from `setExpanded`
     * and `animate`.
     */
    private fun notifyListeners() {
        for (listener in listeners)
            listener.onStateChange(state!!)
    }

    fun addListener(listener: DropDownStateListener?) {
        listeners.add(listener!!)
        if(state != null)
            listener.onStateChange(state!!)
    }

    @Suppress("unused")
    fun removeListener(listener: DropDownStateListener?) {
        listeners.remove(listener)
    }
}
