/*
 * Builds a LayoutSeparator from its JSON: the optional "style" object becomes a SeparatorStyle of
 * parsed colors and paddings, and "thickness" is read as an int.
 */
@file:JvmName("LayoutSeparatorUtils")

package com.evdedex.lp_structured_content.data.model.elements.layout

import com.evdedex.lp_structured_content.data.model.style.SeparatorStyle
import com.evdedex.lp_structured_content.data.model.style.asPaddingsValues
import com.evdedex.lp_structured_content.utils.LpColorParseUtils
import org.json.JSONObject

private const val KEY_THICKNESS = "thickness"

internal fun JSONObject.asSeparatorStyle(): SeparatorStyle {
    val color = LpColorParseUtils.parseColor(optString("color"))
    val backgroundColor = LpColorParseUtils.parseColor(optString("background-color"))
    val paddings = optJSONObject("padding")?.asPaddingsValues()
    return SeparatorStyle(
        color = color,
        backgroundColor = backgroundColor,
        paddings = paddings
    )
}

internal fun JSONObject.asSeparator(): LayoutSeparator {
    // Without a "style" object every style field is null, and a missing "thickness" gives 0
    // through optInt.
    val style = optJSONObject("style")?.asSeparatorStyle() ?: SeparatorStyle(null, null, null)
    return LayoutSeparator(
        thickness = optInt(KEY_THICKNESS),
        style = style
    )
}
