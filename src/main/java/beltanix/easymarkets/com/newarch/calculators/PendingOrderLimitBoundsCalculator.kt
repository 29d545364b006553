/*
 * Turns a quote into price bounds for pending orders. setData stores four multipliers and
 * updateRates stores the latest bid and ask, and each calculate method multiplies one stored price
 * by one multiplier. Sell bounds scale the bid and buy bounds scale the ask, and until both
 * setters run every bound is 0.0.
 */
package beltanix.easymarkets.com.newarch.calculators

class PendingOrderLimitBoundsCalculator {
    private var shortBoundLowestThreshold = 0.0
    private var shortBoundHighestThreshold = 0.0
    private var longBoundLowestThreshold = 0.0
    private var longBoundHighestThreshold = 0.0

    private var bidPrice = 0.0
    private var askPrice = 0.0

    fun setData(buyMin: Double, buyMax: Double, sellMin: Double, sellMax: Double) {
        this.longBoundLowestThreshold = buyMin
        this.longBoundHighestThreshold = buyMax
        this.shortBoundLowestThreshold = sellMin
        this.shortBoundHighestThreshold = sellMax
    }

    fun updateRates(bid: Double, ask: Double) {
        this.bidPrice = bid
        this.askPrice = ask
    }

    /**
     * For example, a bid of 1.2000 with sellMin 0.99 gives 1.2000 × 0.99 = 1.188.
     */
    fun calculateLowestSellNotAllowedBound(): Double {
        return bidPrice.times(shortBoundLowestThreshold)
    }

    fun calculateHighestSellNotAllowedBound(): Double {
        return bidPrice.times(shortBoundHighestThreshold)
    }

    fun calculateLowestBuyNotAllowedBound(): Double {
        return askPrice.times(longBoundLowestThreshold)
    }

    fun calculateHighestBuyNotAllowedBound(): Double {
        return askPrice.times(longBoundHighestThreshold)
    }
}
