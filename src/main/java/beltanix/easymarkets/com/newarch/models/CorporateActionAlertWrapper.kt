/*
 * Gson fills alert from the dotted JSON key given in @SerializedName and leaves it null when that
 * key is absent.
 */
package beltanix.easymarkets.com.newarch.models

import com.google.gson.annotations.SerializedName

data class CorporateActionAlertWrapper(
    @SerializedName(value = "EasyMarkets.GetCorporateActionAlert")
    val alert: CorporateActionAlert?
)
