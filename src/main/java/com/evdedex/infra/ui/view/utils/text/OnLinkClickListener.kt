package com.evdedex.infra.ui.view.utils.text

/**
 * Told the URL of a link the user tapped in a message.
 */
fun interface OnLinkClickListener {
    fun onLinkClick(url: String)
}
