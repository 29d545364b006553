/*
 * Turns the trading server's JSON replies into the model objects the positions screens show: the
 * paged closed-deals history, the open and pending trades, the result of closing open or pending
 * deals, and the result of a modify request. Each public parser walks into the reply, loops over
 * the deal arrays or keys, and fills new models field by field using the key names kept in the
 * Keys companion. The class holds no state of its own. It reads symbol settings from
 * TradingDataManager, the account currency from UserManager, and localized strings from the
 * application or its current activity. JSON and date failures are mostly caught and logged, so
 * depending on the method the caller gets null, a partial result, or an object with only an error
 * set.
 */
package beltanix.easymarkets.com.screens.mainscreen.positions.helperclasses

import android.content.res.Resources
import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.application.EasyMarketsApplication
import beltanix.easymarkets.com.baseclasses.enums.TradeType
import beltanix.easymarkets.com.baseclasses.models.ErrorObject
import beltanix.easymarkets.com.custom.ArrayListMap
import beltanix.easymarkets.com.data.datamanagers.TradingDataManager
import beltanix.easymarkets.com.data.datamanagers.UserManager
import beltanix.easymarkets.com.screens.mainscreen.positions.interfaces.ISummaryObject
import beltanix.easymarkets.com.screens.mainscreen.positions.models.BaseTradesDataObject
import beltanix.easymarkets.com.screens.mainscreen.positions.models.ClosedDealBaseObject
import beltanix.easymarkets.com.screens.mainscreen.positions.models.ClosedDealDayTrade
import beltanix.easymarkets.com.screens.mainscreen.positions.models.ClosedDealPending
import beltanix.easymarkets.com.screens.mainscreen.positions.models.ClosedDealTotalData
import beltanix.easymarkets.com.screens.mainscreen.positions.models.ClosedDealVanillaTrade
import beltanix.easymarkets.com.screens.mainscreen.positions.models.ClosedEasyTrade
import beltanix.easymarkets.com.screens.mainscreen.positions.models.ModifyCloseObject
import beltanix.easymarkets.com.screens.mainscreen.positions.models.MyTradesComparator
import beltanix.easymarkets.com.screens.mainscreen.positions.models.OpenTradesDataObject
import beltanix.easymarkets.com.screens.mainscreen.positions.models.PositionsOpenAndPendingTradeDataHolder
import beltanix.easymarkets.com.screens.mainscreen.positions.models.SummaryDayTradeObject
import beltanix.easymarkets.com.screens.mainscreen.positions.models.SummaryPendingTradeObject
import beltanix.easymarkets.com.utilityclasses.errorhandling.ErrorHelper
import beltanix.easymarkets.com.utilityclasses.other.DateFormatUtils
import beltanix.easymarkets.com.utilityclasses.other.StringFormatUtils
import beltanix.easymarkets.com.utilityclasses.other.Utils
import java.text.ParseException
import java.util.Date
import java.util.Locale
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Holds no fields, so one instance can parse any number of replies. Each method builds its output
 * only from its arguments and the singletons it reads.
 */
class TradesParseUtils {

