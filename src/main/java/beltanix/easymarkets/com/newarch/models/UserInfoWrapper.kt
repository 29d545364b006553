/*
 * Gson maps the "EasyMarkets.GetUserAdditionalInfo" key onto a nullable UserInfo.
 */
package beltanix.easymarkets.com.newarch.models

import com.google.gson.annotations.SerializedName

data class UserInfoWrapper(@SerializedName("EasyMarkets.GetUserAdditionalInfo") val userInfo: UserInfo?)
