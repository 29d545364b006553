package com.evdedex.lp_structured_content.data.model.actions

import com.evdedex.lp_structured_content.data.parsers.element.ElementType
import org.json.JSONObject

/**
 * Opens a web address: `{"type": "link", "name": "Open", "uri": "https://..."}`.
 */
class LinkAction(jsonObject: JSONObject) :
    BaseAction(ElementType.LINK, jsonObject.optString(ElementType.NAME)) {

    val uri: String = jsonObject.optString(ElementType.URI)
}
