/*
 * Turns SignalR positions hub payloads, given as Gson LinkedTreeMap trees, into open-trade and
 * pending-order model objects and into small values: change type, product type, product id and
 * per-trade rate updates. Numeric fields are cast to Double before any conversion to Int, Long or
 * String. The two object parsers order the currency pair by the buyIsBase flag and format amounts
 * through StringFormatUtils. They also read app-wide singletons (the application resources,
 * UserManager and TradingDataManager), so those must be ready before a payload is parsed.
 */
package beltanix.easymarkets.com.data.signalr.hubs.positions

import com.google.gson.internal.LinkedTreeMap
import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.application.EasyMarketsApplication
import beltanix.easymarkets.com.data.datamanagers.TradingDataManager
import beltanix.easymarkets.com.data.datamanagers.UserManager
import beltanix.easymarkets.com.screens.mainscreen.positions.models.MyPendingTradesDataObject
import beltanix.easymarkets.com.screens.mainscreen.positions.models.OpenTradesDataObject
import beltanix.easymarkets.com.utilityclasses.other.DateFormatUtils
import beltanix.easymarkets.com.utilityclasses.other.StringFormatUtils
import beltanix.easymarkets.com.utilityclasses.other.Utils
import java.text.ParseException
import java.util.ArrayList
import java.util.Date
import timber.log.Timber

/**
 * Has no fields, so each method depends only on its argument and on the singletons it reads.
 */
class PositionsHubParser {
    
    /**
     * JSON key names in the hub payloads. EXPIRY_DATE and EXPIRY_DATE_PENDING_ORDER hold the same
     * key, so both parsers read one field. PRODUCT_ID and PRODUCT_ID_R are different keys.
     */
    companion object {
        private const val BUY_AMOUNT = "buyAmount"
        private const val BUY_CURRENCY = "buyCurrency"
        private const val SELL_AMOUNT = "sellAmount"
        private const val SELL_CURRENCY = "sellCurrency"
        private const val DEAL_AMOUNT = "dealAmount"
        private const val MARGIN_AMOUNT = "marginAmount"
        private const val AMOUNT_CURRENCY = "amountCurrency"
        private const val MARGIN_CURRENCY = "marginCurrency"
        private const val PROFIT_LOSS = "profitLoss"
        private const val PL = "pl"
        private const val OPEN_RATE = "openRate"
        private const val LIMIT_RATE = "limitRate"
        private const val CLOSE_RATE = "closeRate"
        private const val EXPIRY_DATE = "expiryDate"
        private const val EXPIRY_DATE_PENDING_ORDER = "expiryDate"
        private const val STOPLOSS_RATE = "stopLossRate"
        private const val TAKE_PROFIT_RATE = "takeProfitRate"
        private const val CHANGE_TYPE = "changeType"
        private const val PRODUCT_ID = "productId"
        private const val PRODUCT_ID_R = "productTypeId"
        private const val ID = "id"
        private const val IS_PROTECTED_DEAL = "isProtectedDeal"
        private const val CANCEL_EXPIRY_IN_SEC_SIGNALR = "ecoExpirationInSeconds"
        private const val BUY_IS_BASE: String = "buyIsBase"
        private const val REQUIRED_MARGIN: String = "requiredMargin"
        private const val TRADABLE_QUOTE_ID = "tradableQuoteId"
        private const val TAKE_PROFIT_AMOUNT = "takeProfitAmount"
    }
    
    /**
     * The outer map is keyed by trade id, and each value holds that trade's live fields. A missing
     * field becomes 0.0 or "". For example, "42" mapped to closeRate 1.1 and profitLoss -5.0 gives
     * OpenTradeRateData("42", 1.1, -5.0, ""). A field present with another type throws
     * ClassCastException. The result follows the map's insertion order.
     */
    fun parseOpenTradeRateData(map: LinkedTreeMap<String, LinkedTreeMap<String, Any>>): List<OpenTradeRateData> {
        val dataList = ArrayList<OpenTradeRateData>()
        
        map.entries.forEach { (key, value) ->
            dataList.add(
                OpenTradeRateData(
                    id = key ?: "",
                    closeRate = (value[CLOSE_RATE] as Double?) ?: 0.0,
                    profitLoss = (value[PROFIT_LOSS] as Double?) ?: 0.0,
                    quoteId = value[TRADABLE_QUOTE_ID] as String?
                        ?: ""
                )
            )
        }
        
        return dataList
    }
    
