/*
 * Supplies cached market data: a string-keyed map of mid rates and a tradeable quotes object.
 */
package beltanix.easymarkets.com.screens.tradingticket.interfaces;

import beltanix.easymarkets.com.baseclasses.models.TradeableQuotesObject;

import java.util.HashMap;

public interface CacheExtractor {
    HashMap<String, Double> extractMidRate();
    TradeableQuotesObject extractTradeableQuotesObject();
}
