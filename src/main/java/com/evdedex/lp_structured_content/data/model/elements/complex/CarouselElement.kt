package com.evdedex.lp_structured_content.data.model.elements.complex

import com.evdedex.lp_structured_content.data.model.elements.BaseElement
import com.evdedex.lp_structured_content.data.model.elements.SimpleElement
import com.evdedex.lp_structured_content.data.parsers.element.ElementParser
import com.evdedex.lp_structured_content.data.parsers.element.ElementType
import com.evdedex.lp_structured_content.data.visitor.ElementVisitor
import org.json.JSONObject

/**
 * Cards shown side by side in a pager: `{"type": "carousel", "padding": 10, "elements": [...]}`.
 * [padding] is the gap between cards in dp.
 */
internal class CarouselElement(jsonObject: JSONObject) : SimpleElement(jsonObject) {

    val padding: Int = jsonObject.optInt(PADDING, 0)

    val elementList: List<BaseElement> =
        ElementParser.parseElements(jsonObject.optJSONArray(ElementType.ELEMENTS), this)

    override fun accept(visitor: ElementVisitor) = visitor.visit(this)

    private companion object {
        const val PADDING = "padding"
    }
}
