package com.evdedex.infra.ui.view.utils.text.linkify

import android.text.util.Linkify
import java.util.regex.Matcher

/**
 * Links the matched text as it stands, surrounding whitespace dropped.
 */
class DefaultTransformFilter : Linkify.TransformFilter {

    override fun transformUrl(match: Matcher, url: String): String = url.trim()
}
