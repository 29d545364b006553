package com.sp.shuftipro_sdk.models.eddModel

/**
 * A row of a multi-select list: its position, text and whether it is ticked.
 */
data class CheckModel(
    var idd: Int = 0,
    var name: String = "",
    var isChecked: Boolean = false
)
