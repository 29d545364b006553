/*
 * Pairs a display name with a language code, both nullable.
 */
package beltanix.easymarkets.com.screens.accountsettings

data class Language(@JvmField val name: String?, @JvmField val languageCode: String?)
