package com.evdedex.lp_structured_content.data.model.elements

import com.evdedex.lp_structured_content.data.parsers.element.ElementType
import com.evdedex.lp_structured_content.utils.optStringOrNull
import org.json.JSONException
import org.json.JSONObject

/**
 * An element parsed from its JSON object: its "type", its "tooltip" (what a screen reader says
 * for it) and its "customContainerSettings".
 */
abstract class SimpleElement : BaseElement {

    val tooltip: String?

    /**
     * "customContainerSettings.blockSCWhenNotLastMsg": true blocks clicks once the message is no
     * longer the last one, false never blocks, null (absent) leaves it to the configuration.
     */
    val blockWhenNotLastMessage: Boolean?

    constructor(type: String) : super(type) {
        tooltip = null
        blockWhenNotLastMessage = null
    }

    @Throws(JSONException::class)
    constructor(jsonObject: JSONObject) : super(jsonObject.getString(ElementType.TYPE)) {
        tooltip = jsonObject.optStringOrNull(ElementType.TOOLTIP)
        blockWhenNotLastMessage = jsonObject.optJSONObject(ElementType.CUSTOM_CONTAINER_SETTINGS)
            ?.takeIf { it.has(ElementType.BLOCK_SC_WHEN_NOT_LAST_MESSAGE) }
            ?.optBoolean(ElementType.BLOCK_SC_WHEN_NOT_LAST_MESSAGE)
    }
}
