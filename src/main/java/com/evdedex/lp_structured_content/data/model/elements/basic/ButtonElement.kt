/*
 * Models a structured-content button parsed from its JSON object. The title, class and text style
 * come from the object, and the click actions come from the actionable base class. isLink checks
 * those actions, and accept hands the button to an element visitor.
 */
package com.evdedex.lp_structured_content.data.model.elements.basic

import com.evdedex.lp_structured_content.data.model.actions.LinkAction
import com.evdedex.lp_structured_content.data.model.actions.NavigateAction
import com.evdedex.lp_structured_content.data.model.elements.SimpleActionableElement
import com.evdedex.lp_structured_content.data.model.style.DEFAULT_TEXT_STYLE
import com.evdedex.lp_structured_content.data.model.style.Styleable
import com.evdedex.lp_structured_content.data.model.style.TextStyle
import com.evdedex.lp_structured_content.data.model.style.asTextStyle
import com.evdedex.lp_structured_content.data.parsers.element.ElementType
import com.evdedex.lp_structured_content.data.visitor.ElementVisitor
import org.json.JSONObject

/**
 * `{"type": "button", "title": "Open", "class": "button", "click": {"actions": [...]}}`.
 * "class" is "" when absent.
 */
internal class ButtonElement(jsonObject: JSONObject) : SimpleActionableElement(jsonObject),
    Styleable<TextStyle> {

    /**
     * An absent "title" yields "" rather than null or a parse error, so the button still builds
     * with no text.
     */
    val title: String = jsonObject.optString(ElementType.TITLE)

    val buttonClass: String = jsonObject.optString(ElementType.CLASS)

    /**
     * A missing "style" object falls back to DEFAULT_TEXT_STYLE, so style is never null.
     */
    override val style: TextStyle =
        jsonObject.optJSONObject(ElementType.STYLE)?.asTextStyle() ?: DEFAULT_TEXT_STYLE

    /** True when a click opens a link or a place rather than only sending text. */
    val isLink: Boolean
        get() = actions.any { it is LinkAction || it is NavigateAction }

    /**
     * Passes this as a ButtonElement, so the visitor's button overload is the one called.
     */
    override fun accept(visitor: ElementVisitor) = visitor.visit(this)
}
