package com.evdedex.lp_structured_content.data.model.style

/**
 * Element style, located in the "style" object of each elements JSONObject.
 */
internal sealed interface Style {
    /**
     * Null when the element's style JSON has no "padding" object.
     */
    val paddings: Paddings?
}
