/*
 * Converts between price rates and money amounts for stop-loss and take-profit on buy and sell
 * deals. calculateRateForAmount finds the rate at which a given amount would be lost or gained.
 * calculateRiskForRate and calculateProfitForRate do the reverse. All three scale rates and
 * quantity the same way, by units and by incrementValue times numOfIncrement. calculateDealBounds
 * combines them: it sets the limit rates from the deal bounds and converts those rates into
 * amounts. It then takes the narrower of the buy and sell ranges, so one amount range suits both
 * directions.
 */
package beltanix.easymarkets.com.newmargin.options.calculators

import beltanix.easymarkets.com.baseclasses.models.OpenDealBounds
import beltanix.easymarkets.com.baseclasses.models.StopLoss
import beltanix.easymarkets.com.baseclasses.models.TakeProfitRate
import beltanix.easymarkets.com.baseclasses.models.currencypair.AllowedCurrencyPair
import beltanix.easymarkets.com.newmargin.newcomponents.DealType
import beltanix.easymarkets.com.newmargin.newcomponents.DealType.BUY
import beltanix.easymarkets.com.newmargin.newcomponents.DealType.SELL
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow

object DealBoundsCalculator {

    /**
     * minSL and minTP are divided by 10 to the power of (decimalPlaces minus fractionalPlaces) to
     * get a rate distance; for example, 30 with 5 and 4 gives 30 / 10 = 3.0.
     */
    fun calculateDealBounds(bid: Double, ask: Double, dealBounds: OpenDealBounds, decimalPlaces: Int, currencyPair: AllowedCurrencyPair, tradingAmount: Double, margin: Double? = null): DealBoundsInRates {
        val slInCurrencyPipValues = dealBounds.minSL / 10.0.pow(decimalPlaces.toDouble() - currencyPair.fractionalPlaces)
        // The suggested ranges are pulled inwards from the hard limits by three times the minimum
        // stop-loss distance.
        val rangeRate = 3
        val rangeBarrierBetween = rangeRate * slInCurrencyPipValues
        val askPulsInterval = ask + slInCurrencyPipValues
        val bidMinusInterval = bid - slInCurrencyPipValues
        //calculating rate for % difference from current rate
        val buyRate = margin?.let {
            // With a margin, the furthest buy stop-loss is the rate at which the loss equals the
            // margin. Without one, it lies maxSL percent below bid; for example, bid 1.2 and maxSL
            // 5 give 1.2 - 0.06 = 1.14.
            calculateRateForAmount(margin, tradingAmount, ask, currencyPair, BUY)
        } ?: ( bid - (dealBounds.maxSL * bid) / 100 )
        val sellRate = margin?.let {
            calculateRateForAmount(margin, tradingAmount, bid, currencyPair, SELL)
        } ?: ( ask + (dealBounds.maxSL * ask) / 100 )

        // The Elvis operator groups to the right: a margin that is given is the maximum loss
        // itself, and only without one is the risk at buyRate computed, with 0.0 when that is
        // null.
        val burBuyRate = margin?: calculateRiskForRate(buyRate, ask, currencyPair, tradingAmount, BUY) ?: 0.0
        // A buy risk is measured from ask, so the smallest buy stop-loss amount covers the spread
        // as well as the minimum distance.
        val riskForBidLessThanInvPlusSL = calculateRiskForRate(bidMinusInterval, ask, currencyPair, tradingAmount, BUY) ?: 0.0
        // Moving the stop-loss one gap closer to the market lowers the loss, so the suggested
        // maximum falls below the hard maximum; moving it one gap further (next line) raises the
        // suggested minimum.
        val riskForBuyRatePlusRange = calculateRiskForRate(buyRate + rangeBarrierBetween, ask, currencyPair, tradingAmount, BUY) ?: 0.0
        val riskForBidMinusBetweenRate = calculateRiskForRate(bidMinusInterval - rangeBarrierBetween, ask, currencyPair, tradingAmount, BUY) ?: 0.0

        val burSellRate = margin?: calculateRiskForRate(sellRate, bid, currencyPair, tradingAmount, SELL) ?: 0.0
        val riskForAskPlusSL = calculateRiskForRate(askPulsInterval, bid, currencyPair, tradingAmount, SELL) ?: 0.0
        val riskForSellRateMinusRange = calculateRiskForRate(sellRate - rangeBarrierBetween, bid, currencyPair, tradingAmount, SELL) ?: 0.0
        val riskForAskPlusSLRange = calculateRiskForRate(askPulsInterval + rangeBarrierBetween, bid, currencyPair, tradingAmount, SELL) ?: 0.0


        val tpInCurrencyPipValues = dealBounds.minTP / 10.0.pow(decimalPlaces.toDouble() - currencyPair.fractionalPlaces)
        //calculating rate for % difference from current rate
        val deltaTpForBuy = ask + (dealBounds.maxTP * ask) / 100
        val deltaTpForSell = bid - (dealBounds.maxTP * bid) / 100
        val suggestedForInv = tpInCurrencyPipValues * rangeRate
        val bidMinusToInv = bid - tpInCurrencyPipValues
        val askPlusToInv = ask + tpInCurrencyPipValues

        val profitBuyTPInv = calculateProfitForRate(deltaTpForBuy, ask, currencyPair, tradingAmount, BUY) ?: 0.0
        val profitAskPlusTOInv = calculateProfitForRate(askPlusToInv, ask, currencyPair, tradingAmount, BUY) ?: 0.0
        val profitSellTPInv = calculateProfitForRate(deltaTpForSell, bid, currencyPair, tradingAmount, SELL) ?: 0.0
        val profitBidMinusTOInv = calculateProfitForRate(bidMinusToInv, bid, currencyPair, tradingAmount, SELL) ?: 0.0

        // Each suggested take-profit rate moves three minimum TP distances inwards from its hard
        // limit, so the suggested amounts fall inside the min and max amounts.
        val profitForBidMinusInvMinusSuggested = calculateProfitForRate(bidMinusToInv - suggestedForInv, bid, currencyPair, tradingAmount, SELL) ?: 0.0
        val profitForAskPlusInvInvMinusSuggested = calculateProfitForRate(askPlusToInv + suggestedForInv, ask, currencyPair, tradingAmount, BUY) ?: 0.0
        val profitForBuyTPInvPlusSuggested = calculateProfitForRate(deltaTpForBuy - suggestedForInv, ask, currencyPair, tradingAmount, BUY) ?: 0.0
        val profitForSellTPInvPlusSuggested = calculateProfitForRate(deltaTpForSell + suggestedForInv, bid, currencyPair, tradingAmount, SELL) ?: 0.0

        // Rates are rounded to decimalPlaces. For each amount range, the minimum is the larger of
        // the buy and sell minimums and the maximum is the smaller of their maximums. Suggested
        // amounts are rounded to two places before they are compared.
        return DealBoundsInRates(
                minBuyStopLossRate = bidMinusInterval.setScale(decimalPlaces),
                maxBuyStopLossRate = buyRate.setScale(decimalPlaces),
                minSellStopLossRate = askPulsInterval.setScale(decimalPlaces),
                maxSellStopLossRate = sellRate.setScale(decimalPlaces),

                minBuyTakeProfitRate = askPlusToInv.setScale(decimalPlaces),
                maxBuyTakeProfitRate = deltaTpForBuy.setScale(decimalPlaces),
                minSellTakeProfitRate = bidMinusToInv.setScale(decimalPlaces),
                maxSellTakeProfitRate = deltaTpForSell.setScale(decimalPlaces),

                minStopLossAmount = kotlin.math.max(riskForBidLessThanInvPlusSL, riskForAskPlusSL),
                maxStopLossAmount = min(burBuyRate, burSellRate),

                minTakeProfitAmount = max(profitAskPlusTOInv, profitBidMinusTOInv),
                maxTakeProfitAmount = min(profitBuyTPInv, profitSellTPInv),
                stopLossSuggestedValues = SuggestedValue(
                        gap = rangeBarrierBetween,
                        minAmount = max(riskForBidMinusBetweenRate.setScale(2), riskForAskPlusSLRange.setScale(2)),
                        maxAmount = min(riskForBuyRatePlusRange.setScale(2), riskForSellRateMinusRange.setScale(2))
                ),
                takeProfitSuggestedValues = SuggestedValue(
                        gap = rangeBarrierBetween,
                        minAmount = max(profitForAskPlusInvInvMinusSuggested.setScale(2), profitForBidMinusInvMinusSuggested.setScale(2)),
                        maxAmount = min(profitForBuyTPInvPlusSuggested.setScale(2), profitForSellTPInvPlusSuggested.setScale(2))
                )
        )
    }

