/*
 * Builds the same strike band as NewStrikeValuesCalculator, but inside a cold Flow that emits the
 * whole list once and leaves every label empty. No work runs when extractStrikeValues is called.
 * The strikes are computed only when the returned Flow is collected, on the collector's coroutine.
 */
package beltanix.easymarkets.com.newarch.tradingticket.options.calculators

import beltanix.easymarkets.com.newarch.tradingticket.options.models.VanillaOptionStrikeValue
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

object StrikeValuesCalculator {

    suspend fun extractStrikeValues(
        spotRateMid: Double,
        decimalPlaces: Int,
        minStrike: Double
    ): Flow<ArrayList<VanillaOptionStrikeValue>> {
        return flow {

            val result = ArrayList<VanillaOptionStrikeValue>()

            var decimals = 10.0
            var strikeStep = 0.1
            // Example: 4 places gives decimals 10000 and step 0.0001, so mid 1.2000 with 1% yields
            // 1.1880 to 1.2120, 240 steps and 241 strikes.
            for (i in 1 until decimalPlaces) {
                decimals *= 10
                strikeStep /= 10.0
            }

            val minSpotValue = (1.0 - minStrike / 100) * spotRateMid
            val minSpot = Math.round(minSpotValue * decimals) / decimals

            val maxSpotValue = (1.0 + minStrike / 100) * spotRateMid
            val maxSpot = Math.round(maxSpotValue * decimals) / decimals

            val numberOfSteps = Math.round((maxSpot - minSpot) * decimals).toInt()

            var startingStrikeValue = minSpot
            var spot: VanillaOptionStrikeValue

            for (i in 0..numberOfSteps) {

                val roundedStrikeValue =
                    Math.round(startingStrikeValue * decimals) / decimals

                spot =
                    VanillaOptionStrikeValue(
                        roundedStrikeValue,
                        ""
                    )

                result.add(spot)

                // Adding the step to the rounded value, then rounding again at the loop top, stops
                // floating error from building up.
                startingStrikeValue =
                    roundedStrikeValue + strikeStep
            }

            emit(result)
        }
    }

    /**
     * Truncates the unrounded width, so it can differ from the rounded numberOfSteps used inside
     * the flow.
     */
    fun extractNumberOfSteps(spotRateMid: Double, decimalPlaces: Int, minStrike: Double): Int {
        val decimalStrike = minStrike / 100
        val minSpot = (1.0 - decimalStrike) * spotRateMid
        val maxSpot = (1.0 + decimalStrike) * spotRateMid
        var decimals = 10.0
        for (i in 1 until decimalPlaces) {
            decimals *= 10
        }
        return ((maxSpot - minSpot) * decimals).toInt()
    }
}
