/*
 * Take-profit variant of DealLimits holding optional buy and sell rates without any profit figure.
 */
package beltanix.easymarkets.com.baseclasses.models

class TakeProfitRate (var buyTP: Double?,var sellTP: Double?): DealLimits() {

    /**
     * buyTP and sellTP are taken from this instance and the shared deal settings from the
     * argument; either rate may stay null in the copy.
     */
    override fun copy(dealLimits: DealLimits): DealLimits {
        val takeProfitRate = TakeProfitRate(buyTP,sellTP)
        takeProfitRate.applyStopLoss = dealLimits.applyStopLoss
        takeProfitRate.applyGuaranteedStopLoss = dealLimits.applyGuaranteedStopLoss
        takeProfitRate.dealBounds = dealLimits.dealBounds
        takeProfitRate.isAmountSelected = dealLimits.isAmountSelected
        takeProfitRate.buyRate = dealLimits.buyRate
        takeProfitRate.sellRate = dealLimits.sellRate
        takeProfitRate.amount = dealLimits.amount
        takeProfitRate.applyTakeProfit = dealLimits.applyTakeProfit
        return takeProfitRate
    }

}
