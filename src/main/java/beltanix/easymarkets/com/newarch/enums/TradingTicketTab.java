/*
 * Enumerates three trading ticket tabs: day trade, easy trade and pending order.
 */
package beltanix.easymarkets.com.newarch.enums;

public enum TradingTicketTab {
    DAY_TRADE,
    EASY_TRADE,
    PENDING_ORDER
}
