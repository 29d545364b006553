/*
 * Drives the stop-loss display from live quotes. Each quote stores ask and bid and rewrites the
 * ask and bid TextViews. It then recomputes the stop-loss text, with ask as the buy reference and
 * bid as the sell reference. Formatting follows the instrument's fractional flag and decimal
 * places.
 */
package beltanix.easymarkets.com.screens.tradingticket.components;

import android.widget.TextView;

import beltanix.easymarkets.com.application.EasyMarketsApplication;
import beltanix.easymarkets.com.baseclasses.models.TradeableQuotesObject;
import beltanix.easymarkets.com.baseclasses.models.TradingData;
import beltanix.easymarkets.com.screens.tradingticket.interfaces.TradeableQuotesHubObserver;
import beltanix.easymarkets.com.utilityclasses.other.StringFormatUtils;

@Deprecated
public class StopLossDayTradeComponent extends StopLossComponent implements TradeableQuotesHubObserver
{
    private boolean isFractional;

    private TextView askTV;
    private TextView bidTV;

    private double ask;
    private double bid;
    private int decimalPlaces;

    /**
     * Leaves every view unset and the quote at 0.
     */
    public StopLossDayTradeComponent()
    {

    }

    public StopLossDayTradeComponent(TradingData tradingData,
                                     TextView askTextView,
                                     TextView bidTextView,
                                     TextView buyStopLossTV,
                                     TextView sellStopLossTV)
    {
        super(tradingData, buyStopLossTV, sellStopLossTV);

        isFractional = tradingData.isFractional();
        decimalPlaces = tradingData.getDecimalPlaces();

        askTV = askTextView;
        bidTV = bidTextView;
    }

    @Override
    public void onTradeableQuotesObjectReceived(TradeableQuotesObject tradeableQuotesObject)
    {
        // Null quotes are ignored. The ask and bid views are refreshed before the stop-loss
        // levels, and both come from the same stored pair.
        if (tradeableQuotesObject != null)
        {
            this.ask = tradeableQuotesObject.ask;
            this.bid = tradeableQuotesObject.bid;

            updateAskAndBidTextViews();
            updateStopLossText();
        }
    }

    @Override
    protected double getBuyStopLossTVValue()
    {
        return ask;
    }

    @Override
    protected double getSellStopLossTVValue()
    {
        return bid;
    }

    private void updateAskAndBidTextViews()
    {
        // In fractional mode the formatter gets the view's current text size in pixels, truncated
        // to int, where the base class passes the view itself.
        if (isFractional)
        {
            int bidTextSize = (int) bidTV.getTextSize();
            int askTextSize = (int) askTV.getTextSize();
            bidTV.setText(StringFormatUtils.getFractionalString(
                    EasyMarketsApplication.getInstance(),
                    bidTextSize,
                    bid,
                    decimalPlaces));
            askTV.setText(StringFormatUtils.getFractionalString(
                    EasyMarketsApplication.getInstance(),
                    askTextSize,
                    ask,
                    decimalPlaces));
        }
        else
        {
            // Non-fractional prices use a plain string with the instrument's decimal places.
            bidTV.setText(StringFormatUtils.formatForCustomDecimalPointDistance(bid, decimalPlaces));
            askTV.setText(StringFormatUtils.formatForCustomDecimalPointDistance(ask, decimalPlaces));
        }
    }
}
