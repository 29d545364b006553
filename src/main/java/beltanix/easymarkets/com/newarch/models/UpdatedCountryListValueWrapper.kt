/*
 * Gson fills item from the dotted JSON key in the annotation, leaving it null when that key is
 * absent.
 */
package beltanix.easymarkets.com.newarch.models

import com.google.gson.annotations.SerializedName

data class UpdatedCountryListValueWrapper(
    @SerializedName("EasyMarkets.GetCountriesInfo")
    val item: UpdatedCountryListValue?
)
