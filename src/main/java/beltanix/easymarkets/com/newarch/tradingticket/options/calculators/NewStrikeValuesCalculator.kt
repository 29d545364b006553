/*
 * Builds the strike prices offered around a mid spot rate. The band runs minStrike percent below
 * and above the mid, with both ends rounded to the pair's decimal places. It is walked in steps of
 * one unit in the last decimal place. Each strike is paired with a US-formatted label that has
 * thousands separators. extractNumberOfSteps counts steps for the same band without rounding its
 * ends.
 */
package beltanix.easymarkets.com.newarch.tradingticket.options.calculators

import beltanix.easymarkets.com.newarch.tradingticket.options.models.VanillaOptionStrikeValue
import java.util.Locale

object NewStrikeValuesCalculator {

    fun extractStrikeValues(
        spotRateMid: Double,
        decimalPlaces: Int,
        minStrike: Double
    ): ArrayList<VanillaOptionStrikeValue> {
        val result = ArrayList<VanillaOptionStrikeValue>()
        var decimals = 10.0
        var strikeStep = 0.1
        // decimals ends as 10^places and strikeStep as 10^-places; with 0 or fewer places they
        // stay 10 and 0.1.
        for (i in 1 until decimalPlaces) {
            decimals *= 10
            strikeStep /= 10.0
        }
        val decimalStrike = minStrike / 100
        val minSpotValue = (1.0 - decimalStrike) * spotRateMid
        val minSpot = Math.round(minSpotValue * decimals) / decimals
        val maxSpotValue = (1.0 + decimalStrike) * spotRateMid
        val maxSpot = Math.round(maxSpotValue * decimals) / decimals
        // Example with mid 100, 2 places and 1%: 99.00 to 101.00 gives 200 steps and 201 strikes.
        // Rounded to the nearest whole step, since both ends lie on the step grid.
        val numberOfSteps = Math.round((maxSpot - minSpot) * decimals).toInt()
        var startingStrikeValue = minSpot
        for (i in 0..numberOfSteps) {
            val roundedStrikeValue =
                Math.round(startingStrikeValue * decimals) / decimals
            val strikeValue =
                String.format(Locale.US, "%,." + decimalPlaces + "f", roundedStrikeValue)

            result.add(VanillaOptionStrikeValue(roundedStrikeValue, strikeValue))


            // The next strike is built from the rounded previous one and rounded again at the loop
            // top, so floating error does not build up over many steps.
            startingStrikeValue = roundedStrikeValue + strikeStep
        }
        return result
    }

    fun extractNumberOfSteps(spotRateMid: Double, decimalPlaces: Int, minStrike: Double): Int {
        val decimalStrike = minStrike / 100
        val minSpot = (1.0 - decimalStrike) * spotRateMid
        val maxSpot = (1.0 + decimalStrike) * spotRateMid
        var decimals = 10.0
        for (i in 1 until decimalPlaces) {
            decimals *= 10
        }
        // Truncates the unrounded band width, so the result can differ from the rounded count used
        // in extractStrikeValues.
        return ((maxSpot - minSpot) * decimals).toInt()
    }
}
