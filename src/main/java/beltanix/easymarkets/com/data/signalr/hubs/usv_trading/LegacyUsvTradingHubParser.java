/*
 * Turns Gson-parsed SignalR hub payloads (nested LinkedTreeMap trees) into trade and proposal
 * models, and builds the argument maps sent when subscribing. Update payloads arrive as a list
 * whose element 0 carries the dealId and changeType and whose element 1 carries either the deal or
 * the profit fields. So newData, update, getDealId and getChangeType each check the list size
 * before reading elements. newData gets its deal id through getDealId. No state is shared between
 * calls, only the key constants. Numbers are cast to Double because Gson reads untyped JSON
 * numbers as Double.
 */
package beltanix.easymarkets.com.data.signalr.hubs.usv_trading;

import com.google.gson.internal.LinkedTreeMap;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.application.EasyMarketsApplication;
import beltanix.easymarkets.com.baseclasses.models.ORE.UsvProductGroup;
import beltanix.easymarkets.com.data.datamanagers.UserManager;
import beltanix.easymarkets.com.newarch.opentrades.adapter.OpenTradeDisplayable;
import beltanix.easymarkets.com.newarch.opentrades.adapter.TradeType;
import beltanix.easymarkets.com.screens.mainscreen.positions.models.EasyTradeDataObject;
import beltanix.easymarkets.com.utilityclasses.other.DateFormatUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

@Deprecated
public class LegacyUsvTradingHubParser {

    private static final String TAG = "LegacyUsvTradingHubParser";

    private static final String REQUEST_ID = "requestId";
    private static final String INSTRUMENT_SYMBOL = "instrumentSymbol";
    private static final String PROPOSAL_ID = "proposalId";
    private static final String SPECIFICATION = "specification";
    private static final String PROPOSAL_TIMESTAMP = "proposalTimestamp";
    private static final String SPOT_RATE_MID = "spotRateMid";
    private static final String USV_PRODUCTS = "usvProducts";
    private static final String IS_TRADING_ACTIVE = "isTradingActive";
    private static final String ROW_VOLATILITY_IN_PCT = "rawVolatilityInPct";
    private static final String BASE_PRICE_WITH_MARKUP_PIPS = "basePriceWithMarkupPips";
    private static final String PRICE_TIMESTAMP = "priceTimestamp";
    private static final String PROPOSAL_HASH = "proposalHash";
    private static final String PRODUCT_EXPIRATION_PERIOD = "productExpirationPeriod";
    private static final String PRODUCT_PERIOD = "productPeriod";

    private static final String DEAL = "deal";
    private static final String OPEN_STATE = "openState";
    private static final String EXPIRATION_DATE = "expirationDate";
    private static final String OPTION_TYPE = "optionType";
    private static final String STRIKE = "strike";
    private static final String BASE_AMOUNT = "baseAmount";
    private static final String PREMIUM_AMOUNT_ACC_BASE_CURRENCY = "premiumAmountAccBaseCurrency";

    /**
     * Each entry's key becomes the deal id, and entries without a "deal" object are skipped.
     * productPeriod is read from the outer entry, while every other field comes from the nested
     * deal or its openState map.
     */
    List<EasyTradeDeal> parseEasyTradeList(LinkedTreeMap<String, LinkedTreeMap<String, Object>> entities)
    {
        List<EasyTradeDeal> deals = new ArrayList<>();

        for (Map.Entry<String, LinkedTreeMap<String, Object>> item : entities.entrySet()) {

            if(item != null)
            {
                if(item.getValue().containsKey(DEAL))
                {
                    LinkedTreeMap<String, Object> dealProps = (LinkedTreeMap<String, Object>) item.getValue().get(DEAL);

                    EasyTradeDeal deal = new EasyTradeDeal();

                    deal.setDealId(item.getKey());
                    deal.setInstrumentSymbol(dealProps.get(INSTRUMENT_SYMBOL).toString());
                    deal.setOptionType((Double) dealProps.get(OPTION_TYPE));

                    LinkedTreeMap<String, Object> openStateProps = (LinkedTreeMap<String, Object>) dealProps.get(OPEN_STATE);

                    deal.setPremiumAmountAccBaseCurrency((Double)openStateProps.get(PREMIUM_AMOUNT_ACC_BASE_CURRENCY));
                    deal.setProductPeriod((String)item.getValue().get(PRODUCT_PERIOD));
                    deal.setStrike((Double)dealProps.get(STRIKE));
                    deal.setBaseAmount((Double) dealProps.get(BASE_AMOUNT));
                    deal.setExpirationDate((String)dealProps.get(EXPIRATION_DATE));

                    deals.add(deal);
                }
            }
        }
        return deals;
    }

