package com.evdedex.lp_structured_content.data.model.actions

import java.util.Comparator

/**
 * Comparator for sorting a list of actions.
 */
object ActionComparator : Comparator<BaseAction> {

    /**
     * Compare 2 elements.
     */
    override fun compare(left: BaseAction?, right: BaseAction?): Int {
        // Only the left argument is inspected: a PublishTextAction there sorts first, anything
        // else compares equal.
        val result: Int = when (left) {
            is PublishTextAction -> -1
            else -> 0
        }
        return result
    }
}
