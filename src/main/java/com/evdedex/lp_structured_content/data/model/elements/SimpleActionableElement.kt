/*
 * Base for elements that react to a click: the JSON constructor reads the optional "click" object,
 * keeps its "metadata" array and parses its "actions" array through ActionParserUtils, while the
 * type-only constructor leaves metadata null and actions empty.
 */
package com.evdedex.lp_structured_content.data.model.elements

import com.evdedex.lp_structured_content.data.model.actions.BaseAction
import com.evdedex.lp_structured_content.data.model.elements.core.Actionable
import com.evdedex.lp_structured_content.data.model.elements.core.MetadataHolder
import com.evdedex.lp_structured_content.data.parsers.action.ActionParserUtils
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

internal abstract class SimpleActionableElement : SimpleElement,
    Actionable, MetadataHolder {

    private val _metadata: JSONArray?
    private val _actions: List<BaseAction>

    override val actions: List<BaseAction>
        get() = _actions

    override val metadata: JSONArray?
        get() = _metadata

    constructor(type: String) : super(type) {
        _metadata = null
        _actions = emptyList()
    }

    @Throws(JSONException::class)
    constructor(jsonObject: JSONObject) : super(jsonObject) {
        val click: JSONObject? = jsonObject.optJSONObject("click")
        _metadata = click?.optJSONArray("metadata")
        val actions: JSONArray? = click?.optJSONArray("actions")
        // Actions are always a non-null list: it is empty when "click" or its "actions" array is
        // absent or the parser returns null, and metadata is passed to the parser along with the
        // actions.
        _actions = if (click != null && actions != null) {
            ActionParserUtils.parseActions(actions, _metadata)
        } else {
            null
        } ?: emptyList()
    }
}
