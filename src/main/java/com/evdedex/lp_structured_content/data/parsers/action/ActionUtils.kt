package com.evdedex.lp_structured_content.data.parsers.action

import com.evdedex.lp_structured_content.data.model.actions.LinkAction
import com.evdedex.lp_structured_content.data.model.actions.NavigateAction
import com.evdedex.lp_structured_content.data.model.elements.core.Actionable
import com.evdedex.lp_structured_content.data.parsers.element.ElementType

internal object ActionUtils {

    /**
     * How a screen reader names what a click does: "link" when the first action opens a link or
     * a place, "button" for any other action, "" when there is none.
     */
    @JvmStatic
    fun getAccessibilityActionString(actionable: Actionable): String =
        when (actionable.actions.firstOrNull()) {
            null -> ""
            is LinkAction, is NavigateAction -> ElementType.LINK
            else -> ElementType.BUTTON
        }
}
