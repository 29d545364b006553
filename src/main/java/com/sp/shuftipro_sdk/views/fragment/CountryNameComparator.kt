/*
 * Orders pairs by their first element compared as a String; a first element that is not a String
 * makes the cast throw.
 */
package com.sp.shuftipro_sdk.views.fragment

import java.util.Comparator

class CountryNameComparator<T> : Comparator<Pair<*, *>> {
    override fun compare(first: Pair<*, *>, second: Pair<*, *>): Int {
        return compareValues(first.first as String, second.first as String)
    }
}
