/*
 * Puts the two currency images on the left and right of a TextView, finding each drawable by a
 * resource name equal to the lowercase currency code.
 */
package beltanix.easymarkets.com.newmargin.options.tools

import android.widget.TextView

import androidx.core.content.ContextCompat

object NewCurrencyPairImages {

    fun set(baseCurrency: String, nonBaseCurrency: String, currencyPairTextView: TextView) {

        val context = currencyPairTextView.context
        val res = context.resources

        // For example, "USD" looks up the drawable "usd"; getIdentifier returns 0 when no such
        // resource exists.
        val vectorIdBaseCurrency = res.getIdentifier(baseCurrency.lowercase(), "drawable", context.applicationContext.packageName)
        val vectorIdNonBaseCurrency = res.getIdentifier(nonBaseCurrency.lowercase(), "drawable", context.applicationContext.packageName)

        // Base currency goes on the left and the other currency on the right; a 0 id leaves that
        // side empty, and top and bottom are cleared.
        currencyPairTextView.setCompoundDrawablesWithIntrinsicBounds(
            if (vectorIdBaseCurrency != 0) ContextCompat.getDrawable(context, vectorIdBaseCurrency) else null,
            null,
            if (vectorIdNonBaseCurrency != 0) ContextCompat.getDrawable(context, vectorIdNonBaseCurrency) else null,
            null
        )
    }
}
