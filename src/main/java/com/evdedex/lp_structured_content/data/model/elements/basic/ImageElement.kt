/*
 * Models a structured-content image parsed from its JSON object. The image address and a plain
 * style come from the object, the click actions come from the actionable base class, and accept
 * dispatches it to a visitor.
 */
package com.evdedex.lp_structured_content.data.model.elements.basic

import com.evdedex.lp_structured_content.data.model.elements.SimpleActionableElement
import com.evdedex.lp_structured_content.data.model.style.DEFAULT_PLAIN_STYLE
import com.evdedex.lp_structured_content.data.model.style.PlainStyle
import com.evdedex.lp_structured_content.data.model.style.Styleable
import com.evdedex.lp_structured_content.data.model.style.asPlainStyle
import com.evdedex.lp_structured_content.data.parsers.element.ElementType
import com.evdedex.lp_structured_content.data.visitor.ElementVisitor
import org.json.JSONObject

/**
 * `{"type": "image", "url": "https://...", "tooltip": "Logo", "click": {...}}`.
 */
internal class ImageElement(jsonObject: JSONObject) : SimpleActionableElement(jsonObject),
    Styleable<PlainStyle> {

    /**
     * An absent "url" yields "" rather than null or a parse error.
     */
    val url: String = jsonObject.optString(ElementType.URL)

    /**
     * A missing "style" object falls back to DEFAULT_PLAIN_STYLE.
     */
    override val style: PlainStyle =
        jsonObject.optJSONObject(ElementType.STYLE)?.asPlainStyle() ?: DEFAULT_PLAIN_STYLE

    override fun accept(visitor: ElementVisitor) = visitor.visit(this)
}
