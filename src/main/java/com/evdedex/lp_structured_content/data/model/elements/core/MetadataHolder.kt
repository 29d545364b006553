package com.evdedex.lp_structured_content.data.model.elements.core

import org.json.JSONArray

/**
 * An element whose click carries metadata ("click.metadata") back to the conversation.
 */
interface MetadataHolder {
    val metadata: JSONArray?
}
