/*
 * Carries an optional error string and a nullable, string-keyed map of product groups.
 */
package beltanix.easymarkets.com.newarch.models

import java.util.HashMap

data class ResponseUsvProducts(val error: String?, val usvProductGroups : HashMap<String, UsvProductGroup>?)
