package com.evdedex.lp_structured_content.data.parsers.element

import com.evdedex.lp_structured_content.data.model.elements.BaseElement
import com.evdedex.lp_structured_content.data.model.elements.SimpleElement
import com.evdedex.lp_structured_content.data.model.elements.basic.ButtonElement
import com.evdedex.lp_structured_content.data.model.elements.basic.ImageElement
import com.evdedex.lp_structured_content.data.model.elements.basic.MapElement
import com.evdedex.lp_structured_content.data.model.elements.basic.TextElement
import com.evdedex.lp_structured_content.data.model.elements.complex.CarouselElement
import com.evdedex.lp_structured_content.data.model.elements.complex.LayoutElement
import com.evdedex.lp_structured_content.data.model.elements.complex.QuickRepliesElement
import com.evdedex.lp_structured_content.logger.SCLogHandler
import com.evdedex.lp_structured_content.utils.asSequence
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Builds the element tree from structured content JSON, choosing the element class by "type".
 */
internal object ElementParser {

    private const val TAG = "ElementParser"

    /**
     * Parses the root element. An unknown or missing type, or a required field missing, throws.
     */
    @JvmStatic
    @Throws(JSONException::class)
    fun parse(jsonObject: JSONObject): SimpleElement = parse(jsonObject, null)

    @Throws(JSONException::class)
    private fun parse(jsonObject: JSONObject, parent: BaseElement?): SimpleElement {
        val element = when (val type = jsonObject.optString(ElementType.TYPE)) {
            ElementType.VERTICAL, ElementType.HORIZONTAL -> LayoutElement(jsonObject)
            ElementType.CAROUSEL -> CarouselElement(jsonObject)
            ElementType.QUICK_REPLY -> QuickRepliesElement(jsonObject)
            ElementType.TEXT -> TextElement(jsonObject)
            ElementType.BUTTON -> ButtonElement(jsonObject)
            ElementType.IMAGE -> ImageElement(jsonObject)
            ElementType.MAP -> MapElement(jsonObject)
            else -> throw JSONException("Unknown structured content element type: \"$type\"")
        }
        element.parentElement = parent
        return element
    }

    /**
     * Parses the children of [parent]. A child that cannot be parsed is logged and left out, so
     * one bad element does not hide the rest of the message.
     */
    fun parseElements(elements: JSONArray?, parent: BaseElement): List<BaseElement> =
        elements?.asSequence()
            ?.filterIsInstance<JSONObject>()
            ?.mapNotNull { child ->
                try {
                    parse(child, parent)
                } catch (e: JSONException) {
                    SCLogHandler.w(TAG, "Skipping element: ${e.message}")
                    null
                }
            }
            ?.toList()
            ?: emptyList()

    /**
     * True when nothing would be shown: no type, or a layout, carousel or quick replies element
     * whose children are all empty (or that has none).
     */
    @JvmStatic
    fun isStructuredContentEmpty(jsonObject: JSONObject): Boolean {
        val childrenKey = when (jsonObject.optString(ElementType.TYPE)) {
            "" -> return true
            ElementType.VERTICAL, ElementType.HORIZONTAL, ElementType.CAROUSEL -> ElementType.ELEMENTS
            ElementType.QUICK_REPLY -> ElementType.REPLIES
            else -> return false
        }
        return jsonObject.optJSONArray(childrenKey)
            ?.asSequence()
            ?.filterIsInstance<JSONObject>()
            ?.all { isStructuredContentEmpty(it) }
            ?: true
    }
}
