/*
 * Shared row binding for open and closed trade lists. setDataInViews fills the symbol, the
 * order-type label and the buy/sell text, then passes the object to the subclass's
 * onSetDataInViews. The buy/sell text is rebuilt from the object's raw buyOrSellString by a
 * formatter chosen from its concrete type. The result goes to an auto-resizing view that recycle
 * resets. A null object leaves every view untouched.
 */
package beltanix.easymarkets.com.screens.mainscreen.positions.ui.viewholders

import android.view.View
import android.widget.TextView
import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.baseclasses.BaseViewHolder
import beltanix.easymarkets.com.custom.customviews.CustomTextViewWithAutoResize
import beltanix.easymarkets.com.screens.mainscreen.positions.models.BaseTradesDataObject
import beltanix.easymarkets.com.screens.mainscreen.positions.models.ClosedDealDayTrade
import beltanix.easymarkets.com.screens.mainscreen.positions.models.ClosedDealPending
import beltanix.easymarkets.com.screens.mainscreen.positions.models.ClosedDealVanillaTrade
import beltanix.easymarkets.com.screens.mainscreen.positions.models.ClosedEasyTrade
import beltanix.easymarkets.com.screens.mainscreen.positions.models.OpenTradesDataObject
import beltanix.easymarkets.com.utilityclasses.other.StringFormatUtils
import java.util.Locale

