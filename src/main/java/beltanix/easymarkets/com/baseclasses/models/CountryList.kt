/*
 * Gson fills countryArrayList from the JSON "countries" array; the list starts out empty.
 */
package beltanix.easymarkets.com.baseclasses.models

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class CountryList {
    @SerializedName("countries")
    val countryArrayList: ArrayList<Country> = ArrayList()
}
