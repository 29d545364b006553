/*
 * Steps stop-loss and take-profit rates by the smallest price unit of a currency pair and turns
 * rate changes into margin amounts. The constructor resolves the pair from its formatted string
 * once, and every later call shares that pair and the step size derived from it. The rate helpers
 * only add or subtract multiples of the step. The margin helpers pass the pair's decimal places
 * and fractional flag to CalculationUtils, and they return 0 when no pair was resolved.
 */
package beltanix.easymarkets.com.screens.mainscreen.positions.helperclasses;

import beltanix.easymarkets.com.baseclasses.models.currencypair.AllowedCurrencyPair;
import beltanix.easymarkets.com.data.helpercasses.midrate.MidRateAmountConverter;
import beltanix.easymarkets.com.utilityclasses.other.CalculationUtils;
import beltanix.easymarkets.com.utilityclasses.other.StringFormatUtils;

public class StopLossAndTakeProfitCalculator {

    /**
     * One unit in the pair's last decimal place. It stays 1 when the pair cannot be resolved.
     */
    private double incrementOrDecrementValue = 1;
    private AllowedCurrencyPair currencyPair;

    public StopLossAndTakeProfitCalculator(String formattedPair) {
        try {
            // Any exception here, including a failed cast, is swallowed by the catch below, which
            // leaves currencyPair null.
            currencyPair = (AllowedCurrencyPair) MidRateAmountConverter.findCurrencyPairByExistingStringPair(formattedPair);
            if (currencyPair != null)
                incrementOrDecrementValue = 1D / Math.pow(10D, currencyPair.getDecimalPlaces());
        } catch (Exception e) {
            // keep the default increment when the pair can't be resolved
        }
    }

    public double incrementRate(double previousRate) {
        return previousRate + incrementOrDecrementValue;
    }

    public double plus(double previousRate, int amountToAdd) {
        // With a 0.00001 step, plus(1.10000, 3) gives 1.10003. The result is not rounded here.
        return previousRate + amountToAdd * incrementOrDecrementValue;
    }

    public double minus(double previousRate, int amountToRemove) {
        return previousRate - amountToRemove * incrementOrDecrementValue;
    }

    public double decrementRate(double previousRate) {
        return previousRate - incrementOrDecrementValue;
    }

    /**
     * Uses the same decimal places as getDecimalPlaces(), including its fallback when no pair was resolved.
     */
    public String parseStopLossOrTakeProfit(double newStopLoss) {
        return StringFormatUtils.formatForCustomDecimalPointDistance(newStopLoss, getDecimalPlaces());
    }

    public String parseStopLossOrTakeProfitAmount(double stopLoss) {
        // Formats with zero decimal places, which gives a whole-number string.
        return StringFormatUtils.formatForCustomDecimalPointDistance(stopLoss, 0);
    }

    public double calculateStopLossMargin(double previousSl, double newStopLoss, int multiplyBy, double pipValue) {
        // Without a resolved pair there are no decimal places or fractional flag to pass on, so
        // the margin is reported as 0.
        if (currencyPair != null)
            return CalculationUtils.calculateStopLossMargin(previousSl, newStopLoss, multiplyBy,
                    currencyPair.getDecimalPlaces(), currencyPair.isFractional(), pipValue);
        else
            return 0D;
    }

    public double calculateTakeProfitMargin(double takeProfitMargin, double previousRate, double newRate, double multiplyBy, double pipValue) {
        if (currencyPair != null) {
            // Both rates are rounded down to the pair's precision before the margin is computed,
            // so digits beyond that precision do not affect the result.
            newRate = CalculationUtils.roundDownToDecimalPlaces(newRate, currencyPair.getDecimalPlaces());
            return CalculationUtils.calculateTakeProfitMargin(takeProfitMargin, CalculationUtils.roundDownToDecimalPlaces(
                    previousRate, currencyPair.getDecimalPlaces()), newRate, multiplyBy, pipValue,
                    currencyPair.isFractional(), currencyPair.getDecimalPlaces());
        } else
            return 0D;
    }

    public int getDecimalPlaces() {
        // Falls back to 2 places when no pair was resolved. The step field keeps its default of 1
        // in that case.
        if (currencyPair != null)
            return currencyPair.getDecimalPlaces();
        else
            return 2;
    }

    public double getRoundedMargin(double newMargin) {
        // Always uses 2 decimal places, whatever the pair's precision, through the round-up
        // helper.
        return CalculationUtils.roundUpToDecimalPlaces(newMargin, 2);
    }


    /**
     * Null when the pair could not be resolved.
     */
    public AllowedCurrencyPair getCurrencyPair() {
        return currencyPair;
    }
}
