/*
 * Holds the figures for closing one vanilla option position as an immutable data class. It carries
 * a specification, identifiers for the proposal and the volatility surface context, and pricing
 * values: bid and ask premiums, profit, margin, spot and forward rates, volatilities, interest
 * rates and delta, gamma, theta and vega.
 */
package beltanix.easymarkets.com.newarch.tradingticket.options.models

/**
 * Only specification, proposalId and proposalTimestamp have no defaults, so callers must pass
 * them. Any numeric value left out reads as zero and any text value as empty, never null.
 */
data class NewVanillaOptionCloseProposal(
        val specification: VanillaOptionCloseProposalSpecification?,
        val profitAmount: Double = 0.0,
        val profitAmountAbc: Double = 0.0,

        val minMarginAmount: Double = 0.0,

        val proposalId: String?,
        val proposalTimestamp: String?,

        val spotRateMid: Double = 0.0,

        val bidPremiumAmount: Double = 0.0,
        val bidPremiumAmountAbc: Double = 0.0,

        val askPremiumAmount: Double = 0.0,
        val askPremiumAmountAbc: Double = 0.0,

        val premiumSpreadInBp: Double = 0.0,

        val volatilityPerMarketConventionInPctMid: Double = 0.0,
        val rawVolatilityInPctMid: Double = 0.0,

        val domesticInterestInPct: Double = 0.0,
        val foreignInterestInPct: Double = 0.0,

        val forwardRateMid: Double = 0.0,

        val deltaAmountBase: Double = 0.0,
        val gammaAmountBase: Double = 0.0,

        val thetaAmountCounter: Double = 0.0,
        val vegaAmountCounter: Double = 0.0,

        //////////////////////////////////
        // non nullable default values
        //////////////////////////////////
        val volSurfaceContextId: String = "",
        val proposalHash: Long = 0
)
