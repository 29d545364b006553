/*
 * A quote holding symbol, id, bid, ask and forward points, plus optional per-period availability
 * flags.
 */
package beltanix.easymarkets.com.newarch.models

import com.google.gson.annotations.SerializedName

data class tradableQuote(
    @SerializedName("IsEcoEnabledForPeriod")
    val ecoAvailability: ecoAvailability?,
    val symbol: String = "",
    val id: String = "",
    val fwdPoints: Double = 0.0,
    val bid: Double = 0.0,
    val ask: Double = 0.0
)
