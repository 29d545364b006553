package com.evdedex.lp_structured_content.ui

/**
 * Told that the user picked a quick reply (by its title), after its actions went to the
 * [OnSCActionClickListener]; the host can then take the quick replies away.
 */
fun interface QRActionClickListener {
    fun onQuickReplyClicked(title: String)
}
