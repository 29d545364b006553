/*
 * One city entry mapped from the capitalized JSON keys CityId and CityName.
 */
package beltanix.easymarkets.com.newarch.models

import com.google.gson.annotations.SerializedName

data class EasyMarketsStateCity(
    @SerializedName("CityId")
    val cityId: Int,
    @SerializedName("CityName")
    val cityName: String
)
