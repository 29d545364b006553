/*
 * Holds one open deal's fields as mutable properties. The base amount and premium are private
 * behind setter and getter methods. risk exposes the premium only as its absolute value.
 */
package beltanix.easymarkets.com.data.signalr.hubs.usv_trading

import kotlin.math.abs

class EasyTradeDeal {
    var dealId: String? = null
    var instrumentSymbol: String? = null
    var optionType: Double = 0.0
    var strike: Double = 0.0
    var expirationDate: String? = null
    var productPeriod: String? = null
    private var baseAmount: Double = 0.0
    private var mPremiumAmountAccBaseCurrency: Double = 0.0

    fun getBaseAmount(): Double {
        return baseAmount
    }

    fun setBaseAmount(baseAmount: Double) {
        this.baseAmount = baseAmount
    }

    fun getNonBaseCurrency(): String {
        // Takes the three characters at indices 3 to 5. Throws if instrumentSymbol is null or
        // shorter than six characters.
        return instrumentSymbol!!.substring(3, 6)
    }

    fun setPremiumAmountAccBaseCurrency(premiumAmountAccBaseCurrency: Double) {
        this.mPremiumAmountAccBaseCurrency = premiumAmountAccBaseCurrency
    }

    /**
     * A premium of -25.0 gives a risk of 25.0, so risk is never negative.
     */
    val risk: Double
        get() = abs(mPremiumAmountAccBaseCurrency)

    /**
     * optionType is a Double, so the up and down kinds are given as 0.0 and 1.0.
     */
    companion object {
        const val OPTION_TYPE_UP = 0.0
        const val OPTION_TYPE_DOWN = 1.0
    }
}
