/*
 * Turns a trade-amount index into an amount and pushes it to registered observers. The amount is
 * (minimum + step × index) × contract size. calculateNumberOfTradeAmountValues gives the highest
 * valid index for a maximum amount, so a slider position maps straight to an amount. The last
 * amount is kept so that observers added later receive it at once.
 */
package beltanix.easymarkets.com.screens.tradingticket.components;

import beltanix.easymarkets.com.baseclasses.models.TradingData;
import beltanix.easymarkets.com.baseclasses.models.currencypair.GeneralTradeSettings;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

public class TradeAmountCalculator
{
    /**
     * Kept in registration order; nulls and duplicates are rejected by addTradeAmountObserver.
     */
    private final List<TradeAmountObserver> observers;
    private final double minimumAmount;
    private final double step;
    private final double contractSize;
    /**
     * Stays 0 until the first calculateTradeAmount; while it is 0, new observers get no initial
     * call.
     */
    private double tradeAmountValue;

    public TradeAmountCalculator()
    {
        observers = new ArrayList<>();

        minimumAmount = 0;
        step = 0;
        contractSize = 0;
    }

    public TradeAmountCalculator(final GeneralTradeSettings generalTradeSettings, final TradingData tradingData)
    {
        this.observers = new ArrayList<>();

        minimumAmount = generalTradeSettings.minAmount;
        step = generalTradeSettings.step;
        contractSize = tradingData.getContractSize();
    }

    public void addTradeAmountObserver(TradeAmountObserver tradeAmountObserver)
    {
        // An observer added after a non-zero amount exists is given that amount immediately.
        if (tradeAmountObserver != null && !observers.contains(tradeAmountObserver))
        {
            observers.add(tradeAmountObserver);
            if (tradeAmountValue != 0)
            {
                tradeAmountObserver.onTradeAmountChanged(tradeAmountValue);
            }
        }
    }

    public void calculateTradeAmount(int indexOfTradeAmount)
    {
        double newAmount = calculateTradeAmountValue(indexOfTradeAmount);
        if (newAmount != tradeAmountValue)
        {
            tradeAmountValue = newAmount;
        }
        // Observers are notified even when the amount did not change.
        notifyObservers();
    }

    private double calculateTradeAmountValue(int index)
    {
        // Example: minimum 1000, step 1000, index 3 and contract size 1 give (1000 + 3000) × 1 =
        // 4000.
        return (minimumAmount + (step * index)) * contractSize;
    }

    public int calculateNumberOfTradeAmountValues(double maxAmount)
    {
        // The real step is used, and 0 becomes 1 so the division never divides by
        // zero. The result is the highest index: max 10, min 1, step 1 gives 9, which means
        // indices 0 to 9.
        double stepForDivision = step;
        if (stepForDivision == 0)
        {
            stepForDivision = 1;
        }
        // BigDecimal keeps the subtraction and division in decimal, and DOWN truncates. For
        // example, max 10, min 1 and step 2 give 9 / 2 = 4.5, which becomes 4.
        return BigDecimal.valueOf(maxAmount).subtract(BigDecimal.valueOf(minimumAmount))
                .divide(BigDecimal.valueOf(stepForDivision), 0, RoundingMode.DOWN).intValue();
    }

    public double getCurrentTradeAmountValue()
    {
        return tradeAmountValue;
    }

    private void notifyObservers()
    {
        for (int i = 0; i < observers.size(); i++)
        {
            observers.get(i).onTradeAmountChanged(tradeAmountValue);
        }
    }

    public void destroy()
    {
        // Only the observers are cleared; the last amount is kept.
        observers.clear();
    }

    public interface TradeAmountObserver
    {
        void onTradeAmountChanged(double inValue);
    }
}
