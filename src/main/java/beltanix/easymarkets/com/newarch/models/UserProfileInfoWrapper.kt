/*
 * Maps the JSON key GetUserProfile onto a nullable profile field through Gson.
 */
package beltanix.easymarkets.com.newarch.models

import com.google.gson.annotations.SerializedName

data class UserProfileInfoWrapper(
        @SerializedName("GetUserProfile")
        val userProfileInfo: UserProfileInfo?
)
