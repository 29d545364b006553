package com.evdedex.lp_structured_content.data.model.actions

import com.evdedex.lp_structured_content.data.parsers.element.ElementType
import org.json.JSONException
import org.json.JSONObject

/**
 * Navigates to a place: `{"type": "navigate", "name": "Office", "la": 34.68, "lo": 33.04}`.
 * Both coordinates are required.
 */
class NavigateAction @Throws(JSONException::class) constructor(jsonObject: JSONObject) :
    BaseAction(ElementType.NAVIGATE, jsonObject.optString(ElementType.NAME)) {

    val latitude: Double = jsonObject.getDouble(ElementType.LA)
    val longitude: Double = jsonObject.getDouble(ElementType.LO)
}
