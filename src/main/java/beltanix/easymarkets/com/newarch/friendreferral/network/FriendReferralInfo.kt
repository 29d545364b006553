/*
 * Holds a user's referral settings: monthly invitation quota and usage, referrer code and link,
 * timing values, and an optional table of credit rows.
 */
package beltanix.easymarkets.com.newarch.friendreferral.network

data class FriendReferralInfo(
    val monthlyLimit: Int = 0,
    val monthlyInvitationsUsed: Int = 0,
    val referrerCode: String = "",
    val url: String = "",
    val isReferrerDisabled: Boolean = false,
    val timeToQualifiedAfterFirstTrade: Int = 0,
    val timeToFirstTrade: Int = 0,
    val isFirstDepositValid: Boolean = false,
    val creditsTable: ArrayList<FriendReferralCredit>?
)