    /**
     * Returns null unless the list has exactly two elements, element 0 is non-null and getDealId
     * finds an id. The deal itself is read from element 1.
     */
    public EasyTradeDataObject newData(ArrayList<LinkedTreeMap> newDataProposal) {

        EasyTradeDataObject item = null;

        if (newDataProposal.size() == 2 && newDataProposal.get(0) != null) {
            LinkedTreeMap averageFXProp = newDataProposal.get(0);
            LinkedTreeMap instrumentProps = newDataProposal.get(1);
            String dealId = getDealId(newDataProposal);

            if (dealId != null) {

                LinkedTreeMap<String, Object> dealProps = (LinkedTreeMap<String, Object>) instrumentProps.get("deal");

                item = new EasyTradeDataObject();

                String instrumentSymbol = (String) dealProps.get("instrumentSymbol");

                item.setPayoutSymbol(UserManager.getInstance().getUserCurrency());
                // Splits the six-letter symbol after its third character, so "EURUSD" becomes
                // "EUR/USD". A symbol shorter than three characters throws
                // StringIndexOutOfBoundsException.
                item.setSymbol(instrumentSymbol.substring(0, 3) + "/" + instrumentSymbol.substring(3, instrumentSymbol.length()));
                item.setOptionType(((Double) dealProps.get("optionType")).intValue());

                LinkedTreeMap<String, Object> openStateProps = (LinkedTreeMap<String, Object>) dealProps.get("openState");

                Double premium = (Double)openStateProps.get("premiumAmountAccBaseCurrency");

                // intValue truncates toward zero before negating, so a premium of -25.7 gives a
                // risk of 25.
                int risk = premium.intValue() * -1;

                item.setBuyOrSellString(EasyMarketsApplication.getInstance().getString(R.string.risk) + " " + risk + " " + UserManager.getInstance().getUserCurrency());

                // If the expiration date fails to parse, the creation date and strike below it in
                // the same try are also left unset. The ids after the catch are still set.
                try {
                    item.setExpirationDate(DateFormatUtils.stringDateToGMTDate((String) dealProps.get("expirationDate")));
                    item.setDateCreated(Calendar.getInstance().getTime());
                    item.strikePrice = (Double) dealProps.get("strike");
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                item.setId(dealId);

                item.setDealId(dealId);
            }
        }
        return item;
    }

    /**
     * The request id and instrument symbol sit under "specification", while the other proposal
     * fields are at the top level.
     */
    public UsvOpenTradeProposal parseUsvOpenTradeProposal(LinkedTreeMap<String, Object> proposal) {

        UsvOpenTradeProposal usvProposal = new UsvOpenTradeProposal();

        LinkedTreeMap<String, Object> specification = (LinkedTreeMap<String, Object>) proposal.get(SPECIFICATION);

        usvProposal.setRequestId((String) specification.get(REQUEST_ID));

        usvProposal.setInstrumentSymbol((String) specification.get(INSTRUMENT_SYMBOL));

        usvProposal.setProposalId((String) proposal.get(PROPOSAL_ID));

        usvProposal.setProposalTimestamp((String) proposal.get(PROPOSAL_TIMESTAMP));

        usvProposal.setSpotRateMid((String) proposal.get(SPOT_RATE_MID));

        LinkedTreeMap usvProductsProps = (LinkedTreeMap) proposal.get(USV_PRODUCTS);

        Set<Map.Entry> products = usvProductsProps.entrySet();

        Map<String, UsvProductGroup.UsvProductLiveData> usvProducts = new HashMap<>();

        // The key of each usvProducts entry is ignored. Products are re-keyed by their
        // productExpirationPeriod value, so two products with the same period leave only the later
        // one in the HashMap.
        for (Map.Entry itemProps : products) {

            LinkedTreeMap<String, Object> itemPropsMap = (LinkedTreeMap<String, Object>) itemProps.getValue();

            UsvProductGroup.UsvProductLiveData usvProductItemProps = new UsvProductGroup.UsvProductLiveData();

            usvProductItemProps.isTradingActive = (Boolean) itemPropsMap.get(IS_TRADING_ACTIVE);

            usvProductItemProps.rawVolatilityInPct = (String) itemPropsMap.get(ROW_VOLATILITY_IN_PCT);

            usvProductItemProps.setBasePriceWithMarkupPips((String) itemPropsMap.get(BASE_PRICE_WITH_MARKUP_PIPS));

            usvProductItemProps.priceTimestamp = (Double) itemPropsMap.get(PRICE_TIMESTAMP);

            usvProductItemProps.proposalHash = (Double) itemPropsMap.get(PROPOSAL_HASH);

            usvProducts.put((String) itemPropsMap.get(PRODUCT_EXPIRATION_PERIOD), usvProductItemProps);
        }

        usvProposal.setUsvProducts(usvProducts);

        return usvProposal;
    }

    /**
     * Only the symbol and the UUID object are placed in the map. Turning the UUID into hub
     * arguments is left to the caller.
     */
    Map<String, Object> parseSubscribeToUsvOpenTradeProposalInput(String instrumentSymbol, UUID requestId)
    {
        Map<String, Object> tradeInput = new HashMap<>();

        tradeInput.put(INSTRUMENT_SYMBOL, instrumentSymbol);

        tradeInput.put(REQUEST_ID, requestId);

        return tradeInput;
    }

    /**
     * Apart from the symbol and request id, every value here is fixed: trade type 3, a null
     * strike, a fixed expiry string and a base amount of 100000.
     */
    Map<String, Object> parseSubscribeToOpenTradeProposalInput(String instrumentSymbol, UUID requestId)
    {
        Map<String, Object> tradeInput = new HashMap<>();

        tradeInput.put("optionInstrumentSymbol", instrumentSymbol);

        tradeInput.put("optionTradeType", 3);

        tradeInput.put(REQUEST_ID, requestId);

        tradeInput.put("strike", null);

        tradeInput.put("expiryDate", "2020-08-03T14:00:00.000Z");

        tradeInput.put("baseAmount", 100000);

        return tradeInput;
    }



    /**
     * Returns null unless the list has two elements, element 1 has profitAmount, profitAmountAbc
     * and payoutAmountAbc, and element 0 has dealId.
     */
    public EasyTradeUpdate update(ArrayList<LinkedTreeMap>  newDataProposal)
    {
        EasyTradeUpdate item = null;

        if (newDataProposal.size() == 2) {

            LinkedTreeMap averageFXProp = newDataProposal.get(0);

            LinkedTreeMap instrumentProps = newDataProposal.get(1);

            if (instrumentProps.containsKey("profitAmount") && instrumentProps.containsKey("profitAmountAbc") && instrumentProps.containsKey("payoutAmountAbc") && averageFXProp.containsKey("dealId")) {

                // Values pass through String.valueOf before parseDouble, so both numeric and
                // string JSON values are accepted. The Double dealId 4567.0 becomes "4567".
                item = new EasyTradeUpdate(String.valueOf(((Double) averageFXProp.get("dealId")).longValue()), Double.parseDouble(String.valueOf(instrumentProps.get("profitAmountAbc"))), Double.parseDouble(String.valueOf(instrumentProps.get("payoutAmountAbc"))));

                // closeSpotRate, conversionSpotRate and payoutAmount are not checked above. If one
                // is absent it becomes the text "null", and parseDouble throws
                // NumberFormatException out of this method.
                item.setCloseSpotRate(Double.parseDouble(String.valueOf(instrumentProps.get("closeSpotRate"))));

                item.setConversionSymbol(String.valueOf(instrumentProps.get("conversionSymbol")));

                item.setConversionSpotRate(Double.parseDouble(String.valueOf(instrumentProps.get("conversionSpotRate"))));

                item.setProfitAmountNonBase(Double.parseDouble(String.valueOf(instrumentProps.get("profitAmount"))));

                item.setPayoutAmountNonBase(Double.parseDouble(String.valueOf(instrumentProps.get("payoutAmount"))));

            }
        }

        return item;
    }

    /**
     * Any exception here, such as a missing element, a missing dealId or an unparsable number, is
     * caught and printed, and null is returned.
     */
    public OpenTradeDisplayable mapUpdate(ArrayList<LinkedTreeMap>  update)
    {
        OpenTradeDisplayable item = null;

        try {

            String dealIdStr = update.get(0).get("dealId").toString();

            // The dealId Double prints as "4567.0". Everything before the dot is kept, giving
            // 4567.
            long dealId = Long.valueOf(dealIdStr.contains(".") ? dealIdStr.split("\\.")[0] : dealIdStr);

            String profitStr = String.valueOf(update.get(1).get("profitAmountAbc"));

            double profit = Double.parseDouble(profitStr);

            String payoutStr = String.valueOf(update.get(1).get("payoutAmountAbc"));

            double payout = Double.parseDouble(payoutStr);

            String formattedPayout = String.format(Locale.US, "%.2f", payout);

            String payoutTitleStr = EasyMarketsApplication.getInstance().getString(R.string.payout);

            String payoutSymbol = UserManager.getInstance().getFormattedUserCurrency();

            String strikeStr = "";

            double closeSpotRate = 0;

            strikeStr = String.valueOf(update.get(1).get("closeSpotRate"));

            closeSpotRate = Double.parseDouble(strikeStr);

            // The title joins the formatted user currency in parentheses, for example "P/L (" +
            // currency + ")".
            String profitTitleStr = "P/L" + " (" + UserManager.getInstance().getFormattedUserCurrency() + ")";

            // Of the values read above, the displayable receives only dealId, the profit title,
            // the raw profit string, the parsed profit and closeSpotRate.
            item = new OpenTradeDisplayable(false, false, 0.0, dealId, "", "", "", 0, "", "", profitTitleStr, "", profitStr, profit, 0, "", 0.0, closeSpotRate, false, 0L, TradeType.easyTrade, 5, "", "", "", "", "", "", false, "", null, null, null, null);

        } catch (Exception e) {

            e.printStackTrace();
        }
        return item;
    }


    /**
     * Returns 0 for an empty list or when element 0 has no changeType. Otherwise the Double value
     * is truncated to an int.
     */
    public int getChangeType(ArrayList<LinkedTreeMap>  update)
    {
        int changeType = 0;

        // These nested ifs have no braces, so the assignment runs only when both conditions hold.
        if(update.size() > 0)

            if(update.get(0).containsKey("changeType"))

                changeType =  ((Double) update.get(0).get("changeType")).intValue();
        return changeType;
    }

    /**
     * Returns null unless there are exactly two elements and element 0 has dealId. The Double is
     * truncated to a long, so 4567.0 becomes "4567".
     */
    public String getDealId(ArrayList<LinkedTreeMap> update)
    {
        String dealId = null;

        if(update.size() == 2)

            if(update.get(0).containsKey("dealId"))

                dealId = String.valueOf(((Double) update.get(0).get("dealId")).longValue());

        return dealId;
    }
}
