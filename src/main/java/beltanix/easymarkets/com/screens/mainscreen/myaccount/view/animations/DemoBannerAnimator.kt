/*
 * Collapses a view's height from the given height to zero over `DURATION` milliseconds with
 * accelerating speed. When the animation ends, `BannerAnimationListener` shows its dialog.
 */
package beltanix.easymarkets.com.screens.mainscreen.myaccount.view.animations

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AccelerateInterpolator

class DemoBannerAnimator(private val animatingView: View, val height: Int) {

    companion object {
        const val DURATION: Long = 300
    }


    fun animateClose() {

        val colorAnimator =
            ValueAnimator.ofInt(
                height,
                0
            ).setDuration(DURATION)


        colorAnimator.addListener(BannerAnimationListener(animatingView.context))
        colorAnimator.addUpdateListener {
            animatingView.apply {
                val layoutParams = this.layoutParams
                // Changing the height in `layoutParams` has no effect until `requestLayout` is
                // called. Each frame therefore sets the height and then requests layout.
                layoutParams.height = it.animatedValue as Int
                requestLayout()
            }
        }
        val animatorSet = AnimatorSet()
        animatorSet.play(colorAnimator)
        // The interpolator set on the `AnimatorSet` applies to its single child animator.
        animatorSet.interpolator = AccelerateInterpolator()
        animatorSet.start()
    }
}
