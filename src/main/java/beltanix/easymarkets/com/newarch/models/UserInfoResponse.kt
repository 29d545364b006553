/*
 * Top-level reply holding a nullable list of wrapped user-info entries.
 */
package beltanix.easymarkets.com.newarch.models

data class UserInfoResponse(
    val results: ArrayList<UserInfoWrapper>?
)
