package com.evdedex.lp_structured_content.ui

import org.json.JSONArray
import org.json.JSONObject

/**
 * Told what a clicked structured content element asks for; the host carries it out. [metadata]
 * is the element's "click.metadata", to send back with the result.
 */
interface OnSCActionClickListener {

    fun onLinkActionClick(uri: String, metadata: JSONArray?)

    fun onNavigateActionClick(latitude: Double, longitude: Double, metadata: JSONArray?)

    fun onPublishTextActionClick(text: String, metadata: JSONArray?)

    /** [data] is the whole "datePicker" action object. */
    fun onDatePickerActionClick(data: JSONObject)
}
