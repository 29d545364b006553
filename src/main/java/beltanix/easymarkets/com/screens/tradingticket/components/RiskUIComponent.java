/*
 * Keeps the trading ticket's risk figure in step with the latest quote, the trade-amount index and
 * the selected margin index. Quote updates, trade-amount index changes and risk-bar slides each
 * store their input in a field and then call updateRisk. updateRisk passes ask, bid, trade index
 * and risk index to the RiskCalculator. The class implements the calculator's RiskObserver
 * callback, onRiskChanged, which writes the formatted figure into the risk TextView. No
 * calculation is requested until a quote with non-zero ask and bid has arrived.
 */
package beltanix.easymarkets.com.screens.tradingticket.components;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.baseclasses.models.TradeableQuotesObject;
import beltanix.easymarkets.com.baseclasses.models.TradingData;
import beltanix.easymarkets.com.custom.SegmentedSeekBar;
import beltanix.easymarkets.com.screens.tradingticket.interfaces.TradeableQuotesHubObserver;
import beltanix.easymarkets.com.utilityclasses.other.StringFormatUtils;

public class RiskUIComponent implements
        TradeableQuotesHubObserver,
        RiskCalculator.RiskObserver,
        TradeAmountUIComponent.TradeAmountIndexObserver
{
    public String userBaseCurrency;
    private final TextView riskTextView;
    private final String nonBaseCurrency;
    private final String riskText;
    private final RiskCalculator riskCalculator;
    private int currentRiskIndex;
    private int cachedTradeIndex;
    private double ask;
    private double bid;
    private final boolean shouldDisplayRisk;

    /**
     * Stores the slid index and recomputes; it is registered only when the calculator reports at
     * least one margin.
     */
    private SegmentedSeekBar.OnSlideListener riskBarListener = new SegmentedSeekBar.OnSlideListener()
    {
        @Override
        public void onSlide(int index)
        {
            currentRiskIndex = index;
            updateRisk();
        }
    };

    public RiskUIComponent(final RiskCalculator calculator,
                           final TradingData tradingData,
                           final String userCurrency,
                           final int defaultIndexOfRisk,
                           final int defaultIndexOfTrade,
                           final boolean shouldDisplayRisk,
                           final TextView riskTv,
                           final TextView accountBaseCurrencyTV,
                           final SegmentedSeekBar riskBar,
                           final Context context)
    {
        cachedTradeIndex = defaultIndexOfTrade;
        riskCalculator = calculator;
        riskTextView = riskTv;
        nonBaseCurrency = tradingData.getNonBaseCurrency();
        this.shouldDisplayRisk = shouldDisplayRisk;

        userBaseCurrency = userCurrency;
        accountBaseCurrencyTV.setText(userCurrency);

        // The format string is loaded only when risk is shown and a view exists; otherwise
        // riskText stays null, which makes onRiskChanged skip every update.
        if (shouldDisplayRisk && riskTv != null)
        {
            riskText = context.getString(R.string.trading_ticket_risk_account_base_currency);
            riskTv.setVisibility(View.VISIBLE);
            // Placeholder with dashes before the non-base currency, shown until the first non-zero
            // risk arrives.
            riskTextView.setText("(-- " + nonBaseCurrency + ")");
        }
        else
        {
            riskText = null;
        }

        // The caller's index is used only within 0 to getNumberOfMargins() - 1. For example, with
        // 4 margins an index of 4 or -1 falls back to the calculator's default.
        currentRiskIndex = defaultIndexOfRisk > -1 && defaultIndexOfRisk < calculator.getNumberOfMargins()
                ? defaultIndexOfRisk : calculator.getDefaultIndexOfRisk();
        // With no margins the bar is neither drawn nor listened to, so the risk index never
        // changes after construction.
        if (calculator.getNumberOfMargins() > 0)
        {
            riskBar.redraw(calculator.getNumberOfMargins(), currentRiskIndex);
            riskBar.setOnSlideListener(riskBarListener);
        }

        // ask and bid are still 0 here, so this call never reaches the calculator; the first quote
        // triggers the first real calculation.
        updateRisk();
    }

    /**
     * Drops the slide listener reference and destroys the calculator passed to the constructor.
     */
    public void destroy()
    {
        riskBarListener = null;
        riskCalculator.destroy();
    }

    public int getCurrentRiskIndex()
    {
        return currentRiskIndex;
    }

    private void updateRisk()
    {
        // Both ask and bid stay 0 until onTradeableQuotesObjectReceived stores a quote, so a zero
        // in either one means there is nothing to calculate yet.
        if (riskCalculator != null && ask != 0 && bid != 0)
        {
            riskCalculator.updateRisk(
                    new RiskCalculator.RiskCalculationData(
                            ask,
                            bid,
                            cachedTradeIndex,
                            currentRiskIndex));
        }
    }

    @Override
    public void onTradeableQuotesObjectReceived(TradeableQuotesObject tradeableQuotesObject)
    {
        // A null object is ignored and the previous ask and bid are kept.
        if (tradeableQuotesObject != null)
        {
            this.ask = tradeableQuotesObject.ask;
            this.bid = tradeableQuotesObject.bid;
            updateRisk();
        }
    }

    @Override
    public void onRiskChanged(double risk)
    {
        // A zero risk leaves the current text in place, so the placeholder persists until a
        // non-zero figure arrives; the format takes the formatted risk first and the currency
        // second.
        if (risk != 0 && riskText != null && nonBaseCurrency != null && riskTextView != null)
        {
            riskTextView.setText(
                    String.format(
                            riskText,
                            StringFormatUtils.formatForFixedDecimalPointDistanceAndCommas(risk),
                            nonBaseCurrency));
        }
    }

    @Override
    public void onTradeAmountIndexChanged(int indexOfTradeAmount)
    {
        // Caches the index so later quote and slider updates reuse it.
        cachedTradeIndex = indexOfTradeAmount;
        updateRisk();
    }
}