    /**
     * A buy stop-loss is measured from ask and a sell stop-loss from bid, matching the rate each
     * side opens at.
     */
    fun calculateRatesForPotentialRisk(amount: Double, dealAmount: Double, ask: Double, bid: Double, currencyPair: AllowedCurrencyPair): StopLoss {
        val buyRate = calculateRateForAmount(amount, dealAmount, ask, currencyPair, BUY)
        val sellRate = calculateRateForAmount(amount, dealAmount, bid, currencyPair, SELL)
        return StopLoss().also {
            it.buyRate = buyRate
            it.sellRate = sellRate
        }
    }

    /**
     * The amount is divided by the quantity, then taken from the rate (buy) or added to it (sell).
     * For example, with units 1 and multiplier 1, amount 50, dealAmount 10000 and rate 1.2 on a
     * buy, the result is 1.2 - 0.005 = 1.195. A multiplier above 1 divides the quantity and scales
     * the rate up; the final step scales it back down.
     */
    fun calculateRateForAmount(amount: Double, dealAmount: Double, rate: Double, currencyPair: AllowedCurrencyPair, dealType: DealType): Double {

        val inverseIndicationMultiplier = currencyPair.incrementValue * currencyPair.numOfIncrement

        val tonConvertedQuantity = if (inverseIndicationMultiplier > 1) {
            dealAmount / inverseIndicationMultiplier
        } else {
            dealAmount
        }

        val convertedRate = rate / currencyPair.units * inverseIndicationMultiplier
        val convertedProfitLossAmount = (amount / tonConvertedQuantity)

        val result = if (dealType == BUY) {
            convertedRate - convertedProfitLossAmount
        } else {
            convertedRate + convertedProfitLossAmount
        }
        return result * currencyPair.units / inverseIndicationMultiplier
    }

