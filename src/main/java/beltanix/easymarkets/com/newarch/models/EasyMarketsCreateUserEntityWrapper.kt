/*
 * Holds the object under the JSON key CreateOrUpdateAccount, which is null if Gson finds none.
 */
package beltanix.easymarkets.com.newarch.models

import com.google.gson.annotations.SerializedName

data class EasyMarketsCreateUserEntityWrapper(
    @SerializedName("CreateOrUpdateAccount")
    val entityWrapper: EasyMarketsCreateUserEntity?
)
