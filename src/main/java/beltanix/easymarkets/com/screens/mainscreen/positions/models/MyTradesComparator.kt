/*
 * Orders any self-comparable values by delegating straight to their natural compareTo, matching
 * their default sort order.
 */
package beltanix.easymarkets.com.screens.mainscreen.positions.models

import java.util.Comparator

class MyTradesComparator<ComparableType : Comparable<ComparableType>> : Comparator<ComparableType> {
    override fun compare(objectOne: ComparableType, objectTwo: ComparableType): Int {
        return objectOne.compareTo(objectTwo)
    }
}
