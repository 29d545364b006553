/*
 * Lists selectable trade amounts. It counts up from the minimum in minimum-sized steps until it
 * reaches the default, then continues in default-sized steps. Each entry gets a two-decimal label
 * and a flag marking the default. The default entry is also kept in initialTradeAmount, which
 * holds its value from the last call that matched the default.
 */
package beltanix.easymarkets.com.newarch.tradingticket.options.calculators

import beltanix.easymarkets.com.newarch.tradingticket.options.models.VanillaOptionTradeAmount
import java.util.Locale

object NewTradeAmountCalculator {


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
        // Example: min 1000, default 5000, max 20000 gives 5 + 4 − 1 = 8 entries: 1000 to 5000 by
        // 1000, then 10000, 15000, 20000.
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

            // Exact double comparison: a match needs default to be a whole multiple of min;
            // without one, every step stays min-sized.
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
        return fractionalSteps.toInt() + bigSteps.toInt() - 1
    }
}
