/*
 * Models a structured-content map pin parsed from its JSON object. The coordinates and a plain
 * style come from the object, the click actions come from the actionable base class, and accept
 * dispatches it to a visitor. Unlike the optional fields, the coordinates are mandatory.
 */
package com.evdedex.lp_structured_content.data.model.elements.basic

import com.evdedex.lp_structured_content.data.model.elements.SimpleActionableElement
import com.evdedex.lp_structured_content.data.model.style.DEFAULT_PLAIN_STYLE
import com.evdedex.lp_structured_content.data.model.style.PlainStyle
import com.evdedex.lp_structured_content.data.model.style.Styleable
import com.evdedex.lp_structured_content.data.model.style.asPlainStyle
import com.evdedex.lp_structured_content.data.parsers.element.ElementType
import com.evdedex.lp_structured_content.data.visitor.ElementVisitor
import org.json.JSONException
import org.json.JSONObject

/**
 * `{"type": "map", "la": 34.68, "lo": 33.04, "tooltip": "Our office"}`; both coordinates are
 * required.
 */
internal class MapElement @Throws(JSONException::class) constructor(jsonObject: JSONObject) :
    SimpleActionableElement(jsonObject), Styleable<PlainStyle> {

    /**
     * getDouble throws JSONException when "la" is absent or not a number, so the element fails to
     * parse instead of getting a default position.
     */
    val latitude: Double = jsonObject.getDouble(ElementType.LA)

    /**
     * Same rule for "lo".
     */
    val longitude: Double = jsonObject.getDouble(ElementType.LO)

    /**
     * A missing "style" object falls back to DEFAULT_PLAIN_STYLE.
     */
    override val style: PlainStyle =
        jsonObject.optJSONObject(ElementType.STYLE)?.asPlainStyle() ?: DEFAULT_PLAIN_STYLE

    override fun accept(visitor: ElementVisitor) = visitor.visit(this)
}
