/*
 * Pure arithmetic helpers for trade screens: pip-based margin changes for stop loss and take
 * profit, pip value in price, decimal rounding, and stepping through allowed trade amounts. The
 * pip scale is 10 raised to the number of decimal places, minus one when the instrument is
 * fractional.
 */
package beltanix.easymarkets.com.utilityclasses.other

import beltanix.easymarkets.com.baseclasses.models.currencypair.AllowedCurrencyPair
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.pow

object CalculationUtils {
    @JvmStatic
    fun calculateStopLossMargin(
            openRate: Double,
            newStopLoss: Double,
            signDirection: Int,
            decimalPlaces: Int,
            isFractional: Boolean,
            pipsValue: Double
    ): Double {
        // Converts the rate difference to pips and multiplies by pipsValue; e.g. openRate 1.1000,
        // stop 1.0950, sign 1, 5 decimals and fractional give 0.005 × 10^4 = 50 pips × pipsValue.
        return (openRate - newStopLoss) * signDirection * 10.0.pow((decimalPlaces - (if (isFractional) 1 else 0)).toDouble()) * pipsValue
    }

    /**
     * Converts a rate delta to pips with the same scale as the stop-loss formula, then multiplies
     * by pipsValue.
     */
    private fun calculateDeltaPrice(
            isFractional: Boolean,
            decimalPlaces: Int,
            deltaInRate: Double,
            pipsValue: Double
    ): Double {
        return deltaInRate * 10.0.pow((decimalPlaces - (if (isFractional) 1 else 0)).toDouble()) * pipsValue

    }

    @JvmStatic
    fun calculatePipInPrice(currencyPair: AllowedCurrencyPair?, amount: Double): Double {
        return currencyPair?.run {
            // A null pair yields 0.0. Example: amount 1000, incrementValue 1, numOfIncrement 1,
            // decimalPlaces 5, fractionalPlaces 1 and units 1 give 1000 / 10^4 = 0.1.
            amount * this.incrementValue * this.numOfIncrement / (if (units == 1.0) 10.0.pow((decimalPlaces - fractionalPlaces).toDouble()) / units else 10.0.pow((decimalPlaces - fractionalPlaces).toDouble()) * units)
        } ?: 0.0
    }

    @JvmStatic
    fun calculateTakeProfitMargin(
            previousTakeProfitMargin: Double,
            previousTakeProfitRate: Double,
            newTakeProfit: Double,
            signDirection: Double,
            pipRate: Double,
            isFractional: Boolean,
            decimalPlaces: Int
    ): Double {
        // The new margin is the previous margin plus the pip-scaled move from the previous
        // take-profit rate, signed by signDirection.
        return previousTakeProfitMargin + calculateDeltaPrice(
                isFractional,
                decimalPlaces,
                (newTakeProfit - previousTakeProfitRate) * signDirection,
                pipRate
        )
    }

    @JvmStatic
    fun roundDownToDecimalPlaces(number: Double, decimalPlaces: Int): Double {
        // BigDecimal(Double) keeps the exact binary value, so with HALF_DOWN 1.25 rounds to 1.2,
        // and 1.15, which is stored just below, rounds to 1.1.
        val bigDecimal = BigDecimal(number)
        return bigDecimal.setScale(decimalPlaces, RoundingMode.HALF_DOWN).toDouble()
    }

    @JvmStatic
    fun roundUpToDecimalPlaces(number: Double, decimalPlaces: Int): Double {
        // With HALF_UP, 1.25 becomes 1.3 at one decimal place; ties are judged on the exact binary
        // value.
        val bigDecimal = BigDecimal(number)
        return bigDecimal.setScale(decimalPlaces, RoundingMode.HALF_UP).toDouble()
    }

    @JvmStatic
    fun calculateTradeAmountsCount(maxAmount: Int, minAmount: Int, step: Int): Int {
        // A zero step is treated as 1, and integer division truncates, e.g. (100 - 10) / 20 = 4.
        return (maxAmount - minAmount) / if (step == 0) 1 else step
    }

    @JvmStatic
    fun calculateTradeAmount(
            tradeAmountIndex: Int,
            minAmount: Int,
            step: Int,
            contractSize: Double
    ): Double {
        // Example: index 3, min 10, step 20 and contractSize 1000 give (10 + 60) × 1000 = 70000.
        return (minAmount + tradeAmountIndex * step) * contractSize
    }
}
