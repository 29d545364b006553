/*
 * Immutable padding values for four edges, with a shared all-zero constant.
 */
package com.evdedex.lp_structured_content.ui.utils.paddings

data class UIPaddings(
    val leading: Int,
    val top: Int,
    val trailing: Int,
    val bottom: Int
) {
    companion object {
        @JvmField
        val ZERO_PADDINGS = UIPaddings(0, 0, 0, 0)
    }
}
