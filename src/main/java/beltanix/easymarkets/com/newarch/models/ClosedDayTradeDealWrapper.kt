/*
 * Gson fills the entity from the CloseDeals JSON key and leaves it null when that key is absent.
 */
package beltanix.easymarkets.com.newarch.models

import com.google.gson.annotations.SerializedName

data class ClosedDayTradeDealWrapper(
        @SerializedName("CloseDeals")
        val closedDayTradeDealEntity: ClosedDayTradeDealEntity?
){
}
