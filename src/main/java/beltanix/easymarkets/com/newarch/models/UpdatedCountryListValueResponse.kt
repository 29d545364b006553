/*
 * Wraps a nullable list of wrappers, each holding one country-info value.
 */
package beltanix.easymarkets.com.newarch.models

import java.util.ArrayList

data class UpdatedCountryListValueResponse(
    val results : ArrayList<UpdatedCountryListValueWrapper>?
)
