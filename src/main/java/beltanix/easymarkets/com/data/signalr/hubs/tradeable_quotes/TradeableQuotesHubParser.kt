/*
 * Converts between hub payload maps and quote models. parseTradeableQuotesObject copies known keys
 * from a pushed map into a new TradeableQuotesObject. parseSubscribeInput builds the argument map
 * for SUBSCRIBE. Both quote managers use it in both directions. Keys must match the server's exact
 * casing, and the guaranteed stop loss keys are capitalized while the others are camelCase.
 */
package beltanix.easymarkets.com.data.signalr.hubs.tradeable_quotes

import com.google.gson.internal.LinkedTreeMap
import beltanix.easymarkets.com.baseclasses.enums.TradeType
import beltanix.easymarkets.com.baseclasses.models.TradeableQuotesObject

class TradeableQuotesHubParser {
    companion object {
        private const val SYMBOL = "symbol"
        private const val ASK = "ask"
        private const val BID = "bid"
        private const val FWD_POINTS = "fwdPoints"
        private const val ID = "id"
        private const val GUARANTEED_SL_ASK = "GuaranteedStopLossAsk"
        private const val GUARANTEED_SL_BID = "GuaranteedStopLossBid"
        private const val GUARANTEED_SL_SPREAD = "GuaranteedStopLossSpread"
        private const val SYMBOL_PAIR = "symbolPair"
        private const val PRODUCT_TYPE_ID = "productTypeId"
        private const val FWD_DATE = "fwdDate"
    }

    /**
     * Absent keys leave the object's defaults in place. For example, {"ask": 1.2345, "bid": 1.234,
     * "symbol": "EURUSD"} sets only ask, bid and symbol.
     */
    fun parseTradeableQuotesObject(tradeableQuotesLinkedTreeMap: LinkedTreeMap<*, *>): TradeableQuotesObject {
        val tradeableQuotesObject = TradeableQuotesObject()
        // For ask, bid and fwdPoints, a key that is present with a null or non-Double value makes
        // the cast throw. The guaranteed stop loss fields below skip nulls instead.
        if (tradeableQuotesLinkedTreeMap.containsKey(ASK)) {
            tradeableQuotesObject.ask = tradeableQuotesLinkedTreeMap[ASK] as Double
        }

        if (tradeableQuotesLinkedTreeMap.containsKey(BID)) {
            tradeableQuotesObject.bid = tradeableQuotesLinkedTreeMap[BID] as Double
        }

        if (tradeableQuotesLinkedTreeMap.containsKey(FWD_POINTS)) {
            tradeableQuotesObject.fwdPoints = tradeableQuotesLinkedTreeMap[FWD_POINTS] as Double
        }

        if (tradeableQuotesLinkedTreeMap.containsKey(ID)) {
            // The nullable String casts accept null, so a null id or symbol is stored as null.
            tradeableQuotesObject.quoteId = tradeableQuotesLinkedTreeMap[ID] as String?
        }

        if (tradeableQuotesLinkedTreeMap.containsKey(SYMBOL)) {
            tradeableQuotesObject.symbol = tradeableQuotesLinkedTreeMap[SYMBOL] as String?
        }
        if (tradeableQuotesLinkedTreeMap.containsKey(GUARANTEED_SL_ASK)) {
            val objAsk = tradeableQuotesLinkedTreeMap[GUARANTEED_SL_ASK]
            objAsk?.let {
                tradeableQuotesObject.guaranteedStopLossAsk = objAsk as Double
            }
        }
        if (tradeableQuotesLinkedTreeMap.containsKey(GUARANTEED_SL_BID)) {
            val objBid = tradeableQuotesLinkedTreeMap[GUARANTEED_SL_BID]
            objBid?.let {
                tradeableQuotesObject.guaranteedStopLossBid = objBid as Double
            }
        }
        if (tradeableQuotesLinkedTreeMap.containsKey(GUARANTEED_SL_SPREAD)) {
            val objSpread = tradeableQuotesLinkedTreeMap[GUARANTEED_SL_SPREAD]
            objSpread?.let {
                tradeableQuotesObject.guaranteedStopLossSpread = objSpread as Double
            }
        }
        return tradeableQuotesObject
    }

    /**
     * For example, ("EURUSD", a type whose productType is p) gives {symbolPair: "EURUSD",
     * productTypeId: p, fwdDate: null}, in insertion order. fwdDate is sent as an explicit null.
     */
    fun parseSubscribeInput(currencyPair: String?, tradeType: TradeType): LinkedTreeMap<Any, Any?> {
        val linkedTreeMap = LinkedTreeMap<Any, Any?>()
        linkedTreeMap.put(SYMBOL_PAIR, currencyPair)
        linkedTreeMap.put(PRODUCT_TYPE_ID, tradeType.productType)
        linkedTreeMap.put(FWD_DATE, null)
        return linkedTreeMap
    }
}
