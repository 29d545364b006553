/*
 * Turns JSON responses from the trading server into models for the positions screens: closed deals
 * of four product kinds, open and pending trades, summaries of close requests, and the data for
 * modifying a deal. Most public methods start by walking into the first element of a "results"
 * array and then hand each entry to a private per-product parser. Those parsers format amounts,
 * stop-out values and close reasons using app string resources. They also read shared state:
 * instrument data from TradingDataManager, and the user's currency and the deleted-items
 * collection from UserManager. Every public method except getModifyCloseObjectData catches JSON
 * and date parse errors, prints them, and returns null or whatever it has built so far.
 */
package beltanix.easymarkets.com.screens.mainscreen.positions.helperclasses;

import android.content.res.Resources;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.application.EasyMarketsApplication;
import beltanix.easymarkets.com.baseclasses.enums.TradeType;
import beltanix.easymarkets.com.baseclasses.models.ErrorObject;
import beltanix.easymarkets.com.baseclasses.models.TradingData;
import beltanix.easymarkets.com.custom.ArrayListMap;
import beltanix.easymarkets.com.data.datamanagers.TradingDataManager;
import beltanix.easymarkets.com.data.datamanagers.UserManager;
import beltanix.easymarkets.com.screens.mainscreen.positions.interfaces.ISummaryObject;
import beltanix.easymarkets.com.screens.mainscreen.positions.models.BaseTradesDataObject;
import beltanix.easymarkets.com.screens.mainscreen.positions.models.ClosedDealBaseObject;
import beltanix.easymarkets.com.screens.mainscreen.positions.models.ClosedDealDayTrade;
import beltanix.easymarkets.com.screens.mainscreen.positions.models.ClosedDealPending;
import beltanix.easymarkets.com.screens.mainscreen.positions.models.ClosedDealTotalData;
import beltanix.easymarkets.com.screens.mainscreen.positions.models.ClosedDealVanillaTrade;
import beltanix.easymarkets.com.screens.mainscreen.positions.models.ClosedEasyTrade;
import beltanix.easymarkets.com.screens.mainscreen.positions.models.ModifyCloseObject;
import beltanix.easymarkets.com.screens.mainscreen.positions.models.MyTradesComparator;
import beltanix.easymarkets.com.screens.mainscreen.positions.models.OpenTradesDataObject;
import beltanix.easymarkets.com.screens.mainscreen.positions.models.PositionsOpenAndPendingTradeDataHolder;
import beltanix.easymarkets.com.screens.mainscreen.positions.models.SummaryDayTradeObject;
import beltanix.easymarkets.com.screens.mainscreen.positions.models.SummaryPendingTradeObject;
import beltanix.easymarkets.com.utilityclasses.errorhandling.ErrorHelper;
import beltanix.easymarkets.com.utilityclasses.other.DateFormatUtils;
import beltanix.easymarkets.com.utilityclasses.other.StringFormatUtils;
import beltanix.easymarkets.com.utilityclasses.other.Utils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A stateless holder of static parsing helpers; all JSON field names come from the nested Keys
 * class.
 */
@Deprecated
public class MyTradesParserUtils {

    /**
     * Date pattern in SimpleDateFormat notation: two-digit day, abbreviated month name, two-digit
     * year, then hours on the 12-hour "hh" field and minutes.
     */
    private static final String SERVER_DATE_RECEIVED_FORMAT = "dd-MMM-yy hh:mm";

    // region Getting data from closed positions -------------------------------------------------------------------------------------------

