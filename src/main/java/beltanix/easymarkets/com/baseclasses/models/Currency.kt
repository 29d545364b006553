/*
 * Describes a tradable symbol. displayDescription returns the translated text when present and
 * falls back to the private description when it is null.
 */
package beltanix.easymarkets.com.baseclasses.models

data class Currency(
    val isRestricted: Boolean,
    private val description: String,
    val symbol: String,
    val instrumentType: Int,
    val contractExpiryDate: String,
    val transDescription: String?
) {
    val displayDescription: String get() = if(transDescription!=null) transDescription else description
}
