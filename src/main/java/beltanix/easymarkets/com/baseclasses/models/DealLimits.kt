/*
 * Holds a deal's stop-loss, guaranteed stop-loss and take-profit flags, and either a buy/sell rate
 * pair or an amount, plus optional bounds. Equality and hashing compare these values rather than
 * identity. Each subclass supplies its own copy.
 */
package beltanix.easymarkets.com.baseclasses.models

sealed class DealLimits(
        var applyStopLoss: Boolean = false,
        var applyGuaranteedStopLoss: Boolean = false,
        var applyTakeProfit: Boolean = false,
        var dealBounds: OpenDealBounds? = null,
        var isAmountSelected: Boolean = false,
        var buyRate: Double? = null,
        var sellRate: Double? = null,
        var amount: Double? = null,
        var mainScreen: Boolean? = null) {

    /**
     * The shown object subclass writes the source's fields into itself and returns itself rather
     * than building a new instance.
     */
    abstract fun copy(dealLimits: DealLimits): DealLimits

    /**
     * && binds tighter than ||, so the check follows the selected mode: rate mode needs buyRate or
     * sellRate, and amount mode needs amount. For example, isAmountSelected true with buyRate 1.1
     * and amount null gives false.
     */
    val dealHasLimit: Boolean
        get() = !isAmountSelected && (buyRate != null || sellRate != null) || isAmountSelected && amount != null

    /**
     * Compares every constructor field except mainScreen, so two limits differing only in
     * mainScreen are equal, even across subclasses.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (other !is DealLimits)
            return false

        if (applyStopLoss != other.applyStopLoss)
            return false
        if (applyGuaranteedStopLoss != other.applyGuaranteedStopLoss)
            return false
        if (applyTakeProfit != other.applyTakeProfit)
            return false
        if (dealBounds != other.dealBounds)
            return false
        if (isAmountSelected != other.isAmountSelected)
            return false
        if (buyRate != other.buyRate)
            return false
        if (sellRate != other.sellRate)
            return false
        if (amount != other.amount)
            return false

        return true
    }

    /**
     * Mixes the same eight fields as equals with a factor of 31, where a null field adds 0, so
     * equal objects hash alike.
     */
    override fun hashCode(): Int {
        var result = applyStopLoss.hashCode()
        result = 31 * result + applyGuaranteedStopLoss.hashCode()
        result = 31 * result + applyTakeProfit.hashCode()
        result = 31 * result + (dealBounds?.hashCode() ?: 0)
        result = 31 * result + isAmountSelected.hashCode()
        result = 31 * result + (buyRate?.hashCode() ?: 0)
        result = 31 * result + (sellRate?.hashCode() ?: 0)
        result = 31 * result + (amount?.hashCode() ?: 0)

        return result
    }

}
