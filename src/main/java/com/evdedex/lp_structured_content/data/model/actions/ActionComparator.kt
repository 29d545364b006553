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
        // A PublishTextAction sorts before any other action; any other pair of actions
        // compares equal.
        return when {
            left is PublishTextAction && right !is PublishTextAction -> -1
            right is PublishTextAction && left !is PublishTextAction -> 1
            else -> 0
        }
    }
}
