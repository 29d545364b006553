/*
 * Pairs an intraday flag with a map of option groups keyed by string.
 */
package beltanix.easymarkets.com.newarch.models

import java.util.HashMap

data class VanillaOptionsGroupWrapper(
    val isIntradayGroup: Boolean = false,
    val optionInstruments: HashMap<String, VanillaOptionsGroup>?
)
