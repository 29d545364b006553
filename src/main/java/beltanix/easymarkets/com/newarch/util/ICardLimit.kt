/*
 * Declares toStringValue, which each EasyCulture constant overrides with its short region code.
 */
package beltanix.easymarkets.com.newarch.util

interface ICardLimit {
    fun toStringValue(): String
}
