package beltanix.easymarkets.com.newmargin.options.tools

import android.text.InputFilter
import android.text.Spanned

/**
 * Keeps a number field to at most digitsBeforeDot integer digits and digitsAfterDot decimals.
 * Commas are ignored when counting.
 */
class DecimalDigitsInputFilter(private val digitsBeforeDot: Int, private val digitsAfterDot: Int) : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        // The text as it would read after this edit.
        val newValue = (dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length)).replace(",", "")
        val pattern = Regex("^\\d{0,$digitsBeforeDot}(\\.\\d{0,$digitsAfterDot})?$")
        // An edit that would break the pattern is dropped.
        return if (pattern.matches(newValue)) null else ""
    }
}
