package com.evdedex.lp_structured_content.data.model.elements.complex

import com.evdedex.lp_structured_content.data.model.elements.SimpleElement
import com.evdedex.lp_structured_content.data.model.elements.basic.ButtonElement
import com.evdedex.lp_structured_content.data.parsers.element.ElementParser
import com.evdedex.lp_structured_content.data.parsers.element.ElementType
import com.evdedex.lp_structured_content.data.visitor.ElementVisitor
import org.json.JSONObject

/**
 * Reply buttons offered under a message:
 * `{"type": "quickReplies", "itemsPerRow": 3, "replies": [{"type": "button", ...}, ...]}`.
 * Replies that are not buttons are left out.
 */
internal class QuickRepliesElement(jsonObject: JSONObject) : SimpleElement(jsonObject) {

    /** Buttons per row; at least 1. */
    val itemsPerRow: Int = jsonObject.optInt(ElementType.ITEMS_PER_ROW, DEFAULT_ITEMS_PER_ROW)
        .coerceAtLeast(1)

    val replies: List<ButtonElement> =
        ElementParser.parseElements(jsonObject.optJSONArray(ElementType.REPLIES), this)
            .filterIsInstance<ButtonElement>()

    override fun accept(visitor: ElementVisitor) = visitor.visit(this)

    private companion object {
        const val DEFAULT_ITEMS_PER_ROW = 8
    }
}
