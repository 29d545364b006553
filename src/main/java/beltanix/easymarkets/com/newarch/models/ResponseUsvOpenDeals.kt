/*
 * Carries an optional error string and a nullable map of deal wrappers keyed by string.
 */
package beltanix.easymarkets.com.newarch.models

import java.util.HashMap

data class ResponseUsvOpenDeals(val error: String?, val usvDeals : HashMap<String, UsvDealWrapper>?)
