/*
 * Carries the market snapshot held in a deal's openState: spot, bid and ask rates, premium
 * amounts, an execution reason id, and volatility and interest figures kept as unparsed strings.
 */
package beltanix.easymarkets.com.baseclasses.models.ORE

import com.google.gson.annotations.Expose

/**
 * Every constructor parameter has a default, so Kotlin also generates a no-argument constructor,
 * and a missing key keeps its default. Because date is private, outside code can only see it
 * through toString and the generated equals and hashCode.
 */
data class OpenState(@Expose private val date: String? = null,
                     @Expose val spotRate: Double = 0.toDouble(),
                     @Expose val bidPrice: Double = 0.toDouble(),
                     @Expose val askPrice: Double = 0.toDouble(),
                     @Expose val premiumAmount: Double = 0.toDouble(),
                     @Expose val premiumAmountUSD: Double = 0.toDouble(),
                     @Expose val premiumAmountAccBaseCurrency: Double = 0.toDouble(),
                     @Expose val volatilityPerMarketConventionInPct: String? = null,
                     @Expose val rawVolatilityInPct: String? = null,
                     @Expose val domesticInterestInPct: String? = null,
                     @Expose val foreignInterestInPct: String? = null,
                     @Expose val executionReasonId: Int = 0) {

    /**
     * This overrides the data-class default. It adds no trailing newline, so inside
     * DealInnerObject's output it is followed directly by that record's "\n".
     */
    override fun toString(): String {
        return "date: " + date + "\n"+
                "spotRate: " + spotRate + "\n"+
                "bidPrice: " + bidPrice + "\n"+
                "askPrice: " + askPrice + "\n"+
                "premiumAmount: " + premiumAmount + "\n"+
                "premiumAmountUSD: " + premiumAmountUSD + "\n"+
                "premiumAmountAccBaseCurrency: " + premiumAmountAccBaseCurrency + "\n"+
                "volatilityPerMarketConventionInPct: " + volatilityPerMarketConventionInPct + "\n"+
                "rawVolatilityInPct: " + rawVolatilityInPct + "\n"+
                "domesticInterestInPct: " + domesticInterestInPct + "\n"+
                "foreignInterestInPct: " + foreignInterestInPct + "\n"+
                "executionReasonId: " + executionReasonId
    }
}
