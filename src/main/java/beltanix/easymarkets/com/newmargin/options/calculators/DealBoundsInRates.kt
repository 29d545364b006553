/*
 * Holds mutable min/max bounds for stop-loss and take-profit, as buy and sell rates and as
 * amounts, plus suggested values for each. The two default rates are derived from the max
 * stop-loss rates and the stop-loss gap, and are recomputed on every read.
 */
package beltanix.easymarkets.com.newmargin.options.calculators

data class DealBoundsInRates(
        var minBuyStopLossRate: Double,
        var maxBuyStopLossRate: Double,
        var minSellStopLossRate: Double,
        var maxSellStopLossRate: Double,
        var minBuyTakeProfitRate: Double,
        var maxBuyTakeProfitRate: Double,
        var minSellTakeProfitRate: Double,
        var maxSellTakeProfitRate: Double,
        var minStopLossAmount: Double,
        var maxStopLossAmount: Double,
        var minTakeProfitAmount: Double,
        var maxTakeProfitAmount: Double,
        var stopLossSuggestedValues: SuggestedValue,
        var takeProfitSuggestedValues: SuggestedValue)
{

    /**
     * Adds the gap above the max rate, e.g. max 1.10 with gap 0.02 gives 1.12.
     */
    val defaultBuyGSLRate: Double
        get() = maxBuyStopLossRate + stopLossSuggestedValues.gap

    /**
     * Subtracts the gap instead, e.g. max 1.10 with gap 0.02 gives 1.08.
     */
    val defaultSellGSLRate: Double
        get() = maxSellStopLossRate - stopLossSuggestedValues.gap

}
