/*
 * Converts a trade amount and a risk value into a distance in price units. It listens to
 * TradeAmountCalculator and RiskCalculator, derives a pip price from the amount and the pair
 * settings, then divides the cached risk by that price. Observers hear the result only when it
 * changes, and only once a non-zero risk and a non-zero pip price both exist.
 */
package beltanix.easymarkets.com.screens.tradingticket.components;

import beltanix.easymarkets.com.baseclasses.models.TradingData;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class PipsComponent implements TradeAmountCalculator.TradeAmountObserver, RiskCalculator.RiskObserver {

    private double cachedTradeAmount;
    private double cachedRisk;

    private final double units;
    private final double fractionalPlaces;
    private final double incrementValue;
    private final double numberOfIncrements;
    private final int decimalPlaces;
    private final boolean isFractional;
    private double pipPrice;
    private double pipsInRate;
    private final List<PipsInRateObserver> observables = new ArrayList<>();

    /**
     * Zeroes every final field; the constructor is private, so it cannot be called from outside
     * the class.
     */
    private PipsComponent() {
        this.isFractional = false;
        this.decimalPlaces = 0;
        this.units = 0;
        this.fractionalPlaces = 0;
        this.incrementValue = 0;
        this.numberOfIncrements = 0;
    }

    public PipsComponent(TradingData tradingData, double tradeAmount) {
        this.isFractional = tradingData.isFractional();
        this.decimalPlaces = tradingData.getDecimalPlaces();
        this.units = tradingData.currencyPair.getUnits();
        this.fractionalPlaces = tradingData.currencyPair.getFractionalPlaces();
        this.incrementValue = tradingData.currencyPair.getIncrementValue();
        this.numberOfIncrements = tradingData.currencyPair.getNumOfIncrement();

        // A zero amount leaves pipPrice at 0, which blocks calculatePipsInRate until a non-zero
        // amount arrives.
        if (tradeAmount != 0) {
            this.cachedTradeAmount = tradeAmount;
            calculatePipPrice();
        }
    }

    //region calculation logic + observer
    private void calculatePipPrice() {
        if (cachedTradeAmount != 0) {
            // Example: amount 10000, increment 1, one increment, 5 decimals and 1 fractional place
            // give 10000 / 10^4 = 1. When units is not 1, the divisor is also multiplied by units.
            if (units == 1) {
                pipPrice = ((cachedTradeAmount * incrementValue) * numberOfIncrements) / Math.pow(10, decimalPlaces - fractionalPlaces);
            } else {
                double totalPipValue = Math.pow(10, decimalPlaces - fractionalPlaces) * units;
                pipPrice = ((cachedTradeAmount * incrementValue) * numberOfIncrements) / totalPipValue;
            }
        }
    }

    private void calculatePipsInRate() {
        if (cachedRisk != 0 && pipPrice != 0) {
            // Example: risk 50, pip price 1 and a fractional 5-decimal pair give 50 / 10^4 =
            // 0.005.
            int amountRemovedDigitsForInputRate = isFractional ? decimalPlaces - 1 : decimalPlaces;
            double newPipsInRate = (cachedRisk / pipPrice) / Math.pow(10, amountRemovedDigitsForInputRate);
            if (pipsInRate != newPipsInRate) {
                pipsInRate = newPipsInRate;
                notifyObservers();
            }
        }
    }
    //endregion

    //region observer on amount and risk
    @Override
    public void onTradeAmountChanged(double tradeAmountValue) {
        this.cachedTradeAmount = tradeAmountValue;
        calculatePipPrice();
        // The pip price is recalculated first, so the pips value uses the new amount.
        calculatePipsInRate();
    }

    @Override
    public void onRiskChanged(double newRiskValue) {
        this.cachedRisk = newRiskValue;
        calculatePipsInRate();
    }
    //endregion

    //region observer stuff
    public interface PipsInRateObserver {
        void onPipsInRateChanged(double pipsInRate);
    }

    public void addObservable(final PipsInRateObserver observer) {
        if (observer != null && !observables.contains(observer)) {
            observables.add(observer);

            // A late observer gets the current value at once unless it is still 0.
            if (pipsInRate != 0) {
                observer.onPipsInRateChanged(pipsInRate);
            }
        }
    }

    public void notifyObservers() {
        for (final PipsInRateObserver observer : observables) {
            observer.onPipsInRateChanged(pipsInRate);
        }
    }

    public void destroy() {
        observables.clear();
    }
    //endregion
}