    /**
     * An absent or non-numeric changeType throws instead of giving a default. A value of 2.0
     * returns 2.
     */
    fun parseDealChangeType(dataChangeObject: LinkedTreeMap<*, *>): Int {
        return (dataChangeObject[CHANGE_TYPE] as Double).toInt()
    }
    
    fun parseDealProductType(dataChangeObject: LinkedTreeMap<*, *>): Int {
        return (dataChangeObject[PRODUCT_ID_R] as Double).toInt()
    }
    
    /**
     * Passing through Long drops the ".0" that Double.toString would add, so 12345.0 becomes
     * "12345". A missing key throws.
     */
    private fun getFormattedIdString(
        idKey: String,
        data: LinkedTreeMap<*, *>
    ): String {
        return (data[idKey] as Double).toLong().toString()
    }
    
    fun parseProductId(dataChangeObject: LinkedTreeMap<*, *>): String {
        return getFormattedIdString(PRODUCT_ID, dataChangeObject)
    }
    
    /**
     * Only ParseException is caught here, and after one the partly filled object is still
     * returned. A failed cast, such as a missing buyAmount, marginAmount, id or productTypeId,
     * reaches the caller.
     */
    fun parseOpenTradeObject(data: LinkedTreeMap<*, *>): OpenTradesDataObject {
        val dataObject = OpenTradesDataObject()
        
        try {
            dataObject.dateCreated = Date()
            
            // Going through toString accepts both a Boolean true and the string "true". An absent
            // key gives "null", which reads as false.
            val buyIsBase = data[BUY_IS_BASE].toString() == "true"
            
            // When the buy side is not the base, the two currencies swap, so the base currency
            // always comes first in the symbol. For example, buying USD against EUR with buyIsBase
            // false gives buyCurrency EUR and sellCurrency USD.
            val buyCurrency =
                if (buyIsBase) data[BUY_CURRENCY] as String? else data[SELL_CURRENCY] as String?
            
            val sellCurrency =
                if (buyIsBase) data[SELL_CURRENCY] as String? else data[BUY_CURRENCY] as String?
            
            dataObject.amount = if (buyIsBase) data[BUY_AMOUNT] as Double else data[SELL_AMOUNT] as Double
            // pl is optional. Without it, profitLossValue keeps the object's default.
            if (data.containsKey(PL)) dataObject.profitLossValue = data[PL] as Double
            dataObject.id = getFormattedIdString(ID, data)
            // An absent requiredMargin is stored as the text "null", not as an empty string.
            dataObject.requiredMargin = (data[REQUIRED_MARGIN] as Double?).toString()
            Timber.d("required margin: %s", dataObject.requiredMargin)
            
            val margin = data[MARGIN_AMOUNT] as Double
            dataObject.marginValueText =
                StringFormatUtils.formatForDynamicDecimalPointDistanceAndCommas(margin)
            
            dataObject.symbol = EasyMarketsApplication.getInstance().getString(
                R.string.my_trades_symbol_string,
                buyCurrency,
                sellCurrency
            )
            
            dataObject.buyCurrency = buyCurrency
            dataObject.sellCurrency = sellCurrency
            
            // This is raw concatenation, so a dealAmount of 1000.0 in USD shows as "1000.0 USD",
            // unlike the formatted text used for pending orders.
            dataObject.buyOrSellString =
                data[DEAL_AMOUNT].toString() + " " + data[AMOUNT_CURRENCY].toString()
            
            dataObject.marginCurrency = data[MARGIN_CURRENCY] as String?
            
            dataObject.profitLossCurrency = UserManager.getInstance().userCurrency
            
            dataObject.imageResourceId = R.drawable.positions_day_trade_icon
            
            // productType picks the opening rate below. Type 3 reads openRate and every other type
            // reads limitRate. An absent key there becomes the text "null".
            dataObject.productType = (data[PRODUCT_ID_R] as Double).toInt()
            
            dataObject.isBuyIsBase = buyIsBase
            
            // An unparsable expiry is only printed. expiryDate keeps its default and parsing goes
            // on.
            try {
                dataObject.expiryDate =
                    DateFormatUtils.fromSignalrRollingUntilFormat(data[EXPIRY_DATE] as String?)
            } catch (e1: ParseException) {
                e1.printStackTrace()
            }
            
            dataObject.openDate =
                data["openDateTime"] as String?
            
            dataObject.openRate = if (dataObject.productType == 3) {
                data[OPEN_RATE].toString()
            } else {
                data[LIMIT_RATE].toString()
            }
            
            dataObject.isBuyIsBase = buyIsBase
            // The rate the deal would close at now; a pending order's limit or stop label compares it with the order's rate.
            if (data.containsKey(CLOSE_RATE)) dataObject.currentRate = data[CLOSE_RATE] as Double
            dataObject.swaps = data["swaps"] as String?
            
            dataObject.stopLossSelectionType =
                if (data["stopLossSelectionType"] == null) 0 else (data["stopLossSelectionType"] as Double).toInt()
            // Selection types default to 0 when the key is absent. A present value must be a
            // Double or the cast throws.
            dataObject.takeProfitSelectionType =
                if (data["takeProfitSelectionType"] == null) 0 else (data["takeProfitSelectionType"] as Double).toInt()
            var stopLossAmount = ""
            var takeProfitAmount = ""
            
            // Amounts are formatted with dynamic decimals and commas. A missing amount leaves an
            // empty string.
            stopLossAmount = if (data["stopLossAmount"] == null) {
                ""
            } else {
                StringFormatUtils.formatForDynamicDecimalPointDistanceAndCommas(
                    data["stopLossAmount"] as Double
                )
            }
            dataObject.stopLossAmount = stopLossAmount
            
            dataObject.stopLoss = if (data[STOPLOSS_RATE] == null) {
                ""
            } else {
                data[STOPLOSS_RATE].toString()
            }
            
            takeProfitAmount = if (data[TAKE_PROFIT_AMOUNT] == null) {
                ""
            } else {
                StringFormatUtils.formatForDynamicDecimalPointDistanceAndCommas(
                    data[TAKE_PROFIT_AMOUNT] as Double
                )
            }
            dataObject.takeProfitAmount = takeProfitAmount
            
            // The take-profit rate is rounded to the instrument's decimal places. The instrument
            // is found in TradingDataManager by the symbol with "/" removed, so "EUR/USD" looks up
            // "EURUSD". If that instrument is unknown, the !! throws an uncaught
            // NullPointerException, but only when a takeProfitRate is present.
            dataObject.takeProfitRate =
                if (data[TAKE_PROFIT_RATE] == null) "" else StringFormatUtils.formatForCustomDecimalPointDistance(
                    data[TAKE_PROFIT_RATE] as Double,
                    TradingDataManager.getInstance().totalDataCollection[dataObject.symbol.replace(
                        "/",
                        ""
                    )]!!.decimalPlaces
                )
            
            // Gets the same rounded value as takeProfitRate, through a second lookup.
            dataObject.takeProfit =
                if (data[TAKE_PROFIT_RATE] == null) "" else StringFormatUtils.formatForCustomDecimalPointDistance(
                    data[TAKE_PROFIT_RATE] as Double,
                    TradingDataManager.getInstance().totalDataCollection[dataObject.symbol.replace(
                        "/",
                        ""
                    )]!!.decimalPlaces
                )
            
            // Uses the same toString test as buyIsBase, so an absent flag means not protected.
            dataObject.isProtected = data[IS_PROTECTED_DEAL].toString() == "true"
            
            // The cancellation window arrives in seconds, and Utils turns it into a millisecond
            // value. Without the key, the field keeps its default.
            if (data[CANCEL_EXPIRY_IN_SEC_SIGNALR] != null) {
                dataObject.timeInMillisecondsToEndDealCancellation =
                    Utils.parseExpiryInSecondsToDealCancellationDateInMilliseconds(
                        data[CANCEL_EXPIRY_IN_SEC_SIGNALR] as Double
                    )
            }
        } catch (e: ParseException) {
            Timber.tag("open_deals").e(e)
        }
        
        return dataObject
    }
    
