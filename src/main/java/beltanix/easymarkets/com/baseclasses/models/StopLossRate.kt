/*
 * Adds buy and sell stop-loss rates to DealLimits; copy builds a new instance that combines this
 * object's rates with the argument's common fields.
 */
package beltanix.easymarkets.com.baseclasses.models

class StopLossRate(var buySl: Double?, var sellSL: Double?) : DealLimits() {

    override fun copy(dealLimits: DealLimits): DealLimits {
        // The rates come from this receiver and not from dealLimits, so any stop-loss rates the
        // argument holds are not carried over.
        val stopLossRate = StopLossRate(buySl, sellSL)
        stopLossRate.applyStopLoss = dealLimits.applyStopLoss
        stopLossRate.applyGuaranteedStopLoss = dealLimits.applyGuaranteedStopLoss
        stopLossRate.dealBounds = dealLimits.dealBounds
        stopLossRate.isAmountSelected = dealLimits.isAmountSelected
        stopLossRate.buyRate = dealLimits.buyRate
        stopLossRate.sellRate = dealLimits.sellRate
        stopLossRate.amount = dealLimits.amount
        stopLossRate.applyTakeProfit = dealLimits.applyTakeProfit
        return stopLossRate
    }
}
