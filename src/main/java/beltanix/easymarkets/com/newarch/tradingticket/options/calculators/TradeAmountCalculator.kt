/*
 * Lists selectable trade amounts, stepping from the minimum by the minimum until the default is
 * reached and by the default after that. Each entry gets a two-decimal label and a flag marking
 * the default. initialTradeAmount keeps the default entry from the last call that matched it.
 */
package beltanix.easymarkets.com.newarch.tradingticket.options.calculators

import beltanix.easymarkets.com.newarch.tradingticket.options.models.VanillaOptionTradeAmount
import java.util.Locale

object TradeAmountCalculator {


    var initialTradeAmount: VanillaOptionTradeAmount? = null
        private set


    fun extractTradeAmounts(
        minTradeAmount: Double,
        defaultTradeAmount: Double,
        maxTradeAmount: Double,
        baseCurrency: String
    ): ArrayList<VanillaOptionTradeAmount> {


        val result = ArrayList<VanillaOptionTradeAmount>()
        val tradeAmountStep = minTradeAmount
        var hasHitMinAmount = false
        var amountValue = minTradeAmount
        // Example: min 500, default 2000, max 10000 gives 4 + 5 − 1 = 8 entries: 500, 1000, 1500,
        // 2000, then 4000, 6000, 8000, 10000.
        val numSteps = extractNumberOfSteps(
            minTradeAmount,
            defaultTradeAmount,
            maxTradeAmount
        )
        (0 until numSteps).forEach {

            val tradeAmountLabel =
                String.format(Locale.US, "%,.2f", amountValue)

            val option =
                VanillaOptionTradeAmount(
                    tradeAmountLabel,
                    amountValue.toInt(),
                    amountValue == defaultTradeAmount,
                    baseCurrency
                )

            result.add(option)

            // Exact double match; if default is not a whole multiple of min it is never hit, so
            // every step stays min-sized.
            if (amountValue == defaultTradeAmount) {
                initialTradeAmount =
                    option
                hasHitMinAmount = true
            }

            amountValue += if (hasHitMinAmount) defaultTradeAmount else tradeAmountStep
        }

        return result
    }

    fun extractNumberOfSteps(
        minTradeAmount: Double,
        defaultTradeAmount: Double,
        maxTradeAmount: Double
    ): Int {
        val fractionalSteps =
            defaultTradeAmount / minTradeAmount
        val bigSteps =
            maxTradeAmount / defaultTradeAmount
        // Truncation of each ratio means amounts that do not divide evenly drop the fractional
        // step.
        return fractionalSteps.toInt() + bigSteps.toInt() - 1
    }
}
