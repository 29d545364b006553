/*
 * Shows buy and sell stop-loss levels as reference rates moved by a pip distance. The buy level is
 * the buy reference minus the distance, and the sell level is the sell reference plus it.
 * Subclasses supply the two reference rates, and the distance arrives through onPipsInRateChanged.
 * The text is refreshed on every distance change and whenever a subclass calls updateStopLossText.
 */
package beltanix.easymarkets.com.screens.tradingticket.components;

import android.widget.TextView;

import beltanix.easymarkets.com.application.EasyMarketsApplication;
import beltanix.easymarkets.com.baseclasses.models.TradingData;
import beltanix.easymarkets.com.utilityclasses.other.StringFormatUtils;

public abstract class StopLossComponent implements PipsComponent.PipsInRateObserver
{
    private final boolean isFractional;
    private final int decimalPlaces;

    private TextView buyStopLossTV;
    private TextView sellStopLossTV;
    protected double cachedPipsInRate;

    /**
     * Leaves both TextViews unset and uses non-fractional formatting with 0 decimal places.
     */
    public StopLossComponent()
    {
        isFractional = false;
        decimalPlaces = 0;
    }

    public StopLossComponent(TradingData tradingData,
                             TextView buyStopLossTV,
                             TextView sellStopLossTV)
    {
        isFractional = tradingData.isFractional();
        decimalPlaces = tradingData.getDecimalPlaces();
        this.buyStopLossTV = buyStopLossTV;
        this.sellStopLossTV = sellStopLossTV;
    }

    protected abstract double getBuyStopLossTVValue();

    protected abstract double getSellStopLossTVValue();

    protected void updateStopLossText()
    {
        double buyStopLossTVValue = getBuyStopLossTVValue();
        double sellStopLossTVValue = getSellStopLossTVValue();
        // Nothing is written while either reference is 0, for example before the first quote or
        // limit rate. Example: buy reference 1.2050, sell reference 1.2040 and a distance of
        // 0.0020 give 1.2030 and 1.2060.
        if (buyStopLossTVValue != 0 && sellStopLossTVValue != 0)
        {
            // Fractional instruments go through the fractional string builder, which receives the
            // target view; all others get a plain fixed-decimal string.
            if (isFractional)
            {
                buyStopLossTV.setText(StringFormatUtils.getFractionalString(
                        EasyMarketsApplication.getInstance(),
                        buyStopLossTV,
                        buyStopLossTVValue - cachedPipsInRate,
                        decimalPlaces));
                sellStopLossTV.setText(StringFormatUtils.getFractionalString(
                        EasyMarketsApplication.getInstance(),
                        sellStopLossTV,
                        sellStopLossTVValue + cachedPipsInRate,
                        decimalPlaces));
            }
            else
            {
                buyStopLossTV.setText(StringFormatUtils.formatForCustomDecimalPointDistance(
                        buyStopLossTVValue - cachedPipsInRate, decimalPlaces));
                sellStopLossTV.setText(StringFormatUtils.formatForCustomDecimalPointDistance(
                        sellStopLossTVValue + cachedPipsInRate, decimalPlaces));
            }
        }
    }

    @Override
    public void onPipsInRateChanged(double pipsInRate)
    {
        // A zero distance is ignored, so the last non-zero distance stays in use.
        if (pipsInRate != 0)
        {
            this.cachedPipsInRate = pipsInRate;
            updateStopLossText();
        }
    }
}
