/*
 * Top-level session reply; if the results list is absent, it stays null.
 */
package beltanix.easymarkets.com.newarch.models

data class EasyMarketsSessionResponse(val results: ArrayList<EasyMarketsSessionWrapper>?)
