package com.evdedex.lp_structured_content.data.model.elements.core

import com.evdedex.lp_structured_content.data.model.actions.BaseAction

/**
 * An element that runs actions when clicked; the list is empty when it has none.
 */
interface Actionable {
    val actions: List<BaseAction>
}
