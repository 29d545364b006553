/*
 * Callback that receives a TradeableQuotesObject as its single argument each time one is
 * delivered.
 */
package beltanix.easymarkets.com.screens.tradingticket.interfaces;

import beltanix.easymarkets.com.baseclasses.models.TradeableQuotesObject;

public interface TradeableQuotesHubObserver {
    void onTradeableQuotesObjectReceived(TradeableQuotesObject tradeableQuotesObject);
}
