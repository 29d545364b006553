/*
 * Top-level response holding a nullable list of wrapped referral settings.
 */
package beltanix.easymarkets.com.newarch.friendreferral.network

data class FriendReferralInfoResponse(
    val results: ArrayList<FriendReferralInfoWrapper>?
)
