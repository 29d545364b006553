package beltanix.easymarkets.com.widgets.models

import android.content.Context
import beltanix.easymarkets.com.baseclasses.enums.Dir
import beltanix.easymarkets.com.utilityclasses.other.StringFormatUtils

/**
 * [FavoriteTradingData] represents a collection of data elements relevant to the
 * favorite markets widgets.
 */
data class FavoriteTradingData(
        var baseCurrency:String,
        var nonBaseCurrency:String,
        var dir:Dir,
        var mid:Double,
        var dailyHigh:Double,
        var dailyLow:Double,
        var dailyMid:Double,
        var spread:Double,
        var decimalPlaces:Int) {

    /**
     * [getCurrencyPairString] returns the baseCurrency/nonBaseCurrency string in format BASECURRENCY/NON-BASECURRENCY e.g GOLD/GBP
     */
    val currencyPairString:String get() = "$baseCurrency/$nonBaseCurrency"

    /**
     * [getBaseCurrencyResourceId] returns the resource id of the baseCurrency from the drawableResources.
     */
    fun getBaseCurrencyResourceId(context: Context):Int = getCurrencyPairImageDrawable(context, baseCurrency)

    /**
     * [getNonBaseCurrencyResourceId] returns the resource id of the nonBaseCurrency from the drawableResources.
     */
    fun getNonBaseCurrencyResourceId(context: Context):Int = getCurrencyPairImageDrawable(context, nonBaseCurrency)

    /**
     * [getCurrencyPairImageDrawable] returns the resource id of the currencyName from the drawableResources.
     * @param[currency]  String representing the currency or instrument to be converted into the drawable resource.
     * @return [baseCurr] The resource id of the baseCurrency or instrument specified from the drawable resources.
     */
    private fun getCurrencyPairImageDrawable(context: Context,currency:String):Int{
        // getIdentifier returns 0 when no drawable has this name; the lookup uses the lowercased
        // code, so "GOLD" resolves to a drawable named "gold".
        val baseCurr = context.resources.getIdentifier(currency.lowercase(), "drawable",
                context.packageName)

        return baseCurr
    }

    /**
     * [getChangeColor] returns the color to apply to the Current Day % Change indicator.
     * @return grey if change is less that 1 forex pip from the daily mid. Green Html color if the there is an increase. Red Html color is there is a decrease.
     */
    val changeColor: String get() {
        var curColor: String

        // The threshold is |mid - dailyMid| < 0.0001. For example, mid 1.10005 against dailyMid
        // 1.1 gives 0.5, which is under 1, so the result is grey.
        if (Math.abs((mid - dailyMid) * 10000) < 1) {
            //daily %change less than one forex pip grey color
            curColor = "#bcbcbc"
        } else if (mid > dailyMid) {
            curColor = "#569b5c"
        } else {
            curColor = "#ff5a27"
        }

        return curColor
    }

    /**
     * [getChange] returns the % change between the current mid price and the daily mid for the instrument
     * @return 0.0 if change is less that 1 forex pip from the daily mid, otherwise the % change.
     */
    val change:Double get() {
        // This uses the same threshold as getChangeColor, so a grey indicator always pairs with
        // 0.0. For example, mid 1.1022 and dailyMid 1.1 give 0.0022 * 100 / 1.1 = 0.2.
        return if (Math.abs((mid - dailyMid) * 10000) < 1) {
            //daily %change less than one forex pip
            0.0
        } else {
            (mid - dailyMid) * 100 / dailyMid
        }
    }

    /**
     * [buyP] returns the buy price based on the current rate mid price and spread values.
     * @return The Buy price for the instrument.
     */
    fun buyP():String{
        // The spread is each side's distance from the mid, as in TradingData (ask = mid + spread).
        // For example, mid 1.2000 with spread 0.0002 and 4 decimal places gives "1.2002".
        val buyPrice: Double = mid + spread
        return StringFormatUtils.formatForCustomDecimalPointDistanceRounded(buyPrice,decimalPlaces)
    }

    /**
     * [sellP] returns the sell price based on the current mid price and spread values.
     * @return The Sell price for the instrument.
     */
    fun sellP():String {
        // The bid: mid 1.2000 with spread 0.0002 gives "1.1998", so buy and sell are 2 * spread
        // apart.
        val sellPrice: Double = mid - spread
        return StringFormatUtils.formatForCustomDecimalPointDistanceRounded(sellPrice,decimalPlaces)
    }

}
