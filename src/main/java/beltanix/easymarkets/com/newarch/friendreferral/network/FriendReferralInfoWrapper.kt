/*
 * Gson fills friendReferralInfo from the JSON key named in @SerializedName, or leaves it null.
 */
package beltanix.easymarkets.com.newarch.friendreferral.network

import com.google.gson.annotations.SerializedName

data class FriendReferralInfoWrapper(
    @SerializedName("EasyMarkets.GetReferAFriendSettings")
    val friendReferralInfo: FriendReferralInfo?
)
