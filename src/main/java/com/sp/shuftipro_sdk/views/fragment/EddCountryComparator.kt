/*
 * Orders Pair items by their first element read as a String; a null or non-Pair item throws on the
 * casts.
 */
package com.sp.shuftipro_sdk.views.fragment

import kotlin.comparisons.compareValues

internal class EddCountryComparator<T> : Comparator<Any> {
    override fun compare(o1: Any?, o2: Any?): Int {
        return compareValues(
            (o1 as Pair<*, *>).first as String,
            (o2 as Pair<*, *>).first as String
        )
    }
}
