/*
 * Gson fills details from the dotted JSON key named in @SerializedName and leaves it null when
 * that key is absent.
 */
package beltanix.easymarkets.com.newarch.models

import com.google.gson.annotations.SerializedName

data class ContractExpirationDetailsWrapper(
    @SerializedName(value = "EasyMarkets.GetContractExpirationDetails")
    val details: ContractExpirationDetails?
)
