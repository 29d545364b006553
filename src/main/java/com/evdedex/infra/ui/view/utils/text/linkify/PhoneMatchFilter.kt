package com.evdedex.infra.ui.view.utils.text.linkify

import android.text.util.Linkify

/**
 * Accepts a phone-number match only when it holds at least [MIN_DIGITS] digits, so short
 * numbers such as prices or years are not linked.
 */
class PhoneMatchFilter : Linkify.MatchFilter {

    override fun acceptMatch(s: CharSequence, start: Int, end: Int): Boolean {
        var digits = 0
        for (i in start until end) {
            if (Character.isDigit(s[i])) {
                digits++
                if (digits >= MIN_DIGITS) return true
            }
        }
        return false
    }

    private companion object {
        const val MIN_DIGITS = 5
    }
}
