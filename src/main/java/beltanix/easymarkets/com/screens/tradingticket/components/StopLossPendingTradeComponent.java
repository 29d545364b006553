/*
 * Drives the stop-loss display from a limit rate. Buy and sell are measured from the same rate, so
 * the two levels differ only by the pip distance applied in opposite directions.
 */
package beltanix.easymarkets.com.screens.tradingticket.components;

import android.widget.TextView;

import beltanix.easymarkets.com.baseclasses.models.TradingData;

@Deprecated
public class StopLossPendingTradeComponent extends StopLossComponent implements LimitRateComponent.LimitRateObserver
{
    private double limitRateValue;

    public StopLossPendingTradeComponent()
    {

    }

    public StopLossPendingTradeComponent(TradingData tradingData,
                                         TextView buyStopLossTV,
                                         TextView sellStopLossTV)
    {
        super(tradingData, buyStopLossTV, sellStopLossTV);
    }

    @Override
    protected double getBuyStopLossTVValue()
    {
        return limitRateValue;
    }

    @Override
    protected double getSellStopLossTVValue()
    {
        return limitRateValue;
    }

    @Override
    public void onLimitRateChanged(double inValue)
    {
        // Every rate is stored, but a rate of 0 makes the base class skip the text update.
        limitRateValue = inValue;
        updateStopLossText();
    }
}
