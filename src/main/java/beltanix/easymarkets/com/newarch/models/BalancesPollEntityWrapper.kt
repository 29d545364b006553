/*
 * Gson reads the JSON key "EasyMarkets.GetBalances" into result, which stays null when that key is
 * absent.
 */
package beltanix.easymarkets.com.newarch.models

import com.google.gson.annotations.SerializedName

data class BalancesPollEntityWrapper(
        @SerializedName("EasyMarkets.GetBalances")
        val result: BalancesPollEntityRaw?
)
