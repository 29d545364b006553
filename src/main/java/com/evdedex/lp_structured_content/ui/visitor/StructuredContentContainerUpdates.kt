package com.evdedex.lp_structured_content.ui.visitor

/**
 * The container of a structured content message, resized by the view builder.
 */
interface StructuredContentContainerUpdates {

    /** [percent] of the parent's width, for example 0.8. */
    fun onChangeContainerSize(percent: Float)
}