    public static ErrorObject getErrorObjectForResponse(JSONObject responseObject) {
        // Walks results[0], then "EasyMarkets.GetClosedPositions", then its "error" string, and
        // maps that name to an ErrorObject through ErrorHelper; a missing key at any step raises
        // JSONException and yields null.
        try {
            JSONArray resultsArray = (JSONArray) responseObject.get("results");
            JSONObject firstResult = (JSONObject) resultsArray.get(0);
            JSONObject closeObject = (JSONObject) firstResult.get("EasyMarkets.GetClosedPositions");
            return ErrorHelper.INSTANCE.getErrorObjectByName(closeObject.getString(Keys.ERROR));
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Parses four sections (dayTrading, option, limit, usv) into one list, then sorts it by
     * ClosedDealBaseObject's natural order, so trade types interleave. Each section's deals and
     * recordsFiltered count are also returned on their own.
     */
    public static ClosedDealTotalData parseClosedDealsList(JSONObject responseObject, int numberOfResultsPerPage) {
        try {

            // Holds every parsed deal of all four types; it is the only list that gets sorted.
            ArrayList<ClosedDealBaseObject> itemArray = new ArrayList<>();
            JSONArray resultsArray = (JSONArray) responseObject.get("results");
            JSONObject firstResult = (JSONObject) resultsArray.get(0);
            JSONObject closeObject = (JSONObject) firstResult.get("EasyMarkets.GetClosedPositions");

            // Each section object must exist and carry a "closedPositions" array; if any of the
            // four is absent, JSONException ends the whole parse with a null result.
            JSONArray closedDayTradesArray = (JSONArray) ((JSONObject) closeObject.get("dayTrading")).get("closedPositions");
            JSONArray closedOptionDealArray = (JSONArray) ((JSONObject) closeObject.get("option")).get("closedPositions");
            JSONArray closedPendingDealsArray = (JSONArray) ((JSONObject) closeObject.get("limit")).get("closedPositions");
            JSONArray closedUsvDealsArray = (JSONArray) ((JSONObject) closeObject.get("usv")).get("closedPositions");

            // Each list receives only its own type's deals, in server order, and is passed to
            // ClosedDealTotalData alongside the merged list.
            ArrayList<ClosedDealBaseObject> dayTradeDeals = new ArrayList<>();
            ArrayList<ClosedDealBaseObject> optionDeals = new ArrayList<>();
            ArrayList<ClosedDealBaseObject> pendingDeals = new ArrayList<>();
            ArrayList<ClosedDealBaseObject> easyTradeDeals = new ArrayList<>();
            parseClosedDayTradeDeal(dayTradeDeals, closedDayTradesArray);
            parseClosedOptionDeals(optionDeals, closedOptionDealArray);
            parseClosedPendingTradeDeal(pendingDeals, closedPendingDealsArray);
            parseClosedEasyTradeDeals(easyTradeDeals, closedUsvDealsArray);
            itemArray.addAll(dayTradeDeals);
            itemArray.addAll(optionDeals);
            itemArray.addAll(pendingDeals);
            itemArray.addAll(easyTradeDeals);

            // Sorting runs after all four parsers, so the final order does not depend on the order
            // the sections are parsed in. The per-type lists keep server order.
            Collections.sort(itemArray);
            // The page count comes from getNumberOfPages, which ignores the usv section; the four
            // recordsFiltered counts are passed in the order day trading, limit, usv, option.
            return new ClosedDealTotalData(itemArray, dayTradeDeals, pendingDeals, easyTradeDeals, optionDeals,
                    getNumberOfPages(closeObject, numberOfResultsPerPage),
                    ((JSONObject) closeObject.get("dayTrading")).getInt("recordsFiltered"),
                    ((JSONObject) closeObject.get("limit")).getInt("recordsFiltered"),
                    ((JSONObject) closeObject.get("usv")).getInt("recordsFiltered"),
                    ((JSONObject) closeObject.get("option")).getInt("recordsFiltered"));
        } catch (JSONException | ParseException e) {
            // Any missing key or unparsable close date in any section discards all sections, so
            // callers must handle a null result.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Builds one ClosedEasyTrade per entry of the usv "closedPositions" array and appends it to
     * the caller's list; a failure on one entry aborts the rest.
     */
    private static void parseClosedEasyTradeDeals(ArrayList<ClosedDealBaseObject> closedDealsDataArrayList, JSONArray closedEasyTradeDeals) throws JSONException, ParseException {
        for (int i = 0; i < closedEasyTradeDeals.length(); i++) {
            JSONObject usvTrade = closedEasyTradeDeals.getJSONObject(i);
            ClosedEasyTrade closedDealEasyTrade = new ClosedEasyTrade();
            // The deal id is read as a long and then converted to text, so a non-numeric id throws
            // JSONException.
            closedDealEasyTrade.setId(String.valueOf(usvTrade.getLong(Keys.DEAL_ID)));
            // Precedence for the close reason: a server "closeReason" text overrides the resource
            // text looked up from closeReasonId. The resource text is kept only when the id is
            // present and the text key is absent.
            if (usvTrade.has(Keys.CLOSE_REASON_ID)) {
                closedDealEasyTrade.setCloseReasonId(usvTrade.getInt(Keys.CLOSE_REASON_ID));
                closedDealEasyTrade.setCloseReason(getEasyTradeCloseReasonStringByName(closedDealEasyTrade.getCloseReasonId()));
                if (usvTrade.has(Keys.CLOSE_REASON)) {
                    closedDealEasyTrade.setCloseReason(usvTrade.getString(Keys.CLOSE_REASON));
                }
            }
            // Falls back to "closeReason" when there is no id or when the resource lookup returned
            // null. If the key is also absent here, getString throws and the whole closed-deals
            // parse returns null.
            if (!usvTrade.has(Keys.CLOSE_REASON_ID) || closedDealEasyTrade.getCloseReason() == null) {
                closedDealEasyTrade.setCloseReason(usvTrade.getString(Keys.CLOSE_REASON));
            }

            // Easy-trade stop-out values are stored as returned by getString, which coerces
            // numbers to text, without the two-decimal formatting the other parsers apply.
            if (usvTrade.has(Keys.MARGIN_LEVEL_STOP_OUT)) {
                closedDealEasyTrade.setMarginLevelAtStopOut(usvTrade.getString(Keys.MARGIN_LEVEL_STOP_OUT));
            }

            if (usvTrade.has(Keys.TOTAL_MARGIN_STOP_OUT)) {
                closedDealEasyTrade.setTotalMarginAtStopOut(usvTrade.getString(Keys.TOTAL_MARGIN_STOP_OUT));
            }

            if (usvTrade.has(Keys.EQUITY_STOP_OUT)) {
                closedDealEasyTrade.setEquityAtStopOut(usvTrade.getString(Keys.EQUITY_STOP_OUT));
            }

            // The close date goes through DateFormatUtils.serverStringToDate; a ParseException
            // propagates to parseClosedDealsList.
            closedDealEasyTrade.setCloseDate(getClosedDealDate(usvTrade, Keys.CLOSE_DATE));
            closedDealEasyTrade.setTradeType(TradeType.EASY_TRADE);
            closedDealEasyTrade.setImageResourceId(R.drawable.positions_easy_trade_icon);
            // The slashed form is only for display; the lookup below uses the raw symbol as the
            // TradingDataManager key.
            closedDealEasyTrade.setSymbol(StringFormatUtils.insertSlashIntoSymbol(usvTrade.getString(Keys.SYMBOL)));

            String nonSlashed = usvTrade.getString(Keys.SYMBOL);
            TradingData tradingData = TradingDataManager.getInstance().getTotalDataCollection().get(nonSlashed);
            if (tradingData != null) {
                closedDealEasyTrade.setDecimalPlaces(tradingData.getDecimalPlaces());
            } else {
                // An instrument missing from the trading data collection falls back to 2 decimal
                // places.
                closedDealEasyTrade.setDecimalPlaces(2);
            }

            // The type is compared case-insensitively: "call" gets the up icon and "put" the down
            // icon; any other value leaves the type icon unset.
            if (usvTrade.getString(Keys.TYPE).toLowerCase().equals("call")) {
                closedDealEasyTrade.setTradeTypeImageResource(R.drawable.positions_easy_trade_trade_up);
            } else if (usvTrade.getString(Keys.TYPE).toLowerCase().equals("put")) {
                closedDealEasyTrade.setTradeTypeImageResource(R.drawable.positions_easy_trade_trade_down);
            }
            // premiumOpen is turned into the risk text after dropping its first character (see
            // parseClosedEasyTradeBuyOrSellString).
            closedDealEasyTrade.setBuyOrSellString(parseClosedEasyTradeBuyOrSellString(usvTrade.getString(Keys.PREMIUM_OPEN)));
            // Keeps only the first space-separated token, e.g. "12.50 X" becomes "12.50"; a value
            // with no space is kept whole.
            String payoutWithCurrent = usvTrade.getString(Keys.PAYOUT);
            String[] payoutWithCurrencySplit = payoutWithCurrent.split(" ");
            closedDealEasyTrade.setPayout(payoutWithCurrencySplit[0]);

            // The easy-trade open rate is read from "strike" and the close rate from "spotRate",
            // both required numbers.
            closedDealEasyTrade.setOpenRate(usvTrade.getDouble(Keys.EASY_TRADE_OPEN_RATE));
            closedDealEasyTrade.setCloseRate(usvTrade.getDouble(Keys.EASY_TRADE_CLOSE_RATE));

            closedDealsDataArrayList.add(closedDealEasyTrade);
        }
    }

    /**
     * Drops the first character and formats the rest into the risk string, with an empty second
     * argument; e.g. "X100" passes "100". The input must be at least one character long, or
     * substring throws.
     */
    private static String parseClosedEasyTradeBuyOrSellString(String buyOrSellString) {
        String amount = buyOrSellString.substring(1, buyOrSellString.length());
        return EasyMarketsApplication.getInstance().getString(R.string.closed_deal_easy_trade_risk, amount, "");
    }

    /**
     * Builds one ClosedDealPending per entry of the limit section and appends it; limit rate and
     * details are required keys.
     */
    private static void parseClosedPendingTradeDeal(ArrayList<ClosedDealBaseObject> closedDealsDataArrayList, JSONArray closedPendingDealsArray) throws JSONException, ParseException {
        for (int i = 0; i < closedPendingDealsArray.length(); i++) {
            JSONObject pendingTrade = closedPendingDealsArray.getJSONObject(i);
            ClosedDealPending closedDealPendingOrder = new ClosedDealPending();
            closedDealPendingOrder.setId(String.valueOf(pendingTrade.getLong(Keys.DEAL_ID)));
            closedDealPendingOrder.setSymbol(StringFormatUtils.insertSlashIntoSymbol(pendingTrade.getString(Keys.SYMBOL)));
            closedDealPendingOrder.setBuyOrSellString(formatBuyAndSellForClosedDeals(pendingTrade.getString(Keys.DETAILS)));
            closedDealPendingOrder.setLimitRate(pendingTrade.getString(Keys.LIMIT_RATE));
            closedDealPendingOrder.setCloseDate(getClosedDealDate(pendingTrade, Keys.CLOSE_DATE));

            // Same close-reason precedence as easy trades, but with the pending_close_reason_
            // resource family. When the id has no resource and there is no text key, the reason
            // stays null instead of throwing.
            if (pendingTrade.has(Keys.CLOSE_REASON_ID)) {
                closedDealPendingOrder.setCloseReasonId(pendingTrade.getInt(Keys.CLOSE_REASON_ID));
                closedDealPendingOrder.setCloseReason(getPendingOrderCloseReasonStringByName(closedDealPendingOrder.getCloseReasonId()));
                if (pendingTrade.has(Keys.CLOSE_REASON)) {
                    closedDealPendingOrder.setCloseReason(pendingTrade.getString(Keys.CLOSE_REASON));
                }
            } else {
                closedDealPendingOrder.setCloseReason(pendingTrade.getString(Keys.CLOSE_REASON));
            }

            // Accepts the margin level either as text with a "%" sign or as a number, and
            // normalises both to two decimals plus " %". For example "85.5%" becomes 85.5 and then
            // "85.50 %"; Locale.ROOT keeps "." as the decimal separator.
            if (pendingTrade.has(Keys.MARGIN_LEVEL_STOP_OUT)) {
                Double finalValue;
                if (pendingTrade.get(Keys.MARGIN_LEVEL_STOP_OUT) instanceof String) {
                    finalValue = Double.parseDouble(pendingTrade.getString(Keys.MARGIN_LEVEL_STOP_OUT).replace("%", ""));
                } else {
                    finalValue = pendingTrade.getDouble(Keys.MARGIN_LEVEL_STOP_OUT);
                }
                closedDealPendingOrder.setMarginLevelAtStopOut(String.format(Locale.ROOT, "%.2f %s", finalValue, "%"));

            }

            // Text values are stored verbatim. Numbers are formatted with two decimals followed by
            // the user's currency from UserManager, e.g. 1234.5 gives "1234.50" plus the currency.
            if (pendingTrade.has(Keys.TOTAL_MARGIN_STOP_OUT)) {
                if (pendingTrade.get(Keys.TOTAL_MARGIN_STOP_OUT) instanceof String) {
                    closedDealPendingOrder.setTotalMarginAtStopOut(pendingTrade.getString(Keys.TOTAL_MARGIN_STOP_OUT));
                } else {
                    closedDealPendingOrder.setTotalMarginAtStopOut(String.format(Locale.ROOT, "%.2f %s", pendingTrade.getDouble(Keys.TOTAL_MARGIN_STOP_OUT), UserManager.getInstance().getUserCurrency()));
                }
            }

            // Equity at stop-out follows the same text-or-number rule as total margin.
            if (pendingTrade.has(Keys.EQUITY_STOP_OUT)) {
                if (pendingTrade.get(Keys.EQUITY_STOP_OUT) instanceof String) {
                    closedDealPendingOrder.setEquityAtStopOut(pendingTrade.getString(Keys.EQUITY_STOP_OUT));
                } else {
                    closedDealPendingOrder.setEquityAtStopOut(String.format(Locale.ROOT, "%.2f %s", pendingTrade.getDouble(Keys.EQUITY_STOP_OUT), UserManager.getInstance().getUserCurrency()));
                }
            }

            closedDealPendingOrder.setImageResourceId(R.drawable.positions_pending_trade_icon);
            closedDealPendingOrder.setTradeType(TradeType.PENDING_ORDER);

            closedDealsDataArrayList.add(closedDealPendingOrder);
        }
    }

    /**
     * Delegates each option entry to getDataForVanillaTrade and appends the result in server
     * order.
     */
    private static void parseClosedOptionDeals(ArrayList<ClosedDealBaseObject> closedDealsDataArrayList, JSONArray closedOptionDealsArray) throws JSONException, ParseException {
        for (int i = 0; i < closedOptionDealsArray.length(); i++) {
            JSONObject option = closedOptionDealsArray.getJSONObject(i);
            ClosedDealVanillaTrade optionDealClosed = getDataForVanillaTrade(option);
            closedDealsDataArrayList.add(optionDealClosed);
        }
    }

    /**
     * Builds one ClosedDealDayTrade per entry of the dayTrading section; details, symbol,
     * profitLoss, closeDate, closeRate and openRate are all required.
     */
    private static void parseClosedDayTradeDeal(ArrayList<ClosedDealBaseObject> closedDealsDataArrayList, JSONArray closedDealsArray) throws JSONException, ParseException {
        for (int i = 0; i < closedDealsArray.length(); i++) {
            JSONObject trade = closedDealsArray.getJSONObject(i);
            ClosedDealDayTrade closedDealDayTrade = new ClosedDealDayTrade();
            closedDealDayTrade.setId(String.valueOf(trade.getLong(Keys.DEAL_ID)));

            closedDealDayTrade.setBuyOrSellString(formatBuyAndSellForClosedDeals(trade.getString(Keys.DETAILS)));
            String nonSlashed = trade.getString(Keys.SYMBOL);
            closedDealDayTrade.setSymbol(StringFormatUtils.insertSlashIntoSymbol(nonSlashed));

            // The fractional flag and decimal places come from the instrument's TradingData when
            // it is known; otherwise the deal is treated as non-fractional with 2 decimals.
            TradingData tradingData = TradingDataManager.getInstance().getTotalDataCollection().get(nonSlashed);
            if (tradingData != null) {
                closedDealDayTrade.setFractional(tradingData.isFractional());
                closedDealDayTrade.setDecimalPlaces(tradingData.getDecimalPlaces());
            } else {
                closedDealDayTrade.setFractional(false);
                closedDealDayTrade.setDecimalPlaces(2);
            }

            // Only the leading number of profitLoss is kept, e.g. "-15.20 X" becomes "-15.20".
            String profitLossWithCurrent = trade.getString(Keys.PROFIT_LOSS);
            String[] profitLossWithCurrencySplit = profitLossWithCurrent.split(" ");
            closedDealDayTrade.setProfitLoss(profitLossWithCurrencySplit[0]);

            closedDealDayTrade.setCloseDate(getClosedDealDate(trade, Keys.CLOSE_DATE));

            // The protected-execution flag is only set when the key is present, so otherwise it
            // keeps the model's default.
            if (trade.has(Keys.IS_PROTECTED_DEAL_EXECUTED)) {
                closedDealDayTrade.setProtectedDealExecuted(trade.getBoolean(Keys.IS_PROTECTED_DEAL_EXECUTED));
            }
            // Uses the close_reason_ resource family for the id; server text wins when present,
            // and the reason stays null if neither is available.
            if (trade.has(Keys.CLOSE_REASON_ID)) {
                closedDealDayTrade.setCloseReasonId(trade.getInt(Keys.CLOSE_REASON_ID));
                closedDealDayTrade.setCloseReason(getDayTradeCloseReasonStringByName(closedDealDayTrade.getCloseReasonId()));
                if (trade.has(Keys.CLOSE_REASON)) {
                    closedDealDayTrade.setCloseReason(trade.getString(Keys.CLOSE_REASON));
                }
            } else {
                closedDealDayTrade.setCloseReason(trade.getString(Keys.CLOSE_REASON));
            }

            // Unlike the pending parser, a text margin level is kept exactly as sent and only a
            // number is formatted as "%.2f %".
            if (trade.has(Keys.MARGIN_LEVEL_STOP_OUT)) {
                if (trade.get(Keys.MARGIN_LEVEL_STOP_OUT) instanceof String) {
                    closedDealDayTrade.setMarginLevelAtStopOut(trade.getString(Keys.MARGIN_LEVEL_STOP_OUT));
                } else {
                    closedDealDayTrade.setMarginLevelAtStopOut(String.format(Locale.ROOT, "%.2f %s", trade.getDouble(Keys.MARGIN_LEVEL_STOP_OUT), "%"));
                }
            }

            if (trade.has(Keys.TOTAL_MARGIN_STOP_OUT)) {
                if (trade.get(Keys.TOTAL_MARGIN_STOP_OUT) instanceof String) {
                    closedDealDayTrade.setTotalMarginAtStopOut(trade.getString(Keys.TOTAL_MARGIN_STOP_OUT));
                } else {
                    closedDealDayTrade.setTotalMarginAtStopOut(String.format(Locale.ROOT, "%.2f %s", trade.getDouble(Keys.TOTAL_MARGIN_STOP_OUT), UserManager.getInstance().getUserCurrency()));
                }
            }

            if (trade.has(Keys.EQUITY_STOP_OUT)) {
                if (trade.get(Keys.EQUITY_STOP_OUT) instanceof String) {
                    closedDealDayTrade.setEquityAtStopOut(trade.getString(Keys.EQUITY_STOP_OUT));
                } else {
                    closedDealDayTrade.setEquityAtStopOut(String.format(Locale.ROOT, "%.2f %s", trade.getDouble(Keys.EQUITY_STOP_OUT), UserManager.getInstance().getUserCurrency()));
                }
            }

            closedDealDayTrade.setImageResourceId(R.drawable.positions_day_trade_icon);
            closedDealDayTrade.setTradeType(TradeType.DAY_TRADE);
            // closeRate and openRate must be numbers or numeric strings that getDouble accepts;
            // otherwise the whole closed-deals parse returns null.
            closedDealDayTrade.setCloseRate(trade.getDouble(Keys.CLOSE_RATE));
            closedDealDayTrade.setOpenRate(trade.getDouble(Keys.OPEN_RATE));

            closedDealsDataArrayList.add(closedDealDayTrade);
        }
    }

    /**
     * Pages are sized by the largest of the dayTrading, option and limit recordsFiltered counts;
     * usv is not considered. Doubles avoid integer division before rounding up.
     */
    private static int getNumberOfPages(JSONObject wholeResults, int numberOfResultsPerPage) throws JSONException {
        JSONObject dayTradingObject = (JSONObject) wholeResults.get("dayTrading");
        double maxRecordsForDayTrading = (dayTradingObject.getInt("recordsFiltered"));
        JSONObject optionTradingObject = (JSONObject) wholeResults.get("option");
        double maxRecordsForOption = (optionTradingObject.getInt("recordsFiltered"));
        JSONObject limitTradingObject = (JSONObject) wholeResults.get("limit");
        double maxRecordsForLimit = (limitTradingObject.getInt("recordsFiltered"));

        double maxRecordsForDayTradingOrOption = Math.max(maxRecordsForDayTrading, maxRecordsForOption);
        double maxRecords = Math.max(maxRecordsForDayTradingOrOption, maxRecordsForLimit);

        // Example: counts 45, 12 and 30 with 20 per page give max 45, then 2.25, then 3 pages.
        // With 0 per page, a non-zero max becomes Infinity and intValue yields Integer.MAX_VALUE,
        // while a zero max becomes NaN and yields 0.
        return Double.valueOf(Math.ceil((maxRecords / numberOfResultsPerPage))).intValue();
    }

    /**
     * Maps one option entry to a ClosedDealVanillaTrade, reading closeDate, symbol, details, type,
     * premiumClose and premiumOpen as required keys.
     */
    private static ClosedDealVanillaTrade getDataForVanillaTrade(JSONObject option) throws JSONException, ParseException {
        ClosedDealVanillaTrade optionDealClosed = new ClosedDealVanillaTrade();
        optionDealClosed.setId(String.valueOf(option.getLong(Keys.DEAL_ID)));

        // The same closeDate text is converted twice: once to the string field via
        // serverStringToDateVo, and once to a Date below.
        optionDealClosed.mCloseDateString = DateFormatUtils.serverStringToDateVo(option.getString(Keys.CLOSE_DATE));

        optionDealClosed.setCloseDate(getClosedDealDate(option, Keys.CLOSE_DATE));
        optionDealClosed.setSymbol(StringFormatUtils.insertSlashIntoSymbol(option.getString(Keys.SYMBOL)));

        // The label is chosen from the option type rather than from the first word of details.
        optionDealClosed.setBuyOrSellString(formatBuyAndSellForClosedVanilla(option.getString(Keys.DETAILS), option.getString(Keys.TYPE)));

        // Stop-out fields follow the day-trade rules: text is kept verbatim, and numbers are
        // formatted with "%" or the user's currency.
        if (option.has(Keys.MARGIN_LEVEL_STOP_OUT)) {
            if (option.get(Keys.MARGIN_LEVEL_STOP_OUT) instanceof String) {
                optionDealClosed.setMarginLevelAtStopOut(option.getString(Keys.MARGIN_LEVEL_STOP_OUT));
            } else {
                optionDealClosed.setMarginLevelAtStopOut(String.format(Locale.ROOT, "%.2f %s", option.getDouble(Keys.MARGIN_LEVEL_STOP_OUT), "%"));
            }
        }

        if (option.has(Keys.TOTAL_MARGIN_STOP_OUT)) {
            if (option.get(Keys.TOTAL_MARGIN_STOP_OUT) instanceof String) {
                optionDealClosed.setTotalMarginAtStopOut(option.getString(Keys.TOTAL_MARGIN_STOP_OUT));
            } else {
                optionDealClosed.setTotalMarginAtStopOut(String.format(Locale.ROOT, "%.2f %s", option.getDouble(Keys.TOTAL_MARGIN_STOP_OUT), UserManager.getInstance().getUserCurrency()));
            }
        }

        if (option.has(Keys.EQUITY_STOP_OUT)) {
            if (option.get(Keys.EQUITY_STOP_OUT) instanceof String) {
                optionDealClosed.setEquityAtStopOut(option.getString(Keys.EQUITY_STOP_OUT));
            } else {
                optionDealClosed.setEquityAtStopOut(String.format(Locale.ROOT, "%.2f %s", option.getDouble(Keys.EQUITY_STOP_OUT), UserManager.getInstance().getUserCurrency()));
            }
        }

        // Premiums stay raw strings, currency text included; Keys.PAYOUT refers to the
        // "premiumClose" field.
        optionDealClosed.premiumClose = option.getString(Keys.PAYOUT);
        optionDealClosed.premiumOpen = option.getString(Keys.PREMIUM_OPEN);
        return optionDealClosed;
    }

    /**
     * Reads the string under the given key and converts it with
     * DateFormatUtils.serverStringToDate; both a missing key and a bad format propagate to the
     * caller.
     */
    private static Date getClosedDealDate(JSONObject trade, String closeDate) throws ParseException, JSONException {
        return DateFormatUtils.serverStringToDate(trade.getString(closeDate));
    }
    // endregion -------------------------------------------------------------------------------------------------------------------------------------

    // region Getting data from open and pending trades -------------------------------------------------------------------------------------------

    public static PositionsOpenAndPendingTradeDataHolder parseGetTradingJSONToOpenAndPendingTrades(JSONObject responseObject) {
        // Both collections are keyed through OpenTradesDataObject.getKeyFinder(), and entries are
        // inserted with addOrUpdate.
        ArrayListMap<String, OpenTradesDataObject> openTradesDataObjectsArray = new ArrayListMap<>(OpenTradesDataObject.getKeyFinder());
        ArrayListMap<String, OpenTradesDataObject> pendingTradesDataObjectsArray = new ArrayListMap<>(OpenTradesDataObject.getKeyFinder());
        // If a deal fails mid-way, the deals parsed before it are still returned, unsorted,
        // because the sort calls sit inside the try.
        try {
            // The "deals" object maps deal ids to deal objects, and each key becomes the model's
            // id. Key iteration order carries no meaning, hence the sort after the loop.
            Iterator<String> dealIDs = responseObject.getJSONObject(Keys.DEALS).keys();
            JSONObject deals = responseObject.getJSONObject(Keys.DEALS);

            while (dealIDs.hasNext()) {
                String currentId = dealIDs.next();
                JSONObject myTrade = deals.getJSONObject(currentId);

                String buyCurrency = myTrade.getString(Keys.BUY);
                String sellCurrency = myTrade.getString(Keys.SELL);
                // buyIsBase chooses the margin currency: the sell currency when buy is the base,
                // otherwise the buy currency.
                boolean buyIsBase = myTrade.getBoolean(Keys.BUY_IS_BASE);

                // region Open trade parse ---------------------------------------------------------------------------------------------
                if (myTrade.getInt(Keys.PRODUCT_ID) == TradeType.DAY_TRADE.getProductType()) {

                    OpenTradesDataObject dayTradeOpenTrade = new OpenTradesDataObject();
                    setCommonDataForPendingAndOpenTrades(myTrade, dayTradeOpenTrade, currentId);
                    // The amount keeps its first token with commas removed, e.g. "1,000 X" becomes
                    // 1000.0.
                    dayTradeOpenTrade.setAmount(Double.parseDouble(myTrade.getString(Keys.AMOUNT).split(" ")[0].replace(",", "")));
                    dayTradeOpenTrade.setMarginValueText(StringFormatUtils.formatForDynamicDecimalPointDistanceAndCommas(Double.valueOf(myTrade.getString(Keys.MARGIN_AMOUNT).replace(",", ""))));
                    String marginCurrency = buyIsBase ? sellCurrency : buyCurrency;
                    dayTradeOpenTrade.setMarginCurrency(marginCurrency);

                    // The cast requires requiredMargin to be a JSON string; a number would throw
                    // ClassCastException, which is not among the caught exceptions.
                    dayTradeOpenTrade.setRequiredMargin((String) myTrade.get(Keys.REQUIRED_MARGIN));
                    dayTradeOpenTrade.setImageResourceId(R.drawable.positions_day_trade_icon);
                    dayTradeOpenTrade.setProfitLossCurrency(UserManager.getInstance().getUserCurrency());
                    // P/L text has its thousands separators stripped before parsing, e.g.
                    // "-1,234.56" becomes -1234.56.
                    dayTradeOpenTrade.setProfitLossValue(Double.valueOf(myTrade.getString(Keys.PL).replace(",", "")));
                    dayTradeOpenTrade.setProductType(myTrade.getInt(Keys.PRODUCT_ID));

                    dayTradeOpenTrade.setOpenRate(myTrade.getString(Keys.OPEN_RATE));
                    dayTradeOpenTrade.setOpenDate(myTrade.getString(Keys.OPEN_DATE));
                    dayTradeOpenTrade.setCurrentRate(myTrade.getDouble(Keys.CR));
                    // "stopLoss" fills both stop-loss setters; a later "stopLossRate" then
                    // overrides setStopLoss only, so these two blocks must stay in this order.
                    if (myTrade.has(Keys.STOPLOSS)) {
                        dayTradeOpenTrade.setStoploss(myTrade.getString(Keys.STOPLOSS));
                        dayTradeOpenTrade.setStopLoss(myTrade.getString(Keys.STOPLOSS));
                    }

                    if (myTrade.has(Keys.STOP_LOSS_RATE)) {
                        dayTradeOpenTrade.setStopLoss(myTrade.getString(Keys.STOP_LOSS_RATE));
                    }

                    if (myTrade.has(Keys.DEAL_STOP_LOSS_AMOUNT)) {
                        dayTradeOpenTrade.setStopLossAmount(myTrade.getString(Keys.DEAL_STOP_LOSS_AMOUNT));
                    }

                    if (myTrade.has(Keys.DEAL_TAKE_PROFIT_AMOUNT)) {
                        dayTradeOpenTrade.setTakeProfitAmount(myTrade.getString(Keys.DEAL_TAKE_PROFIT_AMOUNT));
                    }

                    if (myTrade.has(Keys.TAKE_PROFIT_SELECTION_TYPE)) {
                        dayTradeOpenTrade.setTakeProfitSelectionType(myTrade.getInt(Keys.TAKE_PROFIT_SELECTION_TYPE));
                    }

                    if (myTrade.has(Keys.STOP_LOSS_SELECTION_TYPE)) {
                        dayTradeOpenTrade.setStopLossSelectionType(myTrade.getInt(Keys.STOP_LOSS_SELECTION_TYPE));
                    }

                    dayTradeOpenTrade.setGuaranteedStopLoss(myTrade.getBoolean(Keys.HAS_GUARANTEED_STOP_LOSS));
                    dayTradeOpenTrade.setSwaps(myTrade.getString(Keys.SWAPS));
                    dayTradeOpenTrade.setBuyIsBase(buyIsBase);
                    if (myTrade.has(Keys.MARGIN_TRADING)) {
                        dayTradeOpenTrade.setMarginTrading(myTrade.getBoolean(Keys.MARGIN_TRADING));
                    }

                    // The expiry must be a string in the rolling-until format; a ParseException
                    // stops the loop, and only the deals parsed so far are returned.
                    dayTradeOpenTrade.setExpiryDate(DateFormatUtils.fromGetRequestRollingUntilFormat((String) myTrade.get(Keys.EXPIRY_DATE)));


                    if (myTrade.has(Keys.IS_PROTECTED_DEAL)) {
                        dayTradeOpenTrade.setProtected(myTrade.getBoolean(Keys.IS_PROTECTED_DEAL));
                    }

                    // A cancellation deadline is set only for protected deals whose
                    // cancelExpiryInSec is positive; it is converted to milliseconds by Utils.
                    if (dayTradeOpenTrade.isProtected()) {
                        if (myTrade.has(Keys.CANCEL_EXPIRY_IN_SEC)) {
                            double cancelExpiryInSeconds = myTrade.getDouble(Keys.CANCEL_EXPIRY_IN_SEC);
                            if (cancelExpiryInSeconds > 0) {
                                long millisecondsToEndDealCancellation = Utils.parseExpiryInSecondsToDealCancellationDateInMilliseconds(cancelExpiryInSeconds);
                                dayTradeOpenTrade.setTimeInMillisecondsToEndDealCancellation(millisecondsToEndDealCancellation);
                            }
                        }
                    }
                    // region Take Profit and its amount.
                    if (myTrade.has(Keys.TAKE_PROFIT)) {
                        // "takeProfit" fills both the take-profit value and its rate. A
                        // "takeProfitAmount" below overrides any amount already taken from
                        // "dealTakeProfitAmount".
                        dayTradeOpenTrade.setTakeProfit(myTrade.getString(Keys.TAKE_PROFIT));
                        dayTradeOpenTrade.setTakeProfitRate(myTrade.getString(Keys.TAKE_PROFIT));
                    }
                    if (myTrade.has(Keys.TAKE_PROFIT_AMOUNT)) {
                        dayTradeOpenTrade.setTakeProfitAmount(myTrade.getString(Keys.TAKE_PROFIT_AMOUNT));
                    }
                    // endregion
                    openTradesDataObjectsArray.addOrUpdate(dayTradeOpenTrade);
                }
                // endregion

                // region Pending trade parse --------------------------------------------------------------------------------------------
                else if (myTrade.getInt(Keys.PRODUCT_ID) == TradeType.PENDING_ORDER.getProductType()) {

                    // Pending orders share the symbol, date and label setup but read the open rate
                    // as a number and store both currencies.
                    OpenTradesDataObject pendingTrade = new OpenTradesDataObject();
                    setCommonDataForPendingAndOpenTrades(myTrade, pendingTrade, currentId);
                    pendingTrade.setMarginValueText(StringFormatUtils.formatForDynamicDecimalPointDistanceAndCommas(Double.parseDouble(myTrade.getString(Keys.MARGIN_AMOUNT).replace(",", ""))));
                    String marginCurrency = buyIsBase ? sellCurrency : buyCurrency;
                    pendingTrade.setMarginCurrency(marginCurrency);
                    pendingTrade.setAmount(Double.parseDouble(myTrade.getString(Keys.AMOUNT).split(" ")[0].replace(",", "")));
                    pendingTrade.setImageResourceId(R.drawable.positions_pending_trade_icon);
                    pendingTrade.setProductType(myTrade.getInt(Keys.PRODUCT_ID));

                    // The open rate goes through double and back to text, so trailing zeros are
                    // lost, e.g. 1.10 becomes "1.1".
                    pendingTrade.setOpenRate(String.valueOf(myTrade.getDouble(Keys.OPEN_RATE)));
                    pendingTrade.setBuyCurrency(buyCurrency);
                    pendingTrade.setSellCurrency(sellCurrency);

                    // Reads the same "expiryDate" field as open trades (EXPIRY_DATE_PENDING_ORDER
                    // has the same value), but parses it with the pending-deal format.
                    pendingTrade.setExpiryDate(DateFormatUtils.fromGetRequestPendingDealExpiryData(myTrade.getString(Keys.EXPIRY_DATE_PENDING_ORDER)));

                    pendingTradesDataObjectsArray.addOrUpdate(pendingTrade);

                    // Optional fields, set only when present in the response
                    if (myTrade.has(Keys.OPEN_DATE)) {
                        pendingTrade.setOpenDate(myTrade.getString(Keys.OPEN_DATE));
                    }
                    if (myTrade.has(Keys.MARGIN_TRADING)) {
                        pendingTrade.setMarginTrading(myTrade.getBoolean(Keys.MARGIN_TRADING));
                    }

                    if (myTrade.has(Keys.STOPLOSS)) {
                        pendingTrade.setStopLoss(myTrade.getString(Keys.STOPLOSS));
                    }

                    if (myTrade.has(Keys.DEAL_STOP_LOSS_AMOUNT)) {
                        pendingTrade.setStopLossAmount(myTrade.getString(Keys.DEAL_STOP_LOSS_AMOUNT));
                    }

                    // A take profit is recorded only when both the rate and the amount are
                    // present.
                    if (myTrade.has(Keys.TAKE_PROFIT) && myTrade.has(Keys.TAKE_PROFIT_AMOUNT)) {
                        pendingTrade.setTakeProfit(myTrade.getString(Keys.TAKE_PROFIT));
                        pendingTrade.setTakeProfitAmount(myTrade.getString(Keys.TAKE_PROFIT_AMOUNT));
                    }

                    if (myTrade.has(Keys.TAKE_PROFIT_SELECTION_TYPE)) {
                        pendingTrade.setTakeProfitSelectionType(myTrade.getInt(Keys.TAKE_PROFIT_SELECTION_TYPE));
                    }
                    if (myTrade.has(Keys.STOP_LOSS_SELECTION_TYPE)) {
                        pendingTrade.setStopLossSelectionType(myTrade.getInt(Keys.STOP_LOSS_SELECTION_TYPE));
                    }
                }
                // endregion
            }

            // Each collection is sorted with its own MyTradesComparator after all deals have been
            // added.
            MyTradesComparator<OpenTradesDataObject> openTradeComparator = new MyTradesComparator<>();
            openTradesDataObjectsArray.sort(openTradeComparator);

            MyTradesComparator<OpenTradesDataObject> pendingTradeComparator = new MyTradesComparator<>();
            pendingTradesDataObjectsArray.sort(pendingTradeComparator);
        } catch (JSONException | ParseException e) {
            // The error is only printed; the holder below is still built from whatever was
            // collected.
            e.printStackTrace();
        }

        return new PositionsOpenAndPendingTradeDataHolder(openTradesDataObjectsArray, pendingTradesDataObjectsArray);
    }

    /**
     * Fills the fields shared by open and pending trades. The id comes from the deals map key
     * rather than from the deal body.
     */
    private static <ObjectType extends BaseTradesDataObject> void setCommonDataForPendingAndOpenTrades(JSONObject myNonClosedTrade, ObjectType myTradesObject, String dealId) throws JSONException {
        myTradesObject.setId(dealId);
        myTradesObject.setSymbol(StringFormatUtils.insertSlashIntoSymbol(myNonClosedTrade.getString(Keys.SYMBOL)));
        // openTimestampUNIX is passed straight to Date(long), which reads it as milliseconds since
        // the epoch.
        myTradesObject.setDateCreated(new Date(myNonClosedTrade.getLong(Keys.OPEN_PENDING_DEAL_DATE_CREATED)));
        boolean buyIsBase = myNonClosedTrade.getBoolean(Keys.BUY_IS_BASE);
        // Uses the buy label when buyIsBase is true, otherwise the sell label, followed by the
        // formatted amount; an amount that is not exactly two tokens produces an empty amount
        // text.
        myTradesObject.setBuyOrSellString(EasyMarketsApplication.getInstance().getString(buyIsBase ? R.string.my_trades_buy : R.string.my_trades_sell, formatBuyAndSellForOpenTrades(myNonClosedTrade.getString(Keys.AMOUNT))));
    }
    //endregion

    // region Getting summary of close deals ---------------------------------------------------------------------------------------------------
    public static ArrayList<ISummaryObject> parseCloseOpenDealsResponse(JSONObject closeDealObject) {

        // Summary entries are keyed by ISummaryObject.getId.
        ArrayListMap<String, ISummaryObject> summaryArrayList = new ArrayListMap<>(ISummaryObject::getId);
        try {
            JSONArray resultsArray = (JSONArray) closeDealObject.get("results");
            JSONObject firstResult = (JSONObject) resultsArray.get(0);
            JSONObject closeObject = (JSONObject) firstResult.get("CloseDeals");
            // The deleted-items collection is read and then cleared at the end of the method, so
            // any items to match must already be recorded before this call.
            ArrayListMap<String, BaseTradesDataObject> collectionOfDeletedItems = UserManager.getInstance().getTradesManager().getCollectionOfDeletedItems();
            // Closed deals
            JSONArray closedList = closeObject.getJSONArray("closedList");
            // Each closed entry becomes a SummaryDayTradeObject whose P/L starts as the server's
            // closeValue.
            for (int i = 0; i < closedList.length(); i++) {
                SummaryDayTradeObject deal = new SummaryDayTradeObject();
                JSONObject currentObject = (JSONObject) closedList.get(i);

                deal.setBuy(currentObject.getString(Keys.BUY_AMOUNT));
                deal.setSell(currentObject.getString(Keys.SELL_AMOUNT));
                deal.setSymbol(StringFormatUtils.insertSlashIntoSymbol(currentObject.getString(Keys.SYMBOL)));
                deal.setCloseRate(currentObject.getString(Keys.CLOSE_RATE));
                deal.setPl(currentObject.getString(Keys.CLOSE_VALUE));
                // The closed list reads dealId with getString, while the not-closed list reads it
                // as a long and converts it to text.
                deal.setId(currentObject.getString(Keys.DEAL_ID));
                if (currentObject.has(Keys.EASY_CANCELLATION_DEAL)) {
                    deal.setEasyCancellationDeal(currentObject.getBoolean(Keys.EASY_CANCELLATION_DEAL));
                }

                // For an executed easy-cancellation deal whose id matches an open trade in the
                // deleted-items collection, the server closeValue is replaced by that trade's
                // stored P/L, formatted with fixed decimals.
                if (currentObject.has(Keys.EASY_CANCELLATION_EXECUTED)) {
                    deal.setEasyCancellationExecuted(currentObject.getBoolean(Keys.EASY_CANCELLATION_EXECUTED));
                    BaseTradesDataObject easyCancellationDeal = collectionOfDeletedItems.get(deal.getId());

                    if (easyCancellationDeal != null && easyCancellationDeal instanceof OpenTradesDataObject) {
                        OpenTradesDataObject easyCancellationOpenDeal = (OpenTradesDataObject) easyCancellationDeal;
                        String formattedProfitLoss = StringFormatUtils.formatForFixedDecimalPointDistanceAndCommas(easyCancellationOpenDeal.getProfitLossValue());
                        deal.setPl(formattedProfitLoss);
                    }
                }
                // The cancellation closing rate, closing value, ABC price and action id are copied
                // only when present.
                if (currentObject.has(Keys.CANCELLATION_CLOSING_RATE)) {
                    deal.setCancellationClosingRate(currentObject.getString(Keys.CANCELLATION_CLOSING_RATE));
                }
                if (currentObject.has(Keys.CANCELLATION_CLOSING_VALUE)) {
                    deal.setCancellationClosingValue(currentObject.getString(Keys.CANCELLATION_CLOSING_VALUE));
                }
                if (currentObject.has(Keys.CANCELLATION_PRICE_INABC)) {
                    deal.setCancellationPriceABC(currentObject.getString(Keys.CANCELLATION_PRICE_INABC));
                }
                if (currentObject.has(Keys.ECO_ACTION_ID)) {
                    deal.setEcoActionId(currentObject.getString(Keys.ECO_ACTION_ID));
                }

                summaryArrayList.addOrUpdate(deal);
            }
            // Deals that were not closed
            JSONArray openList = closeObject.getJSONArray("notClosedList");
            // Entries the server could not close carry only an id and an error; their P/L is
            // filled in from local data.
            for (int i = 0; i < openList.length(); i++) {
                SummaryDayTradeObject deal = new SummaryDayTradeObject();
                JSONObject currentObject = (JSONObject) openList.get(i);

                // A numeric id is required here; getLong throws on non-numeric text.
                String dealId = String.valueOf(currentObject.getLong(Keys.DEAL_ID));
                deal.setId(dealId);
                deal.setError(currentObject.getString(Keys.ERROR));

                BaseTradesDataObject currentlyDeletedDeal = collectionOfDeletedItems.get(dealId);

                // P/L is the stored value when the deleted item is an open trade, and 0.0
                // formatted when no deleted item matches. It stays unset when the match is some
                // other kind of trade.
                if (collectionOfDeletedItems.get(dealId) != null) {

                    if (currentlyDeletedDeal instanceof OpenTradesDataObject) {
                        OpenTradesDataObject currentlyDeletedOpenDeal = (OpenTradesDataObject) currentlyDeletedDeal;
                        String formattedProfitLoss = StringFormatUtils.formatForFixedDecimalPointDistanceAndCommas(currentlyDeletedOpenDeal.getProfitLossValue());
                        deal.setPl(formattedProfitLoss);
                    }
                } else {
                    deal.setPl(StringFormatUtils.formatForFixedDecimalPointDistanceAndCommas(0.0));
                }

                if (summaryArrayList.contains(deal)) {
                    summaryArrayList.remove(deal);
                } else {
                    summaryArrayList.addOrUpdate(deal);
                }
            }

            // Runs only after both lists have been handled, so the next call starts from an empty
            // collection. An exception earlier in the method skips this clear.
            collectionOfDeletedItems.clear();

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Returns a list even on failure, holding whatever entries were added before the
        // exception.
        return summaryArrayList.toArrayList();
    }

    /**
     * Summarises a single pending-order close. It uses the first closedList entry when there is
     * one, otherwise the id and error of the first notClosedList entry. When both lists are empty,
     * it returns an empty summary object.
     */
    public static SummaryPendingTradeObject parseClosePendingDealsResponse(JSONObject closeDealObject) {
        SummaryPendingTradeObject summary = null;
        try {
            JSONArray resultsArray = (JSONArray) closeDealObject.get("results");
            JSONObject firstResult = (JSONObject) resultsArray.get(0);
            JSONObject closeObject = (JSONObject) firstResult.get("CloseDeals");
            // Closed deals
            JSONArray closedList = closeObject.getJSONArray("closedList");
            summary = new SummaryPendingTradeObject();
            if (closedList.length() != 0) {
                JSONObject currentObject = closedList.getJSONObject(0);
                summary.setBuy(currentObject.getString(Keys.BUY_AMOUNT));
                summary.setSell(currentObject.getString(Keys.SELL_AMOUNT));
                summary.setSymbol(StringFormatUtils.insertSlashIntoSymbol(currentObject.getString(Keys.SYMBOL)));
                summary.setId(currentObject.getString(Keys.DEAL_ID));
                summary.setMargin(currentObject.getString(Keys.MARGIN));
                summary.setOpenRate(currentObject.getString(Keys.OPEN_RATE));
                // The expiry is reformatted by DateFormatUtils; a ParseException leaves the
                // summary partly filled and returns it.
                summary.setExpiryDate(DateFormatUtils.getFormattedStringDateFromStringDate(currentObject.getString(Keys.EXPIRY_DATE)));

                return summary;
            } else {
                // Deals that were not closed
                JSONArray openList = closeObject.getJSONArray("notClosedList");
                if (openList.length() != 0) {
                    JSONObject currentObject = openList.getJSONObject(0);
                    summary.setId(String.valueOf(currentObject.getLong(Keys.DEAL_ID)));
                    summary.setError(currentObject.getString(Keys.ERROR));
                }
                return summary;
            }
        } catch (JSONException | ParseException e) {
            e.printStackTrace();
        }
        return summary;
    }

    /**
     * Unlike the other public parsers, this one propagates JSONException to the caller. When the
     * response carries an error, only the error field is set.
     */
    public static ModifyCloseObject getModifyCloseObjectData(JSONObject responseObject, String symbol) throws JSONException {

        JSONArray resultsArray = responseObject.getJSONArray("results");
        JSONObject modifyDealObject = resultsArray.getJSONObject(0).getJSONObject("ModifyDeal");
        ModifyCloseObject modifyCloseObject = new ModifyCloseObject();

        if (modifyDealObject.has(Keys.ERROR)) {
            modifyCloseObject.setError(ErrorHelper.INSTANCE.getErrorObjectByName(modifyDealObject.getString(Keys.ERROR)));
        } else {
            modifyCloseObject.setSymbol(symbol);
            modifyCloseObject.setDealId(modifyDealObject.getString(Keys.DEAL_ID));
            // dealDate is stored as the raw server text.
            modifyCloseObject.setDealDate(modifyDealObject.getString("dealDate"));
            modifyCloseObject.setOpenRate(modifyDealObject.getString(Keys.OPEN_RATE));

            // Buy and sell strings combine the amount with its currency field through the
            // modify_buy_string and modify_sell_string resources.
            modifyCloseObject.setBuyString(EasyMarketsApplication.getInstance().getString(R.string.modify_buy_string, modifyDealObject.getString(Keys.BUY_AMOUNT), modifyDealObject.getString("buyCurr")));
            modifyCloseObject.setSellString(EasyMarketsApplication.getInstance().getString(R.string.modify_sell_string, modifyDealObject.getString(Keys.SELL_AMOUNT), modifyDealObject.getString("sellCurr")));

            // The stop-loss rate is copied only when the "slr" key is present.
            if (modifyDealObject.has("slr")) {
                modifyCloseObject.setStopLoss(modifyDealObject.getString("slr"));
            }

            modifyCloseObject.setMarginText(modifyDealObject.getString(Keys.MARGIN));
            modifyCloseObject.setMarginCurrency(modifyDealObject.getString("marginCurr"));

            // The stop-loss amount is formatted with the same value-and-currency resource as the
            // take-profit amount, and only when both the amount and the currency keys are present.
            if (modifyDealObject.has("slAmount") && modifyDealObject.has("slAmountCurr")) {
                modifyCloseObject.setStopLossAmount(EasyMarketsApplication.getInstance().getString(R.string.modify_take_profit_value_and_currency, modifyDealObject.getString("slAmount"), modifyDealObject.getString("slAmountCurr")));
            }
            // Take profit needs all three keys. Otherwise the rate and the amount text are set to
            // empty strings, so neither is ever left unset by this branch.
            if (modifyDealObject.has("tpr") && modifyDealObject.has("tpAmount") && modifyDealObject.has("tpAmountCurr")) {
                modifyCloseObject.setTakeProfitRate(modifyDealObject.getString("tpr"));
                modifyCloseObject.setTakeProfitAmountText(EasyMarketsApplication.getInstance().getString(R.string.modify_take_profit_value_and_currency, modifyDealObject.getString("tpAmount"), modifyDealObject.getString("tpAmountCurr")));
            } else {
                modifyCloseObject.setTakeProfitRate("");
                modifyCloseObject.setTakeProfitAmountText("");
            }

        }

        return modifyCloseObject;
    }

    /**
     * Expects exactly two whitespace-separated tokens, number then currency. The number loses its
     * commas, is reformatted and is rejoined with one space; any other token count gives "".
     */
    private static String formatBuyAndSellForOpenTrades(String buyOrSellString) {
        String[] split = buyOrSellString.split("\\s+");
        if (split.length == 2) {
            return StringFormatUtils.formatForDynamicDecimalPointDistanceAndCommas(Double.valueOf(split[0].replace(",", ""))) + " " + split[1];
        } else {
            return "";
        }
    }

    /**
     * Expects three tokens: a side, a number and a currency. Only a side equal to "sell", ignoring
     * case, picks the sell resource; every other word picks the buy resource. Any other token
     * count gives "".
     */
    private static String formatBuyAndSellForClosedDeals(String buyOrSellString) {
        String[] split = buyOrSellString.split("\\s+");
        if (split.length == 3) {
            String formattedValue = StringFormatUtils.formatForDynamicDecimalPointDistanceAndCommas(Double.valueOf(split[1].replace(",", "")));
            int sellOrBuyResId = split[0].toLowerCase().equals("sell") ? R.string.closed_deal_sell_string : R.string.closed_deal_buy_string;
            return EasyMarketsApplication.getInstance().getString(sellOrBuyResId, formattedValue, split[2]);
        } else {
            return "";
        }
    }

    /**
     * Expects three tokens but ignores the first. A type equal to "put", ignoring case, gives the
     * put label and anything else gives the call label; the result is the label, the formatted
     * number and the third token, joined by spaces.
     */
    private static String formatBuyAndSellForClosedVanilla(String buyOrSellString, String type) {
        String[] split = buyOrSellString.split("\\s+");
        if (split.length == 3) {
            String formattedValue = StringFormatUtils.formatForDynamicDecimalPointDistanceAndCommas(Double.valueOf(split[1].replace(",", "")));
            int sellOrBuyResId = type.toLowerCase().equals("put") ? R.string.vanilla_option_buy_put: R.string.vanilla_option_buy_call;
            return (EasyMarketsApplication.getInstance().getString(sellOrBuyResId) + " " + formattedValue + " " + split[2]);
        } else {
            return "";
        }
    }

    // Close reason texts are looked up by resource name; a missing resource yields null.
    private static String getEasyTradeCloseReasonStringByName(int closeReasonId) {
        // For example, id 3 looks up the resource named "close_reason_ore_3".
        String resourceName = "close_reason_ore_" + closeReasonId;
        try {
            return Utils.getStringResourceByName(resourceName);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    private static String getDayTradeCloseReasonStringByName(int closeReasonId) {
        // For example, id 5 looks up the resource named "close_reason_5".
        String resourceName = "close_reason_" + closeReasonId;
        try {
            return Utils.getStringResourceByName(resourceName);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    private static String getPendingOrderCloseReasonStringByName(int closeReasonId) {
        // For example, id 2 looks up the resource named "pending_close_reason_2".
        String resourceName = "pending_close_reason_" + closeReasonId;
        try {
            return Utils.getStringResourceByName(resourceName);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    /**
     * JSON field names read by the parsers above; the inline string keys ("results", "slr", "tpr"
     * and others) are not collected here.
     */
    private static final class Keys {
        private static final String ID = "id";

        private static final String DEAL_AMOUNT = "dealAmount";
        private static final String CLOSE_VALUE = "closeValue";

        private static final String PRODUCT_ID = "productId";
        private static final String SYMBOL = "symbol";
        /**
         * Read as a long and passed to Date(long), so the value is taken as milliseconds.
         */
        private static final String OPEN_PENDING_DEAL_DATE_CREATED = "openTimestampUNIX";
        private static final String AMOUNT = "amount";
        private static final String AMOUNT_CURRENCY = "amountCurrency";
        private static final String EXPIRY_DATE = "expiryDate";
        private static final String PROFIT_LOSS = "profitLoss";
        private static final String ERROR = "error";
        private static final String CLOSE_REASON = "closeReason";
        private static final String CLOSE_REASON_ID = "closeReasonId";
        private static final String DEALS = "deals";
        /**
         * Has the same value as EXPIRY_DATE; only the date format applied to it differs.
         */
        public static final String EXPIRY_DATE_PENDING_ORDER = "expiryDate";
        private static final String MARGIN = "margin";
        private static final String BUY_AMOUNT = "buyAmount";
        private static final String SELL_AMOUNT = "sellAmount";
        private static final String OPEN_RATE = "openRate";
        private static final String CLOSE_DATE = "closeDate";
        private static final String BUY_CURRENCY = "buyCurrency";
        private static final String SELL_CURRENCY = "sellCurrency";
        private static final String TAKE_PROFIT = "takeProfit";
        private static final String TAKE_PROFIT_AMOUNT = "takeProfitAmount";
        private static final String STOPLOSS = "stopLoss";
        private static final String STOP_LOSS_RATE = "stopLossRate";
        private static final String IS_PROTECTED_DEAL = "isProtectedDeal";
        private static final String BUY = "buy";
        private static final String SELL = "sell";
        private static final String BUY_IS_BASE = "buyIsBase";
        private static final String MARGIN_LEVEL_STOP_OUT = "marginLevelAtStopOut";
        private static final String EQUITY_STOP_OUT = "equityAtStopOut";
        private static final String TOTAL_MARGIN_STOP_OUT = "totalMarginAtStopOut";
        private static final String REQUIRED_MARGIN = "requiredMargin";
        private static final String HAS_GUARANTEED_STOP_LOSS = "hasGuaranteedStopLoss";
        private static final String SWAPS = "swaps";
        private static final String OPEN_DATE = "openDate";
        /**
         * Read as a double and stored as the open trade's current rate.
         */
        private static final String CR = "cr";
        private static final String MARGIN_CURRENCY = "marginCurrency";
        private static final String CANCEL_EXPIRY_IN_SEC = "cancelExpiryInSec";
        private static final String STOP_LOSS_SELECTION_TYPE = "stopLossSelectionType";
        private static final String DEAL_ID = "dealId";
        private static final String CLOSE_RATE = "closeRate";
        /**
         * Read as text and stripped of commas before parsing as the open trade's P/L.
         */
        private static final String PL = "pl";
        private static final String DETAILS = "details";
        private static final String LIMIT_RATE = "limitRate";
        private static final String TAKE_PROFIT_RATE = "takeProfitRate";
        private static final String MARGIN_AMOUNT = "marginAmount";
        private static final String CANCELLATION_CLOSING_RATE = "cancellationClosingRate";
        private static final String CANCELLATION_CLOSING_VALUE = "cancellationClosingValue";
        private static final String CANCELLATION_PRICE_INABC = "cancellationPriceABC";
        private static final String ECO_ACTION_ID = "ecoActionId";
        private static final String CANCEL_EXPIRY_IN_SEC_SIGNALR = "ecoExpirationInSeconds";

        private static final String DEAL_STOP_LOSS_AMOUNT = "dealStopLossAmount";
        private static final String DEAL_TAKE_PROFIT_AMOUNT = "dealTakeProfitAmount";
        private static final String TAKE_PROFIT_SELECTION_TYPE = "takeProfitSelectionType";
        private static final String MARGIN_TRADING = "marginTrading";
        private static final String EASY_CANCELLATION_DEAL = "easyCancellationDeal";
        private static final String EASY_CANCELLATION_EXECUTED = "easyCancellationExecuted";
        private static final String IS_PROTECTED_DEAL_EXECUTED = "isProtectedDealExecuted";

        // Easy Trade (USV)
        private static final String TYPE = "type";
        /**
         * Easy-trade deals store their open rate under "strike".
         */
        private static final String EASY_TRADE_OPEN_RATE = "strike";
        private static final String PREMIUM_OPEN = "premiumOpen";
        /**
         * Named PAYOUT but refers to the "premiumClose" field, which both easy-trade and option
         * parsers read.
         */
        private static final String PAYOUT = "premiumClose";
        /**
         * Easy-trade deals store their close rate under "spotRate".
         */
        private static final String EASY_TRADE_CLOSE_RATE = "spotRate";
        private static final String CALL = "Call";

        private static final String TOTAL_CLOSED_VALUE_CAPTION = "totalClosedValueCaption";

        private static final String PRODUCT_ID_R = "productTypeId";
    }
}
