package com.evdedex.lp_structured_content.data.model.actions

import com.evdedex.lp_structured_content.data.parsers.element.ElementType
import org.json.JSONArray
import org.json.JSONObject

/**
 * Sends a text into the conversation as the user: `{"type": "publishText", "text": "Yes"}`.
 * [metaData] is the "click.metadata" of the element, sent along with the text.
 */
class PublishTextAction(jsonObject: JSONObject, val metaData: JSONArray?) :
    BaseAction(ElementType.PUBLISH_TEXT, jsonObject.optString(ElementType.NAME)) {

    val text: String = jsonObject.optString(ElementType.TEXT)

    /** Without a name, the text itself is spoken. */
    override val accessibilityDescription: String
        get() = name?.takeIf { it.isNotBlank() } ?: text
}
