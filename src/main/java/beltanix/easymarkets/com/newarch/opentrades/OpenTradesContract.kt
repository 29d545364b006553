/*
 * Declares the callbacks a view implements to show loading progress, errors, and open or closed
 * trade lists. Every list parameter is nullable, so implementations must handle null.
 */
package beltanix.easymarkets.com.newarch.opentrades

import beltanix.easymarkets.com.newarch.models.ClosedOptionDeal
import beltanix.easymarkets.com.newarch.models.OpenedOptionDeal
import beltanix.easymarkets.com.newarch.opentrades.adapter.OpenTradeDisplayable

import java.util.ArrayList

interface OpenTradesContract {
    fun displayProgress(show: Boolean)

    fun displayError(errorMessage: String)
    fun displayVanillaOptionTrades(arrayList: ArrayList<OpenTradeDisplayable>?)

    fun displayEasyTrades(arrayList: ArrayList<OpenTradeDisplayable>?)

    /**
     * Takes raw deal models rather than display rows, and elements may be null.
     */
    fun displayVanillaOptionTradesRaw(deals: ArrayList<OpenedOptionDeal?>?)

    fun displayVanillaOptionTradeClosed(closeOptionDeal: ArrayList<ClosedOptionDeal>?)
}
