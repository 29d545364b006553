/*
 * Holds a nullable list of wrappers, each carrying one optional user profile.
 */
package beltanix.easymarkets.com.newarch.models

data class UserProfileInfoResponse(val results: ArrayList<UserProfileInfoWrapper>?)
