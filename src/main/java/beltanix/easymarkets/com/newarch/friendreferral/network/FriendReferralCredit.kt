/*
 * One row of referral credit figures, in which any field may be null.
 */
package beltanix.easymarkets.com.newarch.friendreferral.network

data class FriendReferralCredit(
    val row: Int?,
    val deposit: Double?,
    val turnover: Double?,
    val credit: Double?
)
