package com.evdedex.lp_structured_content.ui.utils

import com.evdedex.lp_structured_content.data.model.elements.BaseElement
import com.evdedex.lp_structured_content.data.model.elements.SimpleElement
import com.evdedex.lp_structured_content.data.model.elements.core.Actionable
import com.evdedex.lp_structured_content.data.model.elements.complex.CarouselElement
import com.evdedex.lp_structured_content.data.model.elements.complex.LayoutElement
import com.evdedex.lp_structured_content.data.model.elements.complex.QuickRepliesElement

internal object ElementUtils {

    /**
     * The nearest "blockSCWhenNotLastMsg" setting on the element or its ancestors: true blocks,
     * false never blocks, null when none of them sets it.
     */
    @JvmStatic
    fun shouldBeBlocked(element: BaseElement): Boolean? =
        generateSequence(element) { it.parentElement }
            .mapNotNull { (it as? SimpleElement)?.blockWhenNotLastMessage }
            .firstOrNull()

    /** True when the element or anything inside it has a click action. */
    @JvmStatic
    fun containsAnyActions(element: BaseElement): Boolean =
        (element as? Actionable)?.actions?.isNotEmpty() == true ||
                childrenOf(element).any { containsAnyActions(it) }

    /** True when a layout above the element reads its children out as one. */
    @JvmStatic
    fun isGroupedByParent(element: BaseElement): Boolean =
        generateSequence(element.parentElement) { it.parentElement }
            .any { it is LayoutElement && it.shouldGroupChildrenAccessibility() }

    private fun childrenOf(element: BaseElement): List<BaseElement> = when (element) {
        is LayoutElement -> element.elementList
        is CarouselElement -> element.elementList
        is QuickRepliesElement -> element.replies
        else -> emptyList()
    }
}
