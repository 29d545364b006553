/*
 * Sets the horizontal gaps in a row of items: the first and last items get edgeSpacing on their
 * outer side and half of spacing inward, while inner items get half of spacing on each side, so
 * every two neighbours are spacing apart. In right-to-left layouts the outer side of the end items
 * swaps.
 */
package com.sp.shuftipro_sdk.utilities

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class CameraModeItemDecoration(
    private val spacing: Int,
    private val edgeSpacing: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {

        // A view being removed can report position -1; with an empty adapter itemCount - 1 is also
        // -1, so such a view takes the last-item branch.
        val position = parent.getChildAdapterPosition(view)
        val itemCount = parent.adapter?.itemCount ?: 0
        val isRtl = parent.layoutDirection == View.LAYOUT_DIRECTION_RTL

        when (position) {

            // "when" takes the first match, so a lone item gets edgeSpacing only on its leading
            // side. With spacing 10 and edgeSpacing 24, a left-to-right first item gets left 24
            // and right 5.
            0 -> {
                if (isRtl) {
                    outRect.left = spacing / 2
                    outRect.right = edgeSpacing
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
                outRect.right = spacing / 2
                outRect.left = spacing / 2
            }
        }

    }
}
