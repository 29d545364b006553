/*
 * Holds the country states as a mutable java.util.ArrayList under results.
 */
package beltanix.easymarkets.com.newarch.models

import java.util.ArrayList

data class EasyMarketsCountryStatesResponse(
    val results: ArrayList<EasyMarketsCountryState>
)
