/*
 * Pads an ImageView equally on all sides, converting dp to pixels rounded to the nearest; e.g. 3dp
 * at density 2.5 gives 7.5 + 0.5, truncated to 8.
 */
package app.support

import android.widget.ImageView

// MARK: - ImageView Extensions
fun ImageView.setPaddingDp(dp: Int) {
    val density = context.resources.displayMetrics.density
    val padding = (dp * density + 0.5f).toInt()
    this.setPadding(padding, padding, padding, padding)
}
