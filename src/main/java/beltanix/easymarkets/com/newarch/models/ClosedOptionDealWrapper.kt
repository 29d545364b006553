/*
 * Pairs a closed option deal with an API error; either may be null.
 */
package beltanix.easymarkets.com.newarch.models

data class ClosedOptionDealWrapper(
    val closedOptionDeal: ClosedOptionDeal?,
    val error: APIErrorResponse?
)
