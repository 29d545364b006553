/*
 * Three availability flags, one per named period, all false unless set.
 */
package beltanix.easymarkets.com.newarch.models

data class ecoAvailability(
    val T1H: Boolean = false,
    val T3H: Boolean = false,
    val T6H: Boolean = false
)
