/*
 * Copies amount limits, default amount, margin, step, limit-rate bounds and commissions out of an
 * optional ProductSet; with a null ProductSet every value keeps its zero or null default.
 */
package beltanix.easymarkets.com.baseclasses.models.currencypair

import beltanix.easymarkets.com.baseclasses.models.LimitRateRange
import beltanix.easymarkets.com.baseclasses.models.ProductSet

class GeneralTradeSettings(productSet: ProductSet?) {

    @JvmField
    var minAmount: Double = 0.0
    @JvmField
    var maxAmount: Double = 0.0
    @JvmField
    var defaultAmountIndex: Int = 0
    var defaultMargin: Double = 0.0
    var expireDate: String? = null
    /**
     * The private setter leaves setDefaultCommissionData as the only place that can fill the
     * commissions.
     */
    var defaultLongCommission: Double = 0.0
        private set
    var defaultShortCommission: Double = 0.0
        private set
    @JvmField
    var limitRateBounds: LimitRateRange? = null
    @JvmField
    var step: Double = 0.0

    /**
     * This init runs after the property initializers above it, so the values it copies are not
     * reset to their defaults afterwards.
     */
    init {
        setDataFromProductSet(productSet)
    }

    private fun setDataFromProductSet(productSet: ProductSet?) {
        productSet?.let {
            minAmount = it.minAmount
            maxAmount = it.maxAmount
            // Turns the 1-based defaultAmount into a 0-based index, e.g. 3 becomes 2; a
            // defaultAmount of 0 gives -1.
            defaultAmountIndex = it.defaultAmount - 1
            defaultMargin = it.defaultMargin
            step = it.step
            limitRateBounds = it.limitRateBounds
            setDefaultCommissionData(it)
        }
    }

    private fun setDefaultCommissionData(productSet: ProductSet) {
        defaultLongCommission = productSet.defaultLongCommission
        defaultShortCommission = productSet.defaultShortCommission
    }
}
