package com.sp.shuftipro_sdk.views.fragment

import android.util.Size

/** Compares two camera sizes by their pixel area. */
internal class SizeAreaComparator : Comparator<Size> {
    /**
     * Long multiplication keeps areas above 2,147,483,647 from overflowing Int.
     */
    override fun compare(lhs: Size, rhs: Size): Int =
        (lhs.width.toLong() * lhs.height).compareTo(rhs.width.toLong() * rhs.height)
}
