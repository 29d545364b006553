package com.evdedex.infra.ui.view.utils.text.linkify

import android.text.util.Linkify

/**
 * Rejects a web-address match that directly follows '@', which is the domain part of an e-mail
 * address and is linked as e-mail instead.
 */
class UrlMatchFilter : Linkify.MatchFilter {

    override fun acceptMatch(s: CharSequence, start: Int, end: Int): Boolean =
        start == 0 || s[start - 1] != '@'
}
