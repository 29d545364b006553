/*
 * Pairs a display string with an integer id; equality compares both values, not just the id.
 */
package beltanix.easymarkets.com.newarch.models

import java.io.Serializable

data class DisplayableSelectionItem(val displayValue: String, val id: Int) : Serializable
