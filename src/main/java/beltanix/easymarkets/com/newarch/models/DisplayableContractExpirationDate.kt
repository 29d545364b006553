/*
 * Pairs a non-null period with a date string; unlike the other models here, it is not
 * Serializable.
 */
package beltanix.easymarkets.com.newarch.models

data class DisplayableContractExpirationDate(
    val period: String,
    val date: String
)
