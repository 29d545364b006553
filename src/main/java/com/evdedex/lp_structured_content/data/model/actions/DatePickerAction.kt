package com.evdedex.lp_structured_content.data.model.actions

import com.evdedex.lp_structured_content.data.parsers.element.ElementType
import org.json.JSONObject

/**
 * Asks the host to show a date picker. [data] is the whole action object, for example
 * `{"type": "datePicker", "title": "Pick a day", "dateFormat": "yyyy-MM-dd",
 * "minDate": 1700000000, "maxDate": 1800000000}`, so the host reads the fields it supports.
 */
class DatePickerAction(val data: JSONObject) :
    BaseAction(ElementType.DATE_PICKER, data.optString(ElementType.TITLE))
