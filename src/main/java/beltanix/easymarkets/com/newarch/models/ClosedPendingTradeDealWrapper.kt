/*
 * Gson maps the response's CloseDeals object onto the nested entity, which may be null.
 */
package beltanix.easymarkets.com.newarch.models

import com.google.gson.annotations.SerializedName

data class ClosedPendingTradeDealWrapper(
    @SerializedName("CloseDeals")
    val closedPendingTradeDealEntity: ClosedPendingTradeDealEntity?
)
