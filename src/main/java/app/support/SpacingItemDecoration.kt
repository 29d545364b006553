/*
 * Gives RecyclerView items half of spacing on each inner side, so neighbouring items end up the
 * full spacing apart. The outer side of the first and last items gets edgeSpacing, and these sides
 * are mirrored in right-to-left layouts. Top and bottom offsets are left untouched.
 */
package app.support

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(
    private val spacing: Int,
    private val edgeSpacing: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        // With no adapter, itemCount is 0, so the last-item branch matches position -1
        // (RecyclerView.NO_POSITION).
        val itemCount = parent.adapter?.itemCount ?: 0
        val isRtl = parent.layoutDirection == View.LAYOUT_DIRECTION_RTL

        // Position 0 is tested first, so a lone item gets first-item offsets. For example, spacing
        // 16 and edgeSpacing 24 give that item 24 on its leading side and 8 on its trailing side.
        when (position) {
            0 -> {
                if (isRtl) {
                    outRect.right = edgeSpacing
                    outRect.left = spacing / 2
                } else {
                    outRect.left = edgeSpacing
                    outRect.right = spacing / 2
                }
            }
            itemCount - 1 -> {
                if (isRtl) {
                    outRect.left = edgeSpacing
                    outRect.right = spacing / 2
                } else {
                    outRect.left = spacing / 2
                    outRect.right = edgeSpacing
                }
            }
            else -> {
                outRect.left = spacing / 2
                outRect.right = spacing / 2
            }
        }
    }
}
