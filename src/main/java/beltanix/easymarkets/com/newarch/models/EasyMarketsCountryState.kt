/*
 * Gson maps the capitalised JSON keys StateId and StateName onto these properties.
 */
package beltanix.easymarkets.com.newarch.models

import com.google.gson.annotations.SerializedName

data class EasyMarketsCountryState (
    @SerializedName("StateId")
    val stateId:Int,
    @SerializedName("StateName")
    val stateName:String
        )