    /**
     * Reads results[0]["EasyMarkets.GetClosedPositions"]["error"] and maps that name to an
     * ErrorObject through ErrorHelper. Any JSONException, including a reply that has no error key,
     * is logged and turned into null. So null can mean either that there was no error field or
     * that the reply could not be read.
     */
    fun getErrorObjectForResponse(response: JSONObject): ErrorObject? {
        try {
            val results = response.get("results") as JSONArray
            val jsonObject = (results[0] as JSONObject).get("EasyMarkets.GetClosedPositions") as JSONObject
            return ErrorHelper.getErrorObjectByName(jsonObject.getString(Keys.ERROR))
        } catch (e: JSONException) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * Builds one closed-deals page from results[0]["EasyMarkets.GetClosedPositions"]. That object
     * must hold four groups, "dayTrading", "option", "limit" and "usv", each with a
     * "closedPositions" array and a "recordsFiltered" count. Every deal goes into the combined
     * list and into the list of its own group. A JSONException or ParseException from any deal, or
     * a missing group, throws away everything parsed so far, and the method returns null rather
     * than a partial page.
     */
    fun parseClosedDealsList(response: JSONObject, numberOfResultsPerPage: Int): ClosedDealTotalData? {

        try {
            //closed Deals Array
            val closedDeals = ArrayList<ClosedDealBaseObject>()
            // The per-group lists keep the server's order. Only the combined closedDeals list is
            // sorted, once all groups are in.
            val dayTradeClosedDeals = ArrayList<ClosedDealBaseObject>()
            val dayTradeClosedPendingDeals = ArrayList<ClosedDealBaseObject>()
            val dayTradeEasyTradeClosedDeals = ArrayList<ClosedDealBaseObject>()
            val dayTradeOptionClosedDeals = ArrayList<ClosedDealBaseObject>()
            val getClosedPositions = (response.get("results") as JSONArray)[0]
            val getClosedPositionsObject = (getClosedPositions as JSONObject).get("EasyMarkets.GetClosedPositions")
            val dayTradeDeals = (getClosedPositionsObject as JSONObject).get("dayTrading") as JSONObject
            val dayTradeOptionArray = dayTradeDeals.get("closedPositions") as JSONArray
            val optionTradeDeals = getClosedPositionsObject.get("option") as JSONObject
            val optionTradeArray = optionTradeDeals.get("closedPositions") as JSONArray
            val getClosedPendingTradesDeals = getClosedPositionsObject.get("limit") as JSONObject
            val getClosedPendingTradesArray = getClosedPendingTradesDeals.get("closedPositions") as JSONArray
            val getClosedEasyTradeDeals = getClosedPositionsObject.get("usv") as JSONObject
            val getClosedEasyTradesArray = getClosedEasyTradeDeals.get("closedPositions") as JSONArray
            // The four recordsFiltered values are the server's totals for each group, not the
            // number of deals on this page. They are passed to ClosedDealTotalData unchanged.
            val numberOfDayTradeDeals = (getClosedPositionsObject.get("dayTrading") as JSONObject).getInt("recordsFiltered")
            val numberOfOVODeals = (getClosedPositionsObject.get("option") as JSONObject).getInt("recordsFiltered")
            val numberOfPendingDeals = (getClosedPositionsObject.get("limit") as JSONObject).getInt("recordsFiltered")
            val numberOfEasyTradeDeals = (getClosedPositionsObject.get("usv") as JSONObject).getInt("recordsFiltered")


            // Groups are appended in this fixed order: day trade, pending, easy trade, option. The
            // sort below reorders the combined list. Kotlin's sort on a mutable list is stable, so
            // deals that compare equal keep this group order.
            parseClosedDayTradeDeal(closedDeals, dayTradeClosedDeals, dayTradeOptionArray)
            parseClosedPendingTradeDeal(closedDeals, dayTradeClosedPendingDeals, getClosedPendingTradesArray)
            parseClosedEasyTradeDeals(closedDeals, dayTradeEasyTradeClosedDeals, getClosedEasyTradesArray)
            parseClosedOptionDeals(closedDeals, dayTradeOptionClosedDeals, optionTradeArray)


            // Uses the natural ordering of ClosedDealBaseObject, which must be Comparable for this
            // call to compile.
            closedDeals.sort()

            // The argument order must match ClosedDealTotalData's constructor: the five lists,
            // then the page count, then the totals for day trade, pending, easy trade and option.
            // This differs from the order in which the groups were parsed.
            return ClosedDealTotalData(
                    closedDeals,
                    dayTradeClosedDeals,
                    dayTradeClosedPendingDeals,
                    dayTradeEasyTradeClosedDeals,
                    dayTradeOptionClosedDeals,
                    getNumberOfPages(getClosedPositionsObject, numberOfResultsPerPage),
                    numberOfDayTradeDeals,
                    numberOfPendingDeals,
                    numberOfEasyTradeDeals,
                    numberOfOVODeals)

        } catch (ex: JSONException) {
            ex.printStackTrace()
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        // Reached only after a caught exception, because the success path returns inside the try.
        return null
    }

    /**
     * Turns the "usv" group into ClosedEasyTrade objects. Each object is appended to both the
     * combined list and the easy-trade list, so the two lists share the same instances. A missing
     * required key aborts the whole closed-deals parse: dealId, closeReason, closeDate, symbol,
     * type, premiumOpen, premiumClose, strike or spotRate.
     */
    @Throws(JSONException::class, ParseException::class)
    private fun parseClosedEasyTradeDeals(closedDeals: ArrayList<ClosedDealBaseObject>,
                                          easyTradeClosedDeals: ArrayList<ClosedDealBaseObject>,
                                          closedEasyTrades: JSONArray) {

        for (i in 0 until closedEasyTrades.length()) {
            val dealObject = closedEasyTrades.getJSONObject(i)

            val easyTradeObject = ClosedEasyTrade()

            // dealId is read as a number and stored as its decimal string, so 4012345 becomes
            // "4012345". A non-numeric id throws JSONException.
            easyTradeObject.id = java.lang.Long.toString(dealObject.getLong(DEAL_ID))

            // closeReasonId is optional. When it is present, the reason text is read along with
            // it.
            if (dealObject.has(CLOSE_REASON_ID)) {
                easyTradeObject.closeReasonId = dealObject.getInt(CLOSE_REASON_ID)
                easyTradeObject.closeReason = dealObject.getString(CLOSE_REASON)
            }

            // Covers replies without closeReasonId, and reads the reason again if the first read
            // left it null. Either way closeReason is required.
            if (!dealObject.has(CLOSE_REASON_ID) || easyTradeObject.closeReason == null) {
                easyTradeObject.closeReason = dealObject.getString(CLOSE_REASON)
            }

            // The three stop-out values are optional. They are copied as raw strings only when
            // their keys exist; otherwise the model fields keep their defaults.
            if (dealObject.has(MARGIN_LEVEL_STOP_OUT)) {
                easyTradeObject.marginLevelAtStopOut = dealObject.getString(MARGIN_LEVEL_STOP_OUT)
            }

            if (dealObject.has(EQUITY_STOP_OUT)) {
                easyTradeObject.totalMarginAtStopOut = dealObject.getString(EQUITY_STOP_OUT)
            }

            if (dealObject.has(TOTAL_MARGIN_STOP_OUT)) {
                easyTradeObject.equityAtStopOut = dealObject.getString(TOTAL_MARGIN_STOP_OUT)
            }

            // A malformed date raises ParseException, which makes the whole page parse return
            // null.
            easyTradeObject.closeDate = this.getClosedDealDate(dealObject, Keys.CLOSE_DATE)
            easyTradeObject.tradeType = TradeType.EASY_TRADE
            easyTradeObject.imageResourceId = R.drawable.positions_easy_trade_icon
            // The display symbol gets a slash inserted, but the lookup below uses the raw server
            // symbol, not the display form.
            easyTradeObject.symbol = StringFormatUtils.insertSlashIntoSymbol(dealObject.getString(SYMBOL))

            val totalDealData = TradingDataManager.getInstance().totalDataCollection[dealObject.getString(SYMBOL)]

            // Symbols that TradingDataManager does not know fall back to 2 decimal places.
            if (totalDealData != null) {
                easyTradeObject.decimalPlaces = totalDealData.decimalPlaces
            } else {
                easyTradeObject.decimalPlaces = 2
            }

            val dealTypeString = dealObject.getString(Keys.TYPE)

            // The type check ignores case, so "Call", "CALL" and "call" all pick the
            // positions_easy_trade_trade_up drawable. Any type other than call or put leaves
            // tradeTypeImageResource at its default.
            when {
                dealTypeString.lowercase(Locale.getDefault()) == "call" -> easyTradeObject.tradeTypeImageResource = R.drawable.positions_easy_trade_trade_up
                dealTypeString.lowercase(Locale.getDefault()) == "put" -> easyTradeObject.tradeTypeImageResource = R.drawable.positions_easy_trade_trade_down
            }

            // For easy trades the buy-or-sell text comes from premiumOpen, not from the details
            // key the other groups use.
            easyTradeObject.buyOrSellString = dealObject.getString(Keys.PREMIUM_OPEN)

            val payoutString = dealObject.getString(Keys.PAYOUT)

            // Keeps only the text before the first space, so "125.40 USD" becomes "125.40".
            // dropLastWhile removes the empty pieces that trailing spaces leave at the end of the
            // split.
            easyTradeObject.payout = payoutString.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0]
            // strike is stored as the open rate and spotRate as the close rate. Both must be
            // numbers or numeric strings for getDouble.
            easyTradeObject.openRate = dealObject.getDouble(EASY_TRADE_OPEN_RATE)
            easyTradeObject.closeRate = dealObject.getDouble(EASY_TRADE_CLOSE_RATE)

            closedDeals.add(easyTradeObject)
            easyTradeClosedDeals.add(easyTradeObject)

        }
    }

    /**
     * Turns the "limit" group into ClosedDealPending objects, shared by the combined list and the
     * pending list. Apart from the stop-out values, the only rate it reads is limitRate, and it
     * sets no decimal places.
     */
    @Throws(JSONException::class, ParseException::class)
    private fun parseClosedPendingTradeDeal(closedDeals: ArrayList<ClosedDealBaseObject>,
                                            pendingTradeClosedDeals: ArrayList<ClosedDealBaseObject>,
                                            closedPendingTrades: JSONArray) {
        for (i in 0 until closedPendingTrades.length()) {
            val dealObject = closedPendingTrades.getJSONObject(i)

            val pendingTradeObject = ClosedDealPending()
            pendingTradeObject.id = java.lang.Long.toString(dealObject.getLong(DEAL_ID))
            pendingTradeObject.symbol = StringFormatUtils.insertSlashIntoSymbol(dealObject.getString(SYMBOL))
            // details holds ready-made buy/sell text and is copied as it is.
            pendingTradeObject.buyOrSellString = dealObject.getString(DETAILS)
            // limitRate is kept as the server's string, with no numeric parsing.
            pendingTradeObject.limitRate = dealObject.getString(LIMIT_RATE)
            pendingTradeObject.closeDate = this.getClosedDealDate(dealObject, Keys.CLOSE_DATE)

            // Both branches read closeReason, so it is required; only the numeric id is optional.
            if (dealObject.has(CLOSE_REASON_ID)) {
                pendingTradeObject.closeReasonId = dealObject.getInt(CLOSE_REASON_ID)
                pendingTradeObject.closeReason = dealObject.getString(Keys.CLOSE_REASON)
            } else {
                pendingTradeObject.closeReason = dealObject.getString(Keys.CLOSE_REASON)
            }

            if (dealObject.has(MARGIN_LEVEL_STOP_OUT)) {
                pendingTradeObject.marginLevelAtStopOut = dealObject.getString(MARGIN_LEVEL_STOP_OUT)
            }
            if (dealObject.has(EQUITY_STOP_OUT)) {
                pendingTradeObject.totalMarginAtStopOut = dealObject.getString(EQUITY_STOP_OUT)
            }

            if (dealObject.has(TOTAL_MARGIN_STOP_OUT)) {
                pendingTradeObject.equityAtStopOut = dealObject.getString(TOTAL_MARGIN_STOP_OUT)
            }

            // The icon and trade type are fixed for the group rather than read from the reply.
            pendingTradeObject.imageResourceId = R.drawable.positions_pending_trade_icon
            pendingTradeObject.tradeType = TradeType.PENDING_ORDER
            closedDeals.add(pendingTradeObject)
            pendingTradeClosedDeals.add(pendingTradeObject)
        }
    }

    /**
     * Parses the "option" group. getDataForVanillaTrade runs twice per deal, so the combined list
     * and the option list each hold their own object built from the same JSON. In the other groups
     * both lists share one instance, but here a change made to one copy does not show in the
     * other.
     */
    @Throws(JSONException::class, ParseException::class)
    private fun parseClosedOptionDeals(closedDeals: ArrayList<ClosedDealBaseObject>,
                                       voClosedDeals: ArrayList<ClosedDealBaseObject>,
                                       closedOptionTrades: JSONArray) {
        for (i in 0 until closedOptionTrades.length()) {
            val dealObject = closedOptionTrades.getJSONObject(i)
            closedDeals.add(this.getDataForVanillaTrade(dealObject))
            voClosedDeals.add(this.getDataForVanillaTrade(dealObject))
        }
    }

    /**
     * Turns the "dayTrading" group into ClosedDealDayTrade objects, shared by the combined list
     * and the day-trade list. Beyond the common fields, it copies whether the symbol is fractional
     * and reads both the open and close rates as numbers.
     */
    @Throws(JSONException::class, ParseException::class)
    private fun parseClosedDayTradeDeal(closedDeals: ArrayList<ClosedDealBaseObject>,
                                        dayTradeClosedDeals: ArrayList<ClosedDealBaseObject>,
                                        closedDayTrades: JSONArray) {
        for (i in 0 until closedDayTrades.length()) {
            val dataObject = closedDayTrades.getJSONObject(i)

            val closedDayTradeObject = ClosedDealDayTrade()
            closedDayTradeObject.id = java.lang.Long.toString(dataObject.getLong(DEAL_ID))
            closedDayTradeObject.buyOrSellString = dataObject.getString(DETAILS)
            val symbol = dataObject.getString(SYMBOL)
            closedDayTradeObject.symbol = StringFormatUtils.insertSlashIntoSymbol(symbol)

            // With ?. a null collection takes the same branch as an unknown symbol: not
            // fractional, with 2 decimal places.
            val totalPostData = TradingDataManager.getInstance().totalDataCollection?.get(symbol)

            if (totalPostData != null) {
                closedDayTradeObject.isFractional = totalPostData.isFractional
                closedDayTradeObject.decimalPlaces = totalPostData.decimalPlaces
            } else {
                closedDayTradeObject.isFractional = false
                closedDayTradeObject.decimalPlaces = 2
            }

            val profitLossStringToSplit = dataObject.getString(PROFIT_LOSS)

            // Uses the same first-token rule as the easy-trade payout: "-15.20 USD" becomes
            // "-15.20", kept as a string with its sign.
            closedDayTradeObject.profitLoss = profitLossStringToSplit.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0]

            closedDayTradeObject.closeDate = this.getClosedDealDate(dataObject, Keys.CLOSE_DATE)

            // Left at its default when the key is absent.
            if (dataObject.has(Keys.IS_PROTECTED_DEAL_EXECUTED)) {
                closedDayTradeObject.isProtectedDealExecuted = dataObject.getBoolean(Keys.IS_PROTECTED_DEAL_EXECUTED)
            }

            if (dataObject.has(Keys.CLOSE_REASON_ID)) {
                closedDayTradeObject.closeReasonId = dataObject.getInt(Keys.CLOSE_REASON_ID)
                closedDayTradeObject.closeReason = dataObject.getString(Keys.CLOSE_REASON)

            } else {
                closedDayTradeObject.closeReason = dataObject.getString(Keys.CLOSE_REASON)
            }

            if (dataObject.has(MARGIN_LEVEL_STOP_OUT)) {
                closedDayTradeObject.marginLevelAtStopOut = dataObject.getString(MARGIN_LEVEL_STOP_OUT)
            }
            if (dataObject.has(EQUITY_STOP_OUT)) {
                closedDayTradeObject.totalMarginAtStopOut = dataObject.getString(EQUITY_STOP_OUT)
            }
            if (dataObject.has(TOTAL_MARGIN_STOP_OUT)) {
                closedDayTradeObject.equityAtStopOut = dataObject.getString(TOTAL_MARGIN_STOP_OUT)
            }
            closedDayTradeObject.imageResourceId = R.drawable.positions_day_trade_icon
            closedDayTradeObject.tradeType = TradeType.DAY_TRADE
            // closeRate and openRate are required and must be numeric. If either is missing, the
            // whole page parse fails.
            closedDayTradeObject.closeRate = dataObject.getDouble(Keys.CLOSE_RATE)
            closedDayTradeObject.openRate = dataObject.getDouble(Keys.OPEN_RATE)

            closedDeals.add(closedDayTradeObject)
            dayTradeClosedDeals.add(closedDayTradeObject)

        }
    }

