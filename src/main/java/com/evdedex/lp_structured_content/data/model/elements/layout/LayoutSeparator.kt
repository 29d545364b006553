package com.evdedex.lp_structured_content.data.model.elements.layout

import com.evdedex.lp_structured_content.data.model.style.SeparatorStyle
import com.evdedex.lp_structured_content.data.model.style.Styleable

/**
 * Represent the Separator Element Layout.
 */
internal data class LayoutSeparator(
    val thickness: Int,
    override val style: SeparatorStyle
) : Styleable<SeparatorStyle>
