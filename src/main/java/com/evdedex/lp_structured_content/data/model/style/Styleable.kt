package com.evdedex.lp_structured_content.data.model.style

/**
 * Represent element style object.
 * Every element has a property "style" object that contains Key/Value properties.
 */
internal interface Styleable<S : Style> {
    /**
     * Each element fixes its own style type, for example SeparatorStyle for LayoutSeparator.
     */
    val style: S
}
