/*
 * Unwraps one results entry; Gson fills the property from the annotated JSON key, not from the
 * property name.
 */
package beltanix.easymarkets.com.newarch.models

import com.google.gson.annotations.SerializedName

data class AdditionalUserInfoWrapper(@SerializedName("EasyMarkets.GetUserAdditionalInfo")
                                     val additionalUserInfo: AdditionalUserInfo?)
