/*
 * Holds a nullable map of country info, with string keys and string values.
 */
package beltanix.easymarkets.com.newarch.models

import java.util.HashMap

data class UpdatedCountryListValue(
    val countriesInfo : HashMap<String, String>?
)
