package com.evdedex.lp_structured_content.data.model.style

/**
 * Padding values.
 */
internal data class Paddings(
    val leading: Int,
    val top: Int,
    val bottom: Int,
    val trailing: Int
)
