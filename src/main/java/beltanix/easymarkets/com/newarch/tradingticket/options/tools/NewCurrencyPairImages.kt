/*
 * Sets icons for a currency pair on a TextView, base on the left and quote on the right, by
 * resolving each currency code as a drawable name in the app package.
 */
package beltanix.easymarkets.com.newarch.tradingticket.options.tools

import android.widget.TextView

import androidx.core.content.ContextCompat

import java.util.Locale

object NewCurrencyPairImages {
    fun set(baseCurrency: String, nonBaseCurrency: String, currencyPairTextView: TextView) {
        val context = currencyPairTextView.context
        val resources = context.resources
        // Lower-casing in Locale.ROOT turns "EUR" into "eur" on any device; getIdentifier returns
        // 0 when no such drawable exists.
        val baseCurrencyImgId: Int = resources.getIdentifier(
            baseCurrency.lowercase(Locale.ROOT), "drawable",
            context.applicationContext.packageName
        )
        val quoteCurrencyImgId: Int = resources.getIdentifier(
            nonBaseCurrency.lowercase(
                Locale.ROOT
            ), "drawable", context.applicationContext.packageName
        )
        currencyPairTextView.setCompoundDrawablesWithIntrinsicBounds(
            ContextCompat.getDrawable(
                context, baseCurrencyImgId
            ), null,
            ContextCompat.getDrawable(context, quoteCurrencyImgId), null
        )
    }
}
