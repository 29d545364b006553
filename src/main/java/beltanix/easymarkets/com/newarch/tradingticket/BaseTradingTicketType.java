/*
 * A marker interface with no methods, implemented by both ticket-type enums.
 */
package beltanix.easymarkets.com.newarch.tradingticket;

public interface BaseTradingTicketType {
}
