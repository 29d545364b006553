/*
 * Closed easy-trade model whose open and close rates format as English-locale strings with
 * decimalPlaces fraction digits.
 */
package beltanix.easymarkets.com.screens.mainscreen.positions.models

import java.util.Locale

class ClosedEasyTrade : ClosedDealBaseObject() {
    var openRate: Double = 0.0
    val openRateString: String
        get() = String.format(Locale.ENGLISH, "%." + decimalPlaces + "f", openRate)

    var closeRate: Double = 0.0
    val closeRateString: String
        get() = String.format(Locale.ENGLISH, "%." + decimalPlaces + "f", closeRate)
    var payout: String? = null
    var tradeTypeImageResource: Int = 0
    var decimalPlaces = 1

}