    /**
     * Page count is the largest of the day-trade, option and limit recordsFiltered totals, divided
     * by the page size and rounded up; the usv total is not counted. For example, totals of 45, 12
     * and 30 with 10 per page give a maximum of 45, then 4.5, then 5 pages. If all three totals
     * are 0, the result is 0 pages.
     */
    @Throws(JSONException::class)
    private fun getNumberOfPages(dataObject: JSONObject, numberOfResultsPerPage: Int): Int {

        val numberOfDayTradeDeals = (dataObject.get("dayTrading") as JSONObject).getInt("recordsFiltered").toDouble()
        val numberOfVODeals = (dataObject.get("option") as JSONObject).getInt("recordsFiltered").toDouble()
        val numberOfPendingDeals = (dataObject.get("limit") as JSONObject).getInt("recordsFiltered").toDouble()
        // The totals are Doubles, so the division keeps its fraction before ceil. Integer division
        // would give 45 / 10 = 4 and lose the last partial page.
        val biggest = Math.max(Math.max(numberOfDayTradeDeals, numberOfVODeals), numberOfPendingDeals)
        return Math.ceil(biggest / numberOfResultsPerPage).toInt()
    }

    /**
     * Builds one ClosedDealVanillaTrade from an option deal. The stop-out values may arrive either
     * as text or as numbers, and numbers are formatted here with two decimals. The model's type
     * field holds the raw server type string.
     */
    @Throws(JSONException::class, ParseException::class)
    private fun getDataForVanillaTrade(dataObject: JSONObject): ClosedDealVanillaTrade {

        val closedDayTradeObject = ClosedDealVanillaTrade()
        closedDayTradeObject.id = java.lang.Long.toString(dataObject.getLong(DEAL_ID))
        // The same closeDate string is parsed twice. serverStringToDateVo fills the display
        // string, and getClosedDealDate fills the Date field that the other groups also set.
        closedDayTradeObject.mCloseDateString = DateFormatUtils.serverStringToDateVo(dataObject.getString(Keys.CLOSE_DATE))
        closedDayTradeObject.closeDate = this.getClosedDealDate(dataObject, Keys.CLOSE_DATE)
        closedDayTradeObject.symbol = StringFormatUtils.insertSlashIntoSymbol(dataObject.getString(SYMBOL))
        closedDayTradeObject.buyOrSellString = dataObject.getString(DETAILS)
        closedDayTradeObject.type = dataObject.getString(TYPE)

        if (dataObject.has(MARGIN_LEVEL_STOP_OUT)) {
            // A string value is copied as sent. A number is formatted with Locale.ROOT, so the
            // decimal separator is always a dot: 85.5 becomes "85.50 %".
            if (dataObject.get(MARGIN_LEVEL_STOP_OUT) is String) {
                closedDayTradeObject.marginLevelAtStopOut = dataObject.getString(MARGIN_LEVEL_STOP_OUT)
            } else {
                val marginLevelStopOut = String.format(Locale.ROOT, "%.2f %s", dataObject.getDouble(MARGIN_LEVEL_STOP_OUT), "%")
                closedDayTradeObject.marginLevelAtStopOut = marginLevelStopOut
            }
        }

        if (dataObject.has(EQUITY_STOP_OUT)) {
            if (dataObject.get(EQUITY_STOP_OUT) is String) {
                closedDayTradeObject.totalMarginAtStopOut = dataObject.getString(EQUITY_STOP_OUT)
            } else {
                // Numeric amounts get the account currency from UserManager as a suffix. With
                // currency "EUR", 1200.456 becomes "1200.46 EUR", since %.2f rounds half up.
                val marginAmmountStopOut = String.format(Locale.ROOT, "%.2f %s", dataObject.getDouble(EQUITY_STOP_OUT), UserManager.getInstance().userCurrency)
                closedDayTradeObject.totalMarginAtStopOut = marginAmmountStopOut
            }
        }

        if (dataObject.has(TOTAL_MARGIN_STOP_OUT)) {
            if (dataObject.get(TOTAL_MARGIN_STOP_OUT) is String) {
                closedDayTradeObject.equityAtStopOut = dataObject.getString(TOTAL_MARGIN_STOP_OUT)
            } else {
                val marginStopOut = String.format(Locale.ROOT, "%.2f %s", dataObject.getDouble(TOTAL_MARGIN_STOP_OUT), UserManager.getInstance().userCurrency)
                closedDayTradeObject.equityAtStopOut = marginStopOut
            }
        }

        // premiumClose and premiumOpen are both required strings here.
        closedDayTradeObject.premiumClose = dataObject.getString(Keys.PAYOUT)
        closedDayTradeObject.premiumOpen = dataObject.getString(Keys.PREMIUM_OPEN)
        return closedDayTradeObject
    }

