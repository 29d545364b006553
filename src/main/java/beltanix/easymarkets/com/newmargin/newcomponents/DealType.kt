package beltanix.easymarkets.com.newmargin.newcomponents

/**
 * BUY or SELL, with NONE when neither applies.
 */
enum class DealType {
    BUY, SELL, NONE
}
