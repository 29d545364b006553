/*
 * Shows both currencies of a pair as drawables on a TextView: each code is lowercased and looked
 * up as a drawable resource name in the app's package, and the matches become the left and right
 * compound drawables.
 */
package beltanix.easymarkets.com.newarch.tradingticket.options.tools

import android.content.Context
import android.widget.TextView
import androidx.core.content.ContextCompat
import java.util.Locale

object CurrencyPairImages {
    fun set(baseCurrency: String, nonBaseCurrency: String, currencyPairTextView: TextView) {
        val context = currencyPairTextView.context
        val resources = context.resources
        // Locale.ROOT keeps the lowercasing independent of the device language; getIdentifier
        // returns 0 when no drawable has that name.
        val baseCurrencyDrawableResource = resources.getIdentifier(
            baseCurrency.lowercase(Locale.ROOT), "drawable", context.applicationContext.packageName
        )
        val nonBaseCurrencyDrawableResource = resources.getIdentifier(
            nonBaseCurrency.lowercase(
                Locale.ROOT
            ), "drawable", context.applicationContext.packageName
        )
        // A zero id leaves that side empty; top and bottom are always cleared.
        currencyPairTextView.setCompoundDrawablesWithIntrinsicBounds(
            if (baseCurrencyDrawableResource != 0) ContextCompat.getDrawable(
                currencyPairTextView.context, baseCurrencyDrawableResource
            ) else null,
            null,
            if (nonBaseCurrencyDrawableResource != 0) ContextCompat.getDrawable(
                currencyPairTextView.context, nonBaseCurrencyDrawableResource
            ) else null,
            null
        )
    }
}
