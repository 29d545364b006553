/*
 * Take-profit variant of DealLimits carrying a profit figure and optional buy and sell take-profit
 * rates.
 */
package beltanix.easymarkets.com.baseclasses.models

class TakeProfit(var profit: Double, var buyTP: Double?, var sellTP: Double?): DealLimits() {

    /**
     * Mixes two sources: profit, buyTP and sellTP come from this instance and the shared deal
     * settings from the argument, so the result keeps this object's targets.
     */
    override fun copy(dealLimits: DealLimits): DealLimits {
        val takeProfit = TakeProfit(profit, buyTP, sellTP)
        takeProfit.applyStopLoss = dealLimits.applyStopLoss
        takeProfit.applyGuaranteedStopLoss = dealLimits.applyGuaranteedStopLoss
        takeProfit.dealBounds = dealLimits.dealBounds
        takeProfit.isAmountSelected = dealLimits.isAmountSelected
        takeProfit.buyRate = dealLimits.buyRate
        takeProfit.sellRate = dealLimits.sellRate
        takeProfit.amount = dealLimits.amount
        takeProfit.applyTakeProfit = dealLimits.applyTakeProfit
        return takeProfit
    }

}