    /**
     * Unlike the open-trade parser, this catches every Throwable only to print it and rethrow. The
     * caller still sees the failure and never gets a partly filled object.
     */
    fun parsePendingTradeObject(data: LinkedTreeMap<*, *>): MyPendingTradesDataObject {
        try {
            val dataObject = MyPendingTradesDataObject()
    
            dataObject.dateCreated = Date()
    
            val buyIsBase = data[BUY_IS_BASE].toString() == "true"
    
            val buyCurrency =
                if (buyIsBase) data[BUY_CURRENCY] as String? else data[SELL_CURRENCY] as String?
    
            val sellCurrency =
                if (buyIsBase) data[SELL_CURRENCY] as String? else data[BUY_CURRENCY] as String?
    
            dataObject.id = getFormattedIdString(ID, data)
    
            // A missing marginAmount throws here, because the cast is to non-null Double.
            val margin = data[MARGIN_AMOUNT] as Double
            dataObject.marginValueText =
                StringFormatUtils.formatForDynamicDecimalPointDistanceAndCommas(margin)
    
            dataObject.symbol = EasyMarketsApplication.getInstance().getString(
                R.string.my_trades_symbol_string,
                buyCurrency,
                sellCurrency
            )
    
            dataObject.buyCurrency = (buyCurrency)
            dataObject.sellCurrency = (sellCurrency)
    
            // Uses a localized buy or sell template chosen by buyIsBase, filled with the formatted
            // deal amount and the amount currency. A missing dealAmount throws.
            dataObject.buyOrSellString =
                EasyMarketsApplication.getInstance().getString(
                    if (buyIsBase) R.string.my_trades_buy_signal_r_parse else R.string.my_trades_sell_signal_r_parse,
                    StringFormatUtils.formatForDynamicDecimalPointDistanceAndCommas(data[DEAL_AMOUNT] as Double),
                    data[AMOUNT_CURRENCY]
                )
            dataObject.marginCurrency = (data[MARGIN_CURRENCY] as String?)
    
            dataObject.imageResourceId = R.drawable.positions_pending_trade_icon
            dataObject.productType = (data[PRODUCT_ID_R] as Double).toInt()
            // For pending orders the opening rate is always the limit rate as a Double, whatever
            // the product type.
            dataObject.openRate = (data[LIMIT_RATE] as Double)
    
            // Numeric values may arrive as Double, so read them through Number
            dataObject.stopLossSelectionType =
                if (data["stopLossSelectionType"] == null) 0 else (data["stopLossSelectionType"] as Number).toInt()
            dataObject.takeProfitSelectionType =
                if (data["takeProfitSelectionType"] == null) 0 else (data["takeProfitSelectionType"] as Number).toInt()
            var stopLossAmount = ""
            var takeProfitAmount = ""
            // Pending orders read the stop-loss amount from dealStopLossAmount, whereas open
            // trades use stopLossAmount.
            stopLossAmount = if (data["dealStopLossAmount"] == null) {
                ""
            } else {
                StringFormatUtils.formatForDynamicDecimalPointDistanceAndCommas(
                    data["dealStopLossAmount"] as Double
                )
            }
            dataObject.stopLossAmount = stopLossAmount
    
            dataObject.stopLoss = if (data[STOPLOSS_RATE] == null) {
                ""
            } else {
                data[STOPLOSS_RATE].toString()
            }
    
            takeProfitAmount = if (data["takeProfitAmount"] == null) {
                ""
            } else {
                StringFormatUtils.formatForDynamicDecimalPointDistanceAndCommas(
                    data["takeProfitAmount"] as Double
                )
            }
    
            dataObject.takeProfitAmount = takeProfitAmount
            // Stored as the raw text of the rate, with no rounding to instrument decimals, so no
            // TradingDataManager lookup can fail here.
            dataObject.takeProfit =
                if (data[TAKE_PROFIT_RATE] == null) "" else data[TAKE_PROFIT_RATE].toString()
    
            // Pending-order expiry goes through its own DateFormatUtils parser. A ParseException
            // is printed and leaves expiryDate at its default.
            try {
                dataObject.expiryDate =
                    DateFormatUtils.fromSignalRPendingDealExpiryDate(data[EXPIRY_DATE_PENDING_ORDER] as String?)
            } catch (e1: ParseException) {
                e1.printStackTrace()
            }
    
            return dataObject
        } catch (e: Throwable) {
            e.printStackTrace()
            throw e
        }
    }
}
