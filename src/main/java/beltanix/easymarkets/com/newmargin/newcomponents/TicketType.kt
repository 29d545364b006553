/*
 * Enumerates the three ticket kinds: MARKET, PO_STOP and PO_LIMIT.
 */
package beltanix.easymarkets.com.newmargin.newcomponents

enum class TicketType {
    MARKET,
    PO_STOP,
    PO_LIMIT
}
