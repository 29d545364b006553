/*
 * Input filter that blocks any edit leaving text longer than one character that starts with '0',
 * while a lone "0" or empty text is allowed.
 */
package beltanix.easymarkets.com.newmargin.options.tools

import android.text.InputFilter
import android.text.Spanned

class NoLeadingZeroesFilter : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        // Builds the text as it would read after the edit, so typing "0" before "5" gives "05" and
        // is rejected; "0.5" is rejected too.
        val newValue = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length)

        return if (newValue.isEmpty() || newValue == "0") {
            null
        } else if (newValue.length > 1 && newValue.startsWith('0')) {
            ""
        } else {
            null
        }
    }
}
