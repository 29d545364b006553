/*
 * Stop-loss variant of DealLimits whose copy builds a new StopLoss holding another limit's shared
 * deal settings.
 */
package beltanix.easymarkets.com.baseclasses.models

class StopLoss:DealLimits() {

    /**
     * Reads every value from the argument rather than from this instance, so any DealLimits
     * subtype can be turned into a StopLoss.
     */
    override fun copy(dealLimits: DealLimits): DealLimits {
        val stopLoss = StopLoss()
        stopLoss.applyStopLoss = dealLimits.applyStopLoss
        stopLoss.applyGuaranteedStopLoss = dealLimits.applyGuaranteedStopLoss
        stopLoss.dealBounds = dealLimits.dealBounds
        stopLoss.isAmountSelected = dealLimits.isAmountSelected
        stopLoss.buyRate = dealLimits.buyRate
        stopLoss.sellRate = dealLimits.sellRate
        stopLoss.amount = dealLimits.amount
        stopLoss.applyTakeProfit = dealLimits.applyTakeProfit
        stopLoss.mainScreen = dealLimits.mainScreen
        return stopLoss
    }

}
