/*
 * Three ticket kinds that share the marker interface; there is no pending kind, and the order
 * differs from TradingTicketType.
 */
package beltanix.easymarkets.com.newmargin;

import beltanix.easymarkets.com.newarch.tradingticket.BaseTradingTicketType;

public enum NewTradingTicketType implements BaseTradingTicketType {
    easy,
    day,
    vanilla,

}