abstract class MyTradesBaseViewHolder<MyTradesObject : BaseTradesDataObject>(itemView: View) :
    BaseViewHolder<MyTradesObject>(itemView) {

    /**
     * Exposed as plain JVM fields, without getters or setters, so Java code sees them directly.
     */
    @JvmField
    protected var symbolTextView: TextView? = itemView.findViewById(R.id.module_trade_amount_and_type_symbol_text_view)
    @JvmField
    protected var symbolTextViewIcon: TextView? = itemView.findViewById(R.id.module_trade_amount_and_type_symbol_text_viewIcon)
    private val buyOrSellTextView: CustomTextViewWithAutoResize? =
        itemView.findViewById(R.id.module_trade_amount_and_type_buy_sell_text_view)

    protected var pendingOrderDealType: TextView? = itemView.findViewById(R.id.module_pending_order_type)

    protected abstract fun onSetDataInViews(myTradesObject: MyTradesObject?)


    override fun setDataInViews(myTradesObject: MyTradesObject?) {
        if (myTradesObject != null) {
            // The label is hidden first so a reused row never keeps an earlier trade's label. Only
            // open trades with productType 4 show it, reading limit or stop according to isLimit.
            if (pendingOrderDealType != null) {
                pendingOrderDealType?.visibility = View.GONE
                if (myTradesObject is OpenTradesDataObject) {
                    if (myTradesObject.productType == 4) {
                        pendingOrderDealType?.visibility = View.VISIBLE
                        val orderType = if (myTradesObject.isLimit) {
                            itemView.context.getString(R.string.limit)
                        } else {
                            itemView.context.getString(R.string.stop)
                        }
                        pendingOrderDealType?.text = orderType
                    }
                }
            }

            symbolTextView?.text = myTradesObject.symbol

            buyOrSellTextView?.setTextToResize(setDealBuyOrSellString(myTradesObject))
            // Runs last, so subclasses bind on top of the shared views that are already filled.
            onSetDataInViews(myTradesObject)
        }
    }


    /**
     * Resets the auto-resizing buy/sell view and can be overridden by subclasses to clear their
     * own views as well.
     */
    open fun recycle() {
        buyOrSellTextView?.reset()
    }

    /**
     * Returns null when there is no raw string. The five handled types each get their own
     * formatting, and any other type shows the raw string unchanged.
     */
    private fun setDealBuyOrSellString(myTradesObject: MyTradesObject?): String? {
        return if (myTradesObject?.buyOrSellString != null) {
            when (myTradesObject) {
                is ClosedEasyTrade -> {
                    parseClosedEasyTradeBuyOrSellString(buyOrSellString = myTradesObject.buyOrSellString!!)
                }
                is ClosedDealDayTrade -> {
                    formatBuyAndSellForClosedDeals(buyOrSellString = myTradesObject.buyOrSellString!!)
                }
                is ClosedDealPending -> {
                    formatBuyAndSellForClosedDeals(buyOrSellString = myTradesObject.buyOrSellString!!)
                }
                is ClosedDealVanillaTrade -> {
                    formatBuyAndSellForClosedVanilla(buyOrSellString = myTradesObject.buyOrSellString!!, type = myTradesObject.type ?: "")
                }
                is OpenTradesDataObject -> {
                    formatBuyAndSellForOpenTrades(myTradesObject)
                }
                else -> {
                    return myTradesObject.buyOrSellString
                }
            }
        } else {
            return myTradesObject?.buyOrSellString
        }
    }


    private fun parseClosedEasyTradeBuyOrSellString(buyOrSellString: String): String {
        // Drops only the first character and keeps the rest, so "$100" gives "100", which is
        // passed as the resource's first argument.
        val currencySymbol = buyOrSellString.substring(1, buyOrSellString.length)
        val riskHowMuchYouCanEarn = ""

        return itemView.context.getString(R.string.closed_deal_easy_trade_risk, currencySymbol, riskHowMuchYouCanEarn)
    }


    /**
     * expected param format (buy 32,290.00 ILS)
     */
    private fun formatBuyAndSellForClosedDeals(buyOrSellString: String): String {
        val buyOrSellArgs = buyOrSellString.split("\\s+".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

        return if (buyOrSellArgs.size == 3) {
            //clear unnecessary and parse to double, so we can format it correctly
            val newAmountString = StringFormatUtils.formatForDynamicDecimalPointDistanceAndCommas(buyOrSellArgs[1].replace(",", "").toDouble())
            val resourceIdString =
                    if (buyOrSellArgs[0].lowercase(Locale.getDefault()) == "sell") R.string.closed_deal_sell_string
                    else R.string.closed_deal_buy_string

            return itemView.context.getString(resourceIdString, newAmountString, buyOrSellArgs[2])
        } else {
            ""
        }
    }


    /**
     * expected param format (buy 32,290.00 ILS)
     */
    private fun formatBuyAndSellForClosedVanilla(buyOrSellString: String, type: String): String {
        // Uses the same three-part parse as closed deals, but the label comes from the type
        // argument rather than the first word: put gives the put label, and anything else gives
        // the call label.
        val buyOrSellArgs = buyOrSellString.split("\\s+".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

        return if (buyOrSellArgs.size == 3) {
            //clear unnecessary and parse to double, so we can format it correctly
            val newAmountString = StringFormatUtils.formatForDynamicDecimalPointDistanceAndCommas(buyOrSellArgs[1].replace(",", "").toDouble())
            val resourceIdString =
                    if (type.lowercase(Locale.getDefault()) == "put") R.string.vanilla_option_buy_put
                    else R.string.vanilla_option_buy_call

            // The label, amount and currency are joined with single spaces instead of going
            // through a resource format string.
            return String.format("%s %s %s", itemView.context.getString(resourceIdString), newAmountString, buyOrSellArgs[2])
        } else {
            ""
        }
    }


    /**
     * Expects just an amount and a currency, so "1,000 EUR" becomes 1000.0, reformatted and
     * followed by EUR. With any other part count, the buy or sell resource is filled without an
     * amount. The cast is only reached from the OpenTradesDataObject branch.
     */
    private fun formatBuyAndSellForOpenTrades(myTradesObject: MyTradesObject?): String {
        return if (myTradesObject?.buyOrSellString != null) {
            val isBuy = (myTradesObject as OpenTradesDataObject).isBuyIsBase
            val buyOrSellArgs = myTradesObject.buyOrSellString.split("\\s+".toRegex())
                .dropLastWhile { it.isEmpty() }
                .toTypedArray()

            var buyOrSellAmountAsString = ""
            if (buyOrSellArgs.size == 2) {
                val newAmountString = StringFormatUtils.formatForDynamicDecimalPointDistanceAndCommas(buyOrSellArgs[0].replace(",", "").toDouble())

                buyOrSellAmountAsString += "$newAmountString ${buyOrSellArgs[1]}"
            }

            // isBuyIsBase alone chooses between the buy and sell resources, whatever the words in
            // the string say.
            itemView.context.getString(if (isBuy) R.string.my_trades_buy else R.string.my_trades_sell, buyOrSellAmountAsString)
        } else {
            ""
        }
    }

}
