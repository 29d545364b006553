/*
 * Closed vanilla deal model holding premiums, type and profit/loss, with premium getters that show
 * BIT as μBTC.
 */
package beltanix.easymarkets.com.screens.mainscreen.positions.models

class ClosedDealVanillaTrade : ClosedDealBaseObject() {
    @JvmField
    var premiumOpen: String? = null
    @JvmField
    var premiumClose: String? = null
    var type: String? = null
    var profitLoss: String? = null
    var isProtectedDealExecuted = false

    /**
     * Throws if premiumClose is null; "5 BIT" becomes "5 μBTC".
     */
    fun getPremiumCloseFormatted(): String {
        return premiumClose!!.replace("BIT", "μBTC")
    }

    fun getPremiumOpenFormatted(): String {
        return premiumOpen!!.replace("BIT", "μBTC")
    }
}
