/*
 * Loads the bundled countries list from an assets JSON file into EasyCountry objects.
 * readInCountriesList reads the whole file as text, parses it, and builds one EasyCountry per
 * element of the top-level countries array, in file order.
 */
package beltanix.easymarkets.com.newarch.util

import android.content.Context
import beltanix.easymarkets.com.newarch.models.EasyCountry
import org.json.JSONObject
import java.io.BufferedReader
import java.io.InputStreamReader
import java.util.ArrayList

class EasyFileReader {
    private val countriesPathString = "countries/countries.json"

    private fun readInCountriesFileAsString(context: Context): String {
        // Reads the entire asset into memory; use closes the reader even when reading throws, and
        // a missing asset surfaces as an IOException from open.
        return BufferedReader(InputStreamReader(context.assets.open(countriesPathString))).use { it.readText() }
    }

    /**
     * Every key is required: a missing key or wrong type throws JSONException, so the call fails
     * as a whole rather than returning a partial list. An empty array yields an empty list.
     */
    fun readInCountriesList(context: Context): ArrayList<EasyCountry> {
        val easyCountriesList = arrayListOf<EasyCountry>()
        val assetsStringPayload = readInCountriesFileAsString(context)
        val mainJsonObject = JSONObject(assetsStringPayload)
        val jsonArray = mainJsonObject.getJSONArray("countries")
        for (item in 0 until jsonArray.length()) {
            val countryId = jsonArray.getJSONObject(item).getInt("countryId")
            val geoRegionName = jsonArray.getJSONObject(item).getString("geoRegionName")
            val isHighRisk = jsonArray.getJSONObject(item).getBoolean("isHighRisk")
            val isBlackListed = jsonArray.getJSONObject(item).getBoolean("isBlackListed")
            val countryName = jsonArray.getJSONObject(item).getString("countryName")
            val defaultAccBaseCurrency =
                jsonArray.getJSONObject(item).getString("defaultAccBaseCurrency")
            val countryCode = jsonArray.getJSONObject(item).getInt("countryCode")
            val jurisdiction = jsonArray.getJSONObject(item).getString("jurisdiction")
            val countryNativeName = jsonArray.getJSONObject(item).getString("countryNativeName")
            val countryLocaleCode = jsonArray.getJSONObject(item).getString("countryLocaleCode")
            // This key is upper case, unlike the others read here.
            val mifir = jsonArray.getJSONObject(item).getString("MIFIR")

            // Arguments are positional, so their order must match the EasyCountry constructor.
            easyCountriesList.add(
                EasyCountry(
                    countryId,
                    geoRegionName,
                    isHighRisk,
                    isBlackListed,
                    countryName,
                    defaultAccBaseCurrency,
                    countryCode,
                    jurisdiction,
                    countryNativeName,
                    countryLocaleCode,
                    mifir
                )
            )
        }
        return easyCountriesList
    }

}
