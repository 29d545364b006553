/*
 * Style holding only optional paddings, for elements without other styling.
 */
package com.evdedex.lp_structured_content.data.model.style

internal data class PlainStyle(override val paddings: Paddings?) : Style
