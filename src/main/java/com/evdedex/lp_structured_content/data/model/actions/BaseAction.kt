package com.evdedex.lp_structured_content.data.model.actions

/**
 * An action run when the user clicks an element, parsed from one object of "click.actions".
 * [type] is the JSON "type" value, for example "link".
 */
abstract class BaseAction(val type: String, val name: String?) {

    /**
     * What a screen reader says for the action: its "name", or "" without one.
     */
    open val accessibilityDescription: String
        get() = name.orEmpty()
}
