/*
 * One shared DealLimits instance, so every caller of copy reads and writes the same fields.
 */
package beltanix.easymarkets.com.baseclasses.models

object NoTPDealLimits : DealLimits() {
    override fun copy(dealLimits: DealLimits): DealLimits {
        applyStopLoss = dealLimits.applyStopLoss
        applyGuaranteedStopLoss = dealLimits.applyGuaranteedStopLoss
        dealBounds = dealLimits.dealBounds
        isAmountSelected = dealLimits.isAmountSelected
        buyRate = dealLimits.buyRate
        sellRate = dealLimits.sellRate
        amount = dealLimits.amount
        applyTakeProfit = dealLimits.applyTakeProfit
        // mainScreen is not copied and keeps whatever value the object last held.
        return this
    }
}
