/*
 * Immutable country record; as a data class it gives value equality, copy and toString over all
 * eleven properties, including MIFIR.
 */
package beltanix.easymarkets.com.newarch.models

data class EasyCountry(
        val countryId: Int,
        val geoRegionName: String,
        val isHighRisk: Boolean,
        val isBlackListed: Boolean,
        val countryName: String,
        val defaultAccBaseCurrency: String,
        val countryCode: Int,
        val jurisdiction: String,
        val countryNativeName: String,
        val countryLocaleCode: String,
        val MIFIR: String
)
