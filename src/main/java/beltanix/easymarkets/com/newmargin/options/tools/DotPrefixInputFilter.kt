/*
 * Input filter that turns a typed dot into "0." when the field is empty or the dot replaces all of
 * its text, and drops a dot when one is already present.
 */
package beltanix.easymarkets.com.newmargin.options.tools

import android.text.InputFilter
import android.text.Spanned

class DotPrefixInputFilter : InputFilter {
    override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? {
        if (source == "." && (dest == null || dest.isEmpty() || dest.toString() == "")) {
            return "0."
        }
        if (source == "." && dstart == 0) {
            if (dest != null && dend == dest.length) {
                return "0."
            }
        }
        // Reached only when the dot does not replace the whole text, so "1.5" plus "." yields "".
        if (source == "." && dest != null && dest.contains(".")) {
            return ""
        }
        return null
    }
}
