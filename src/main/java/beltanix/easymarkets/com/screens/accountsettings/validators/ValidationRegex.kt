/*
 * Defines regex pattern strings for city, street address and postal code input.
 */
package beltanix.easymarkets.com.screens.accountsettings.validators

object ValidationRegex {
    const val CITY = "^[\\p{L}\\'(0-9)\\-. /,]{1,}$"
    const val STREET_ADDRESS = "^[\\p{L}\\'(0-9)\\-. /,]{1,}$"
    const val POSTAL_CODE = "^[a-zA-Z0-9\\- ]+$"
}
