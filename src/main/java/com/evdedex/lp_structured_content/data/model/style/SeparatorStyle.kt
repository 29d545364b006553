package com.evdedex.lp_structured_content.data.model.style

/**
 * Represents the Separator Styling JSON Object.
 */
internal data class SeparatorStyle(
    val color: Int?,
    val backgroundColor: Int?,
    override val paddings: Paddings?
) : Style
