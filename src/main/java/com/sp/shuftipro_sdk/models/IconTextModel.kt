package com.sp.shuftipro_sdk.models

/**
 * A supported document type as listed to the user: translated name, icon, the type key
 * (orignalValue) and the texts for its front and back side.
 */
data class IconTextModel(
    var value: String,
    var icon: Int,
    var orignalValue: String? = null,
    var frontSideText: String = "",
    var backSideText: String = ""
)
