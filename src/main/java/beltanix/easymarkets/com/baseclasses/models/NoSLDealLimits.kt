/*
 * A single shared DealLimits instance whose copy overwrites its own fields from the argument and
 * returns itself, so every holder sees the latest values.
 */
package beltanix.easymarkets.com.baseclasses.models

object NoSLDealLimits : DealLimits() {
    override fun copy(dealLimits: DealLimits): DealLimits {
        applyStopLoss = dealLimits.applyStopLoss
        applyGuaranteedStopLoss = dealLimits.applyGuaranteedStopLoss
        dealBounds = dealLimits.dealBounds
        isAmountSelected = dealLimits.isAmountSelected
        buyRate = dealLimits.buyRate
        sellRate = dealLimits.sellRate
        amount = dealLimits.amount
        applyTakeProfit = dealLimits.applyTakeProfit
        return this
    }
}
