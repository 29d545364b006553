/*
 * Enum of the two ways an amount can be given: LOTS or VALUE.
 */
package beltanix.easymarkets.com.newmargin.newcomponents

enum class AmountInputType {
    LOTS, VALUE
}