    /**
     * Shared by all four closed-deal groups. ParseException and JSONException pass up to the
     * caller, where parseClosedDealsList turns them into a null result.
     */
    @Throws(ParseException::class, JSONException::class)
    private fun getClosedDealDate(dataObject: JSONObject, key: String): Date {
        return DateFormatUtils.serverStringToDate(dataObject.getString(key))
    }

    /**
     * Splits the "deals" object of a trading reply into open day trades and pending orders. Each
     * is stored with addOrUpdate in an ArrayListMap that uses OpenTradesDataObject's key finder,
     * and each deal's JSON key becomes the model id. On a JSON or date error the loop stops, and
     * the deals added so far are returned unsorted, because the sort calls are skipped. The result
     * is never null.
     */
    fun parseGetTradingJSONToOpenAndPendingTrades(getTrading: JSONObject): PositionsOpenAndPendingTradeDataHolder {

        val mOpenDeals = ArrayListMap(OpenTradesDataObject.getKeyFinder())
        val mPendingDeals = ArrayListMap(OpenTradesDataObject.getKeyFinder())

        try {
            val dealsObject = getTrading.getJSONObject(DEALS)
            // The key iterator comes from one lookup of "deals" and the values from a second
            // lookup of the same key. Both lookups return the same JSONObject held in the reply.
            val keys = dealsObject.keys()
            val dealsObjectJSon = getTrading.getJSONObject(DEALS)
            while (keys.hasNext()) {

                val key = keys.next()
                val dealObject = dealsObjectJSon.getJSONObject(key)

                // buy, sell, buyIsBase and productId are read before the product check. They are
                // therefore required for every deal, including ones that end up skipped.
                val buy = dealObject.getString(BUY)
                val sell = dealObject.getString(SELL)

                val buyIsBase = dealObject.getBoolean(BUY_IS_BASE)
                val productId = dealObject.getInt(PRODUCT_ID)
                // productId picks the branch: day trades go to the open list and pending orders to
                // the pending list. Deals with any other productId are skipped without error.
                if (productId == TradeType.DAY_TRADE.productType) {
                    val openDealsObject = OpenTradesDataObject()
                    this.setCommonDataForPendingAndOpenTrades(dealObject, openDealsObject, key)
                    val amountStringSplit = dealObject.getString(AMOUNT)
                    val amountSplit = amountStringSplit.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    // amount arrives as "<number> <currency>" with thousands commas. For example,
                    // "1,250.50 EUR" gives "1,250.50", then "1250.50", then 1250.5.
                    openDealsObject.amount = amountSplit[0].replace(",", "").toDouble()

                    val marginAmountString = dealObject.getString(MARGIN_AMOUNT)
                    // The margin string has its commas removed, is parsed, and is formatted again
                    // for display with StringFormatUtils' dynamic-decimal formatting.
                    openDealsObject.marginValueText = StringFormatUtils.formatForDynamicDecimalPointDistanceAndCommas(marginAmountString.replace(",", "").toDouble())

                    // Margin is in the non-base side: the sell currency when buy is the base,
                    // otherwise the buy currency. Buy "EUR", sell "USD" with buyIsBase true gives
                    // "USD".
                    openDealsObject.marginCurrency = if (buyIsBase) sell else buy
                    openDealsObject.buyCurrency = buy
                    openDealsObject.sellCurrency = sell
                    openDealsObject.requiredMargin = dealObject.get(Keys.REQUIRED_MARGIN) as String
                    openDealsObject.imageResourceId = R.drawable.positions_day_trade_icon
                    // Profit and loss is labelled with the account currency, not with either side
                    // of the pair.
                    openDealsObject.profitLossCurrency = UserManager.getInstance().userCurrency

                    val profitLossStringSplit = dealObject.getString(PL)
                    // pl is read as a plain number with optional commas, so "-1,020.75" becomes
                    // -1020.75. Unlike amount, no currency suffix is expected here.
                    openDealsObject.profitLossValue = profitLossStringSplit.replace(",", "").toDouble()

                    openDealsObject.productType = dealObject.getInt(PRODUCT_ID)
                    openDealsObject.openRate = dealObject.getString(OPEN_RATE)
                    openDealsObject.openDate = dealObject.getString(OPEN_DATE)
                    openDealsObject.currentRate = dealObject.getDouble(CR)
                    openDealsObject.buyCurrency = buy
                    openDealsObject.sellCurrency = sell

                    // stopLoss fills two fields. When stopLossRate is also present, the next check
                    // overwrites stopLoss with it, so the rate key wins for that field.
                    if (dealObject.has(STOPLOSS)) {
                        openDealsObject.stoploss = dealObject.getString(STOPLOSS)
                        openDealsObject.stopLoss = dealObject.getString(STOPLOSS)
                    }

                    if (dealObject.has(STOP_LOSS_RATE)) {
                        openDealsObject.stopLoss = dealObject.getString(STOP_LOSS_RATE)
                    }

                    if (dealObject.has(DEAL_STOP_LOSS_AMOUNT)) {
                        openDealsObject.stopLossAmount = dealObject.getString(DEAL_STOP_LOSS_AMOUNT)
                    }

                    // dealTakeProfitAmount is set here, but takeProfitAmount, read further down,
                    // overwrites it when present.
                    if (dealObject.has(DEAL_TAKE_PROFIT_AMOUNT)) {
                        openDealsObject.takeProfitAmount = dealObject.getString(DEAL_TAKE_PROFIT_AMOUNT)
                    }

                    if (dealObject.has(TAKE_PROFIT_SELECTION_TYPE)) {
                        openDealsObject.takeProfitSelectionType = dealObject.getInt(TAKE_PROFIT_SELECTION_TYPE)
                    }

                    if (dealObject.has(STOP_LOSS_SELECTION_TYPE)) {
                        openDealsObject.stopLossSelectionType = dealObject.getInt(STOP_LOSS_SELECTION_TYPE)
                    }

                    // hasGuaranteedStopLoss and swaps are required for day trades.
                    openDealsObject.setGuaranteedStopLoss(dealObject.getBoolean(HAS_GUARANTEED_STOP_LOSS))
                    openDealsObject.swaps = dealObject.getString(SWAPS)
                    openDealsObject.isBuyIsBase = buyIsBase

                    if (dealObject.has(MARGIN_TRADING)) {
                        openDealsObject.isMarginTrading = dealObject.getBoolean(MARGIN_TRADING)
                    }
                    // Day-trade expiry uses the rolling-until date parser. The pending branch
                    // reads the same "expiryDate" key with a different parser.
                    openDealsObject.expiryDate = DateFormatUtils.fromGetRequestRollingUntilFormat(dealObject.get(EXPIRY_DATE) as String)

                    if (dealObject.has(IS_PROTECTED_DEAL)) {
                        openDealsObject.isProtected = dealObject.getBoolean(IS_PROTECTED_DEAL)
                    }

                    // A cancellation deadline is computed only for protected deals whose
                    // cancelExpiryInSec is above zero. A zero or negative value leaves the field
                    // at its default.
                    if (openDealsObject.isProtected) {
                        if (dealObject.has(CANCEL_EXPIRY_IN_SEC)
                                && dealObject.getDouble(CANCEL_EXPIRY_IN_SEC) > 0) {
                            openDealsObject.timeInMillisecondsToEndDealCancellation =
                                    Utils.parseExpiryInSecondsToDealCancellationDateInMilliseconds(dealObject.getDouble(CANCEL_EXPIRY_IN_SEC))
                        }
                    }

                    if (dealObject.has(TAKE_PROFIT)) {
                        openDealsObject.takeProfit = dealObject.getString(TAKE_PROFIT)
                        openDealsObject.takeProfitRate = dealObject.getString(TAKE_PROFIT)

                    }

                    if (dealObject.has(TAKE_PROFIT_AMOUNT)) {
                        openDealsObject.takeProfitAmount = dealObject.getString(TAKE_PROFIT_AMOUNT)
                    }
                    mOpenDeals.addOrUpdate(openDealsObject)

                } else if (productId == TradeType.PENDING_ORDER.productType) {

                    // Pending orders share the common fields and the amount and margin parsing
                    // with day trades. They do not read swaps, guaranteed stop loss, protection or
                    // stopLossRate, and openDate is optional here.
                    val openDealsObject = OpenTradesDataObject()
                    this.setCommonDataForPendingAndOpenTrades(dealObject, openDealsObject, key)

                    val dealAmountString = dealObject.getString(AMOUNT)
                    val dealAmountSplit = dealAmountString.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    openDealsObject.amount = dealAmountSplit[0].replace(",", "").toDouble()

                    val marginAmountString = dealObject.getString(MARGIN_AMOUNT)
                    openDealsObject.marginValueText = StringFormatUtils.formatForDynamicDecimalPointDistanceAndCommas(marginAmountString.replace(",", "").toDouble())

                    openDealsObject.marginCurrency = if (buyIsBase) sell else buy
                    openDealsObject.imageResourceId = R.drawable.positions_pending_trade_icon
                    openDealsObject.productType = dealObject.getInt(PRODUCT_ID)
                    openDealsObject.openRate = dealObject.getString(OPEN_RATE)
                    openDealsObject.buyCurrency = buy
                    openDealsObject.sellCurrency = sell
                    // Same "expiryDate" key as day trades, but parsed with the pending-order date
                    // parser.
                    openDealsObject.expiryDate = DateFormatUtils.fromGetRequestPendingDealExpiryData(dealObject.getString(EXPIRY_DATE_PENDING_ORDER))
                    openDealsObject.currentRate = dealObject.getDouble(CR)
                    openDealsObject.isBuyIsBase = buyIsBase

                    if (dealObject.has(OPEN_DATE)) {
                        openDealsObject.openDate = dealObject.getString(OPEN_DATE)
                    }

                    if (dealObject.has(MARGIN_TRADING)) {
                        openDealsObject.isMarginTrading = dealObject.getBoolean(MARGIN_TRADING)
                    }

                    if (dealObject.has(STOPLOSS)) {
                        openDealsObject.stopLoss = dealObject.getString(STOPLOSS)
                    }

                    if (dealObject.has(DEAL_STOP_LOSS_AMOUNT)) {
                        openDealsObject.stopLossAmount = dealObject.getString(DEAL_STOP_LOSS_AMOUNT)
                    }

                    if (dealObject.has(TAKE_PROFIT)) {
                        openDealsObject.takeProfit = dealObject.getString(TAKE_PROFIT)
                        openDealsObject.takeProfitRate = dealObject.getString(TAKE_PROFIT)
                    }

                    if (dealObject.has(TAKE_PROFIT_AMOUNT)) {
                        openDealsObject.takeProfitAmount = dealObject.getString(TAKE_PROFIT_AMOUNT)
                    }

                    if (dealObject.has(TAKE_PROFIT_SELECTION_TYPE)) {
                        openDealsObject.takeProfitSelectionType = dealObject.getInt(TAKE_PROFIT_SELECTION_TYPE)
                    }

                    if (dealObject.has(STOP_LOSS_SELECTION_TYPE)) {
                        openDealsObject.stopLossSelectionType = dealObject.getInt(STOP_LOSS_SELECTION_TYPE)
                    }
                    mPendingDeals.addOrUpdate(openDealsObject)
                }
            }

            // Both lists are sorted with MyTradesComparator only after every deal is in. On
            // success, the order in which JSON keys were visited has no effect.
            mOpenDeals.sort(MyTradesComparator())
            mPendingDeals.sort(MyTradesComparator())
        } catch (ex: JSONException) {
            ex.printStackTrace()
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        // Always returns a holder, whose lists are empty when "deals" is missing.
        return PositionsOpenAndPendingTradeDataHolder(mOpenDeals, mPendingDeals)
    }

    /**
     * Fills the fields shared by open and pending trades. The deal's JSON key becomes its id, and
     * buyOrSellString receives the raw amount text, such as "1,000 EUR", with no formatting.
     */
    @Throws(JSONException::class)
    private fun <ObjectType : BaseTradesDataObject> setCommonDataForPendingAndOpenTrades(dataObject: JSONObject, myTradesObject: ObjectType, key: String) {
        myTradesObject.id = key
        myTradesObject.symbol = StringFormatUtils.insertSlashIntoSymbol(dataObject.getString(SYMBOL))
        // Date(Long) counts milliseconds since the epoch, so openTimestampUNIX is used as a
        // millisecond value.
        myTradesObject.dateCreated = Date(dataObject.getLong(OPEN_PENDING_DEAL_DATE_CREATED))
        myTradesObject.buyOrSellString = dataObject.getString(AMOUNT)
    }

    /**
     * Reads results[0]["CloseDeals"] after a request to close open deals and returns one summary
     * per deal. Deals in closedList get amounts, symbol, and optional close and cancellation
     * details. Deals in notClosedList get an error and a zero profit/loss. On a JSON error, the
     * entries collected so far are still returned.
     */
    fun parseCloseOpenDealsResponse(response: JSONObject): ArrayList<ISummaryObject> {

        // Entries are keyed by ISummaryObject::id, which is what the contains and remove calls
        // below match on.
        val mTempArrayListMap = ArrayListMap<String, ISummaryObject>(ISummaryObject::id)
        try {
            val results = response.get("results") as JSONArray
            val jsonObject = (results[0] as JSONObject).get("CloseDeals") as JSONObject
            val okList = jsonObject.getJSONArray("closedList")
            for (k in 0 until okList.length()) {
                val summaryDayTradeObject = SummaryDayTradeObject()
                val dealObject = okList.get(k) as JSONObject
                // buyAmount, sellAmount, symbol and dealId are required for closed entries; every
                // other field is optional.
                summaryDayTradeObject.buy = dealObject.getString(BUY_AMOUNT)
                summaryDayTradeObject.sell = dealObject.getString(SELL_AMOUNT)
                summaryDayTradeObject.symbol = StringFormatUtils.insertSlashIntoSymbol(dealObject.getString(SYMBOL))

                if (dealObject.has(CLOSE_RATE)) {
                    summaryDayTradeObject.closeRate = dealObject.getString(CLOSE_RATE)
                }

                if (dealObject.has(CLOSE_VALUE)) {
                    summaryDayTradeObject.pl = dealObject.getString(CLOSE_VALUE)
                }

                // Here dealId is read as a string, while the not-closed loop reads it as a number
                // and converts it. The two match only when both produce the same text, as 123 and
                // "123" do.
                summaryDayTradeObject.id = dealObject.getString(DEAL_ID)
                if (dealObject.has(EASY_CANCELLATION_DEAL)) {
                    summaryDayTradeObject.isEasyCancellationDeal = dealObject.getBoolean(EASY_CANCELLATION_DEAL)
                }
                if (dealObject.has(EASY_CANCELLATION_EXECUTED)) {
                    summaryDayTradeObject.isEasyCancellationExecuted = dealObject.getBoolean(EASY_CANCELLATION_EXECUTED)
                }
                if (dealObject.has(CANCELLATION_CLOSING_RATE)) {
                    summaryDayTradeObject.cancellationClosingRate = dealObject.getString(CANCELLATION_CLOSING_RATE)
                }
                if (dealObject.has(CANCELLATION_CLOSING_VALUE)) {
                    summaryDayTradeObject.cancellationClosingValue = dealObject.getString(CANCELLATION_CLOSING_VALUE)
                }
                if (dealObject.has(CANCELLATION_PRICE_INABC)) {
                    summaryDayTradeObject.cancellationPriceABC = dealObject.getString(CANCELLATION_PRICE_INABC)
                }
                if (dealObject.has(ECO_ACTION_ID)) {
                    summaryDayTradeObject.ecoActionId = dealObject.getString(ECO_ACTION_ID)
                }
                mTempArrayListMap.addOrUpdate(summaryDayTradeObject)
            }

            // a deal found in both lists is dropped, otherwise it is added as not closed
            val notOkList = jsonObject.getJSONArray("notClosedList")
            for (j in 0 until notOkList.length()) {
                val summaryDayTradeObject = SummaryDayTradeObject()
                val dealObject = notOkList.get(j) as JSONObject
                summaryDayTradeObject.id = java.lang.Long.toString(dealObject.getLong(DEAL_ID))
                summaryDayTradeObject.error = dealObject.getString(ERROR)
                // A deal that was not closed shows a profit/loss formatted from 0.0 with fixed
                // decimals.
                summaryDayTradeObject.pl = StringFormatUtils.formatForFixedDecimalPointDistanceAndCommas(0.0)
                if (mTempArrayListMap.contains(summaryDayTradeObject)) {
                    mTempArrayListMap.remove(summaryDayTradeObject)
                } else {
                    mTempArrayListMap.addOrUpdate(summaryDayTradeObject)
                }
            }
        } catch (ex: JSONException) {
            ex.printStackTrace()
        }

        return mTempArrayListMap.toArrayList()
    }

    /**
     * Summarises a close request for a single pending order. Only the first entry of closedList is
     * used or, if that list is empty, the first entry of notClosedList. Returns null only if
     * reading fails before the summary object is created. Later failures return the partly filled
     * object, and two empty lists return an empty one.
     */
    fun parseClosePendingDealsResponse(response: JSONObject): SummaryPendingTradeObject? {
        var summaryPendingTradeObject: SummaryPendingTradeObject? = null

        try {
            val results = response.get("results") as JSONArray
            val jsonObject = (results[0] as JSONObject).get("CloseDeals") as JSONObject
            val okList = jsonObject.getJSONArray("closedList")
            summaryPendingTradeObject = SummaryPendingTradeObject()
            if (okList.length() != 0) {
                val dealObject = okList.getJSONObject(0)
                summaryPendingTradeObject.buy = dealObject.getString(BUY_AMOUNT)
                summaryPendingTradeObject.sell = dealObject.getString(SELL_AMOUNT)
                summaryPendingTradeObject.symbol = StringFormatUtils.insertSlashIntoSymbol(dealObject.getString(SYMBOL))
                summaryPendingTradeObject.id = dealObject.getString(DEAL_ID)
                summaryPendingTradeObject.margin = dealObject.getString(MARGIN)
                summaryPendingTradeObject.openRate = dealObject.getString(OPEN_RATE)
                // The expiry date is reformatted for display. A bad date raises ParseException,
                // which is caught below.
                summaryPendingTradeObject.expiryDate = DateFormatUtils.getFormattedStringDateFromStringDate(dealObject.getString(EXPIRY_DATE_PENDING_ORDER))
            } else if (jsonObject.getJSONArray("notClosedList").length() != 0) {
                val dealObject = jsonObject.getJSONArray("notClosedList").getJSONObject(0)
                summaryPendingTradeObject.id = java.lang.Long.toString(dealObject.getLong(DEAL_ID))
                summaryPendingTradeObject.error = dealObject.getString(ERROR)
            }
        } catch (ex: JSONException) {
            ex.printStackTrace()
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return summaryPendingTradeObject
    }

    /**
     * Builds a ModifyCloseObject from results[0]["ModifyDeal"]. JSON errors are not caught here
     * and pass to the caller.
     */
    @Throws(JSONException::class)
    fun getModifyCloseObjectData(data: JSONObject, symbol: String?): ModifyCloseObject {
        val jsonArray = data.getJSONArray("results")
        val jsonObject = jsonArray.getJSONObject(0).getJSONObject("ModifyDeal")
        val modifyCloseObject = ModifyCloseObject()

        // When the reply carries an error, only the error field is set, and none of the deal
        // fields are read.
        if (jsonObject.has(ERROR)) {
            val msg: String = jsonObject.getString(ERROR)
            modifyCloseObject.error = ErrorHelper.getErrorObjectByName(msg)
            return modifyCloseObject
        }

        modifyCloseObject.symbol = symbol
        modifyCloseObject.dealId = jsonObject.getString(DEAL_ID)
        modifyCloseObject.dealDate = jsonObject.getString("dealDate")
        modifyCloseObject.openRate = jsonObject.getString(OPEN_RATE)
        // The buy and sell texts are built from string resources of the application's current
        // activity, so an activity must be available when this runs.
        modifyCloseObject.buyString = EasyMarketsApplication.getInstance().currentActivity.getString(R.string.modify_buy_string, jsonObject.getString(BUY_AMOUNT), jsonObject.getString("buyCurr"))
        modifyCloseObject.sellString = EasyMarketsApplication.getInstance().currentActivity.getString(R.string.modify_sell_string, jsonObject.getString(SELL_AMOUNT), jsonObject.getString("sellCurr"))
        // The stop-loss rate is optional and stays unset when "slr" is absent.
        if (jsonObject.has("slr")) {
            modifyCloseObject.stopLoss = jsonObject.getString("slr")
        }
        modifyCloseObject.marginText = jsonObject.getString(MARGIN)
        modifyCloseObject.marginCurrency = jsonObject.getString("marginCurr")
        modifyCloseObject.productType = jsonObject.getInt("productType")

        // The stop-loss amount is built only when both the amount and its currency are present. It
        // uses the same value-and-currency resource as take profit.
        if (jsonObject.has("slAmount") && jsonObject.has("slAmountCurr")) {
            modifyCloseObject.stopLossAmount = EasyMarketsApplication.getInstance().currentActivity.getString(R.string.modify_take_profit_value_and_currency, jsonObject.getString("slAmount"), jsonObject.getString("slAmountCurr"))
        }
        // Take profit needs all three keys. Otherwise both take-profit fields are set to empty
        // strings, unlike stop loss, which stays unset.
        if (jsonObject.has("tpr") && jsonObject.has("tpAmount") && jsonObject.has("tpAmountCurr")) {
            modifyCloseObject.takeProfitRate = jsonObject.getString("tpr")
            modifyCloseObject.takeProfitAmountText = EasyMarketsApplication.getInstance().currentActivity.getString(R.string.modify_take_profit_value_and_currency, jsonObject.getString("tpAmount"), jsonObject.getString("tpAmountCurr"))
        } else {
            modifyCloseObject.takeProfitRate = ""
            modifyCloseObject.takeProfitAmountText = ""
        }

        return modifyCloseObject
    }

    private fun formatBuyAndSellForOpenTrades(buyOrSellString: String): String {
        val splittedBuyOrSellString = buyOrSellString.split("\\s+".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        if (splittedBuyOrSellString.size == 2) {
            return StringFormatUtils.formatForDynamicDecimalPointDistanceAndCommas(splittedBuyOrSellString[0].replace(",", "").toDouble()) + " " + splittedBuyOrSellString[1]
        }
        return ""
    }

    private fun formatBuyAndSellForClosedVanilla(buyOrSellString: String, type: String): String {
        val splittedBuyOrSellString = buyOrSellString.split("\\s+".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        if (splittedBuyOrSellString.size == 3) {
            val firstElement = StringFormatUtils.formatForDynamicDecimalPointDistanceAndCommas(splittedBuyOrSellString[1].replace(",", "").toDouble())

            val buyOrSellStr = if (type.lowercase(Locale.getDefault()) == "put") {
                EasyMarketsApplication.getInstance().getString(R.string.vanilla_option_buy_put)
            } else {
                EasyMarketsApplication.getInstance().getString(R.string.vanilla_option_buy_call)
            }
            return "$buyOrSellStr $firstElement ${splittedBuyOrSellString[2]}"
        }
        return ""
    }


    private fun getEasyTradeCloseReasonStringByName(closeReasonId: Int): String? {
        try {
            return Utils.getStringResourceByName("close_reason_ore_$closeReasonId")
        } catch (e: Resources.NotFoundException) {
            return null
        }

    }

    private fun getDayTradeCloseReasonStringByName(closeReasonId: Int): String? {
        try {
            return Utils.getStringResourceByName("close_reason_$closeReasonId")
        } catch (e: Resources.NotFoundException) {
            return null
        }

    }

    private fun getPendingOrderCloseReasonStringByName(closeReasonId: Int): String? {
        try {
            return Utils.getStringResourceByName("pending_close_reason_$closeReasonId")
        } catch (e: Resources.NotFoundException) {
            return null
        }

    }

    /**
     * A named companion that holds the JSON key names, so Keys.CLOSE_DATE and a bare CLOSE_DATE
     * refer to the same constant. Several names differ from their strings, and the string is what
     * is looked up. PAYOUT is "premiumClose", EASY_TRADE_OPEN_RATE is "strike", EQUITY_STOP_OUT is
     * "totalMarginAtStopOut" and TOTAL_MARGIN_STOP_OUT is "equityAtStopOut". EXPIRY_DATE and
     * EXPIRY_DATE_PENDING_ORDER share the value "expiryDate".
     */
    companion object Keys {
        private val PRODUCT_ID_R = "productTypeId"
        private val TOTAL_CLOSED_VALUE_CAPTION = "totalClosedValueCaption"
        private val DEAL_AMOUNT = "dealAmount"
        private val AMOUNT_CURRENCY = "amountCurrency"
        const val SYMBOL = "symbol"
        private val BUY_CURRENCY = "buyCurrency"
        private val SELL_CURRENCY = "sellCurrency"
        private val ID = "id"
        private val CALL = "Call"
        const val PRODUCT_ID = "productId"
        const val DEALS = "deals"
        const val BUY = "buy"
        const val SELL = "sell"
        const val BUY_IS_BASE = "buyIsBase"
        const val TAKE_PROFIT = "takeProfit"
        const val TAKE_PROFIT_AMOUNT = "takeProfitAmount"
        private val TAKE_PROFIT_RATE = "takeProfitRate"
        const val TAKE_PROFIT_SELECTION_TYPE = "takeProfitSelectionType"
        const val STOP_LOSS_SELECTION_TYPE = "stopLossSelectionType"
        private val CANCEL_EXPIRY_IN_SEC_SIGNALR = "ecoExpirationInSeconds"
        const val DEAL_TAKE_PROFIT_AMOUNT = "dealTakeProfitAmount"
        const val STOP_LOSS_RATE = "stopLossRate"

        const val AMOUNT = "amount"
        private val MARGIN_CURRENCY = "marginCurrency"
        const val MARGIN_AMOUNT = "marginAmount"
        const val PL = "pl"
        const val CR = "cr"
        const val OPEN_RATE = "openRate"
        const val OPEN_DATE = "openDateTime"
        const val DETAILS = "details"
        const val SWAPS = "swaps"
        const val HAS_GUARANTEED_STOP_LOSS = "hasGuaranteedStopLoss"
        const val STOPLOSS = "stopLoss"

        const val DEAL_STOP_LOSS_AMOUNT = "dealStopLossAmount"
        const val IS_PROTECTED_DEAL = "isProtectedDeal"
        const val CANCEL_EXPIRY_IN_SEC = "cancelExpiryInSec"
        const val MARGIN_TRADING = "marginTrading"
        const val OPEN_PENDING_DEAL_DATE_CREATED = "openTimestampUNIX"
        const val EXPIRY_DATE = "expiryDate"
        const val EXPIRY_DATE_PENDING_ORDER = "expiryDate"
        const val LIMIT_RATE = "limitRate"

        const val TYPE = "type"
        const val MARGIN = "margin"
        const val PREMIUM_OPEN = "premiumOpen"
        const val REQUIRED_MARGIN = "requiredMargin"
        const val PAYOUT = "premiumClose"
        const val EASY_TRADE_OPEN_RATE = "strike"
        const val EASY_TRADE_CLOSE_RATE = "spotRate"

        const val CLOSE_RATE = "closeRate"
        const val CLOSE_VALUE = "closeValue"
        const val DEAL_ID = "dealId"
        const val EASY_CANCELLATION_DEAL = "easyCancellationDeal"
        const val EASY_CANCELLATION_EXECUTED = "easyCancellationExecuted"
        const val CANCELLATION_CLOSING_RATE = "cancellationClosingRate"
        const val CANCELLATION_CLOSING_VALUE = "cancellationClosingValue"
        const val CANCELLATION_PRICE_INABC = "cancellationPriceABC"
        const val ECO_ACTION_ID = "ecoActionId"
        const val ERROR = "error"
        const val PROFIT_LOSS = "profitLoss"
        const val CLOSE_DATE = "closeDate"
        const val CLOSE_REASON_ID = "closeReasonId"
        const val CLOSE_REASON = "closeReason"
        const val MARGIN_LEVEL_STOP_OUT = "marginLevelAtStopOut"
        const val EQUITY_STOP_OUT = "totalMarginAtStopOut"
        const val TOTAL_MARGIN_STOP_OUT = "equityAtStopOut"
        const val IS_PROTECTED_DEAL_EXECUTED = "isProtectedDealExecuted"

        const val BUY_AMOUNT = "buyAmount"
        const val SELL_AMOUNT = "sellAmount"
    }
}
