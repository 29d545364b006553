package com.evdedex.lp_structured_content.data.model.elements.complex

import com.evdedex.lp_structured_content.data.model.elements.BaseElement
import com.evdedex.lp_structured_content.data.model.elements.SimpleActionableElement
import com.evdedex.lp_structured_content.data.model.elements.layout.LayoutSeparator
import com.evdedex.lp_structured_content.data.model.elements.layout.asSeparator
import com.evdedex.lp_structured_content.data.model.style.DEFAULT_PLAIN_STYLE
import com.evdedex.lp_structured_content.data.model.style.PlainStyle
import com.evdedex.lp_structured_content.data.model.style.Styleable
import com.evdedex.lp_structured_content.data.model.style.asPlainStyle
import com.evdedex.lp_structured_content.data.parsers.element.ElementParser
import com.evdedex.lp_structured_content.data.parsers.element.ElementType
import com.evdedex.lp_structured_content.data.visitor.ElementVisitor
import org.json.JSONObject

/**
 * A vertical or horizontal group of elements:
 * `{"type": "vertical", "border": "dropShadow", "elements": [...]}` or
 * `{"type": "horizontal", "percentages": [30, 70], "borderLine": false, "elements": [...]}`.
 */
internal class LayoutElement(jsonObject: JSONObject) : SimpleActionableElement(jsonObject),
    Styleable<PlainStyle> {

    val isVerticalOrientation: Boolean = type == ElementType.VERTICAL

    /** "border", "borderLess", "dropShadow", or "" when the layout does not say. */
    val verticalBorder: String = jsonObject.optString(ElementType.VERTICAL_BORDER)

    /** Width shares of the children of a horizontal layout, in percent, in child order. */
    val percentages: List<Int> = jsonObject.optJSONArray(ElementType.PERCENTAGES)
        ?.let { array -> (0 until array.length()).map { array.optInt(it) } }
        ?: emptyList()

    val separator: LayoutSeparator? = jsonObject.optJSONObject(ElementType.SEPARATOR)?.asSeparator()

    override val style: PlainStyle =
        jsonObject.optJSONObject(ElementType.STYLE)?.asPlainStyle() ?: DEFAULT_PLAIN_STYLE

    private val borderLine: Boolean = jsonObject.optBoolean(ElementType.HORIZONTAL_BORDER_LINE, true)

    private val groupChildrenAccessibility: Boolean =
        jsonObject.optBoolean(ElementType.SHOULD_GROUP_CHILDREN_ACCESSIBILITY, false)

    val elementList: List<BaseElement> =
        ElementParser.parseElements(jsonObject.optJSONArray(ElementType.ELEMENTS), this)

    /** Lines between children are drawn unless "borderLine" is false. */
    fun hasBoarderLine(): Boolean = borderLine

    /**
     * The children are read out as one: asked for by "groupAsSingleAccessibleElement", and always
     * for a card of a carousel.
     */
    fun shouldGroupChildrenAccessibility(): Boolean =
        groupChildrenAccessibility || parentElement is CarouselElement

    override fun accept(visitor: ElementVisitor) = visitor.visit(this)
}
