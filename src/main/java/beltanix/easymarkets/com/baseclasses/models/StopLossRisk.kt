/*
 * Adds a risk value and buy and sell stop-loss levels to DealLimits; copy returns a new object
 * that combines these three values with the argument's common fields.
 */
package beltanix.easymarkets.com.baseclasses.models

class StopLossRisk(var risk: Double?, val buySl: Double?, val sellSL: Double?) : DealLimits() {

    override fun copy(dealLimits: DealLimits): DealLimits {
        // buySl and sellSL are vals, so pairing them with other limits means building a new object
        // rather than reassigning fields.
        val stopLossRisk = StopLossRisk(risk, buySl, sellSL)
        stopLossRisk.applyStopLoss = dealLimits.applyStopLoss
        stopLossRisk.applyGuaranteedStopLoss = dealLimits.applyGuaranteedStopLoss
        stopLossRisk.dealBounds = dealLimits.dealBounds
        stopLossRisk.isAmountSelected = dealLimits.isAmountSelected
        stopLossRisk.buyRate = dealLimits.buyRate
        stopLossRisk.sellRate = dealLimits.sellRate
        stopLossRisk.amount = dealLimits.amount
        stopLossRisk.applyTakeProfit = dealLimits.applyTakeProfit
        return stopLossRisk
    }
}
