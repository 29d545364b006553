package app.support

import android.content.Context
import android.graphics.Bitmap
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.sp.shuftipro_sdk.utilities.SPUtils

/**
 * Adds a blurred overlay to the given container.
 *
 * @param context   Used to blur and to create the overlay view.
 * @param original  The original Bitmap.
 * @param targetSize Value passed to [SPUtils.blur].
 * @param container    The ConstraintLayout to host overlay.
 */
suspend fun addBlurOverlay(
    context: Context,
    original: Bitmap,
    targetSize: Float,
    container: ViewGroup
) {
    // addView below changes the view hierarchy, so callers must run this on the main thread.
    val blurred = SPUtils.blur(context, original, targetSize)
    val overlay = ImageView(context).apply {
        setImageBitmap(blurred)
        scaleType = ImageView.ScaleType.FIT_XY
        // The tag lets the overlay be found and removed later by tag.
        tag = "BLURRED_OVERLAY"
        // The overlay is pinned to all four parent edges. The container must be a
        // ConstraintLayout, or the cast below throws ClassCastException.
        val lp = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.MATCH_PARENT
        ).apply {
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        }
        layoutParams = lp
    }
    (container as ConstraintLayout).addView(overlay)
}
