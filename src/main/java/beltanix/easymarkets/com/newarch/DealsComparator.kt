/*
 * Orders summary objects so those without an error come before those with one.
 */
package beltanix.easymarkets.com.newarch

import beltanix.easymarkets.com.screens.mainscreen.positions.interfaces.ISummaryObject
import java.util.Comparator

class DealsComparator : Comparator<ISummaryObject> {
    override fun compare(o1: ISummaryObject?, o2: ISummaryObject?): Int {
        // A null object counts as having no error; both-with-error or both-without gives 0, so
        // order within each group is left to the sort.
        return if (o1?.error != null && o2?.error != null || o1?.error == null && o2?.error == null) {
            0
        } else {
            if (o1?.error == null && o2?.error != null) {
                -1
            } else {
                1
            }
        }
    }
}
