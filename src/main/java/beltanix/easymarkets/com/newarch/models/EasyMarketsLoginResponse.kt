/*
 * Holds the login reply's results list; each entry wraps a possibly null session.
 */
package beltanix.easymarkets.com.newarch.models

data class EasyMarketsLoginResponse(val results: ArrayList<EasyMarketsLoggedInSessionWrapper>?)
