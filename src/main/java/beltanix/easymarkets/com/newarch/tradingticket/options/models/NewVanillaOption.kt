/*
 * Holds the fields of one vanilla option proposal as a Kotlin data class, with an optional Gson
 * JsonObject kept alongside them.
 */
package beltanix.easymarkets.com.newarch.tradingticket.options.models

import com.google.gson.JsonObject

/**
 * Only specification, volSurfaceContextId and proposalHash have no defaults, so every call must
 * pass them, even as null. initialJsonObject is the one var, and it still takes part in the
 * generated equals, hashCode and copy.
 */
data class NewVanillaOption(
    var initialJsonObject: JsonObject? = null,
    val specification: VanillaOptionSpecification?,
    val proposalId: String = "",
    val proposalTimestamp: String = "",
    val spotRateMid: Double = 0.0,
    val bidPremiumAmount: Double = 0.0,
    val askPremiumAmount: Double = 0.0,
    val bidPremiumAmountAbc: Double = 0.0,
    val askPremiumAmountAbc: Double = 0.0,
    val marginToRiskAmount: Double = 0.0,
    val marginToRiskAmountAbc: Double = 0.0,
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
    val volSurfaceContextId: String?,
    val proposalHash: Long?
)
