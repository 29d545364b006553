/*
 * Four ticket kinds; declaration order gives them ordinals 0 to 3.
 */
package beltanix.easymarkets.com.newarch.tradingticket;

public enum TradingTicketType implements BaseTradingTicketType {
    day,
    pending,
    easy,
    vanilla
}
