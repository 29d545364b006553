/*
 * Turns the "click.actions" array of an element into action objects. parseActions walks the array
 * and ignores entries that are not JSON objects. It lets parseAction build each remaining entry by
 * its "type", drops the nulls and then sorts what is left. A warning goes through SCLogHandler for
 * each dropped action, so one bad entry never stops the others.
 */
package com.evdedex.lp_structured_content.data.parsers.action

import com.evdedex.lp_structured_content.data.model.actions.ActionComparator
import com.evdedex.lp_structured_content.data.model.actions.BaseAction
import com.evdedex.lp_structured_content.data.model.actions.DatePickerAction
import com.evdedex.lp_structured_content.data.model.actions.LinkAction
import com.evdedex.lp_structured_content.data.model.actions.NavigateAction
import com.evdedex.lp_structured_content.data.model.actions.PublishTextAction
import com.evdedex.lp_structured_content.data.parsers.element.ElementType
import com.evdedex.lp_structured_content.logger.SCLogHandler
import com.evdedex.lp_structured_content.utils.asSequence
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Parses the "click.actions" array of an element.
 */
internal object ActionParserUtils {

    /**
     * Tag attached to every warning this parser sends to the log subscribers.
     */
    private const val TAG = "ActionParserUtils"

    /**
     * Unknown or broken actions are logged and skipped. The result is ordered by
     * [ActionComparator], so a published text goes out before a link is opened.
     */
    @JvmStatic
    fun parseActions(actions: JSONArray, metadata: JSONArray?): List<BaseAction> =
        actions.asSequence()
            .filterIsInstance<JSONObject>()
            .mapNotNull { parseAction(it, metadata) }
            .sortedWith(ActionComparator)
            .toList()

    private fun parseAction(action: JSONObject, metadata: JSONArray?): BaseAction? =
        try {
            // A missing "type" gives an empty string, which reaches the else branch and is logged
            // as an unknown type.
            when (val type = action.optString(ElementType.TYPE)) {
                ElementType.LINK -> LinkAction(action)
                ElementType.NAVIGATE -> NavigateAction(action)
                // Only the publish-text action receives the element's click metadata; the other
                // constructors get just their own object.
                ElementType.PUBLISH_TEXT -> PublishTextAction(action, metadata)
                ElementType.DATE_PICKER -> DatePickerAction(action)
                else -> {
                    SCLogHandler.w(TAG, "Unknown action type: \"$type\"")
                    null
                }
            }
        } catch (e: JSONException) {
            // Only JSONException is caught here; any other exception from a constructor propagates
            // out of parseActions.
            SCLogHandler.w(TAG, "Skipping action: ${e.message}")
            null
        }
}
