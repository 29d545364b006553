/*
 * Values captured when a deal opened. UsvDeal reads date and premiumAmountAccBaseCurrency from it
 * when building display data.
 */
package beltanix.easymarkets.com.newarch.models

data class UsvDealOpenState(
        val date: String?,
        val spotRate: Double = 0.0,
        val bidPrice: Double = 0.0,
        val askPrice: Double = 0.0,
        val premiumAmount: Double = 0.0,
        val premiumAmountAccBaseCurrency: Double = 0.0,
        val premiumAmountUSD: Double = 0.0,
        val executionReasonId: Int = 0
)
