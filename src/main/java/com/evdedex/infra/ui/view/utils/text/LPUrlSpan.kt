package com.evdedex.infra.ui.view.utils.text

import android.view.View
import android.text.style.URLSpan

/**
 * A link span that hands the tap to a listener instead of opening the URL itself.
 */
class LPUrlSpan(url: String, private val listener: OnLinkClickListener) : URLSpan(url) {

    override fun onClick(widget: View) {
        listener.onLinkClick(url)
    }
}