    /**
     * The SELL formula adds the distance and BUY takes it away, so sellRate lies above ask and
     * buyRate below bid; TakeProfitRate receives sellRate first.
     */
    fun calculateRatesForPotentialProfit(amount: Double, dealAmount: Double, ask: Double, bid: Double, currencyPair: AllowedCurrencyPair): TakeProfitRate {
        val sellRate = calculateRateForAmount(amount, dealAmount, ask, currencyPair, SELL)
        val buyRate = calculateRateForAmount(amount, dealAmount, bid, currencyPair, BUY)
        return TakeProfitRate(sellRate, buyRate)
    }

    /**
     * This is the inverse of calculateRateForAmount: a buy loses quantity × (open - stop). For
     * example, rate 1.2, stop 1.195 and trading amount 10000 give 50. The result is negative when
     * the stop-loss lies on the profit side, and a null rate returns null.
     */
    fun calculateRiskForRate(slRate: Double?, rate: Double, currencyPair: AllowedCurrencyPair, tradingAmount: Double, dealType: DealType): Double? {
        slRate ?: return null
        val inverseIndicationMultiplier = currencyPair.incrementValue * currencyPair.numOfIncrement
           val openRateValue = rate / currencyPair.units * inverseIndicationMultiplier
           val tempRateValue = slRate / currencyPair.units  * inverseIndicationMultiplier
           val convertedAmount = if (inverseIndicationMultiplier > 1) {
                tradingAmount / inverseIndicationMultiplier
            } else {
                tradingAmount
            }
        return if (dealType == BUY) {
            convertedAmount * (openRateValue - tempRateValue)
        } else {
            convertedAmount * (tempRateValue - openRateValue)
        }
    }

    /**
     * The signs are reversed from calculateRiskForRate: a buy gains quantity × (tp - open). For
     * example, a take-profit of 1.205 from 1.2 on 10000 gives 50.
     */
    fun calculateProfitForRate(tpRate: Double?, rate: Double, currencyPair: AllowedCurrencyPair, tradingAmount: Double, dealType: DealType): Double? {
        tpRate ?: return null
        val inverseIndicationMultiplier = currencyPair.incrementValue * currencyPair.numOfIncrement
        val openRateInverseMultiplier = rate / currencyPair.units * inverseIndicationMultiplier
        val tpRateInverseMultiplier = tpRate / currencyPair.units  * inverseIndicationMultiplier
        val convertedAmount = if (inverseIndicationMultiplier > 1) {
            tradingAmount / inverseIndicationMultiplier
        } else {
            tradingAmount
        }
        return if (dealType == BUY) {
            convertedAmount * (tpRateInverseMultiplier - openRateInverseMultiplier)
        } else {
            convertedAmount * (openRateInverseMultiplier - tpRateInverseMultiplier)
        }
    }

    /**
     * BigDecimal(Double) throws on NaN and infinity, so those values become 0.0 instead. Rounding
     * uses the exact binary value: 1.005 is stored just below itself, so it rounds to 1.0 at two
     * places.
     */
    fun Double.setScale(scale: Int): Double {
        if (isNaN() || isInfinite()) return 0.0
        return BigDecimal(this).setScale(scale, RoundingMode.HALF_UP).toDouble()
    }
}
