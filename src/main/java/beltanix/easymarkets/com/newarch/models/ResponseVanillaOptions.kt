/*
 * Holds a nullable, string-keyed map of option group wrappers, with no error field.
 */
package beltanix.easymarkets.com.newarch.models

import java.util.HashMap

data class ResponseVanillaOptions(
    val optionInstrumentGroups : HashMap<String, VanillaOptionsGroupWrapper>?)
