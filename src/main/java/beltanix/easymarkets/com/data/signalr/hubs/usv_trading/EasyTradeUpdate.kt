/*
 * Carries one change to an open deal. The id and both Abc amounts are fixed at construction, while
 * the non-base amounts, spot rates and conversion symbol start at zero or null and are set
 * afterwards.
 */
package beltanix.easymarkets.com.data.signalr.hubs.usv_trading

class EasyTradeUpdate(usvDealId: String?, profitAmountAbc: Double, payoutAmountAbc: Double) {
    val usvDealId: String?
    var profitAmountNonBase = 0.0
    val profitAmountAbc: Double
    var payoutAmountNonBase: Double
    val payoutAmountAbc: Double
    var conversionSpotRate = 0.0
    var closeSpotRate = 0.0
    var conversionSymbol: String? = null

    init {
        this.usvDealId = usvDealId
        this.profitAmountAbc = profitAmountAbc
        this.payoutAmountAbc = payoutAmountAbc
        payoutAmountNonBase = 0.0
    }
}
