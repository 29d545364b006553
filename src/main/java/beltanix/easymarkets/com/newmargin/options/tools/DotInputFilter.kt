package beltanix.easymarkets.com.newmargin.options.tools

import android.text.InputFilter
import android.text.Spanned

/**
 * Lets a number field hold at most one dot; any further dot typed or pasted is dropped.
 */
class DotInputFilter : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val typed = source.subSequence(start, end).toString()
        if (!typed.contains('.')) return null
        // Dots left in the text outside the replaced part.
        val kept = dest.subSequence(0, dstart).count { it == '.' } + dest.subSequence(dend, dest.length).count { it == '.' }
        if (kept + typed.count { it == '.' } <= 1) return null
        return if (kept > 0) typed.replace(".", "")
        else typed.substringBefore('.') + "." + typed.substringAfter('.').replace(".", "")
    }
}
