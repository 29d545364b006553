/*
 * Holds a non-null country code in a mutable, nullable property.
 */
package beltanix.easymarkets.com.screens.splash

class CountryChangedEvent(passedCountryCode: String) {
    var countryCodeFromIp: String? = passedCountryCode
}
