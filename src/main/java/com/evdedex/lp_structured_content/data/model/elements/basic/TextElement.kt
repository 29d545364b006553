/*
 * Reads a text element from its JSON object (its text, an optional right-to-left flag and a text
 * style) and hands itself to an ElementVisitor.
 */
package com.evdedex.lp_structured_content.data.model.elements.basic

import com.evdedex.lp_structured_content.data.model.elements.SimpleElement
import com.evdedex.lp_structured_content.data.model.style.DEFAULT_TEXT_STYLE
import com.evdedex.lp_structured_content.data.model.style.Styleable
import com.evdedex.lp_structured_content.data.model.style.TextStyle
import com.evdedex.lp_structured_content.data.model.style.asTextStyle
import com.evdedex.lp_structured_content.data.parsers.element.ElementType
import com.evdedex.lp_structured_content.data.visitor.ElementVisitor
import org.json.JSONObject

/**
 * `{"type": "text", "text": "Hello", "rtl": false, "style": {...}}`.
 */
internal class TextElement(jsonObject: JSONObject) : SimpleElement(jsonObject), Styleable<TextStyle> {

    /**
     * A missing "text" key gives an empty string instead of an exception, so the element still
     * parses.
     */
    val text: String = jsonObject.optString(ElementType.TEXT)

    /** Null when "rtl" is absent, so the locale decides the direction. */
    val isRtl: Boolean? =
        if (jsonObject.has(ElementType.RTL)) jsonObject.optBoolean(ElementType.RTL) else null

    /**
     * A missing "style", or one that is not a JSON object, falls back to the shared
     * DEFAULT_TEXT_STYLE.
     */
    override val style: TextStyle =
        jsonObject.optJSONObject(ElementType.STYLE)?.asTextStyle() ?: DEFAULT_TEXT_STYLE

    /**
     * The visit overload for TextElement is chosen at compile time here, so each element class
     * needs its own accept.
     */
    override fun accept(visitor: ElementVisitor) = visitor.visit(this)
}
