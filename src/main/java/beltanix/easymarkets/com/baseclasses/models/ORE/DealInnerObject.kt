/*
 * Holds one deal record as Gson reads it. Every field carries @Expose and starts at null, zero or
 * false, so any key missing from the input keeps that default. The prices and premiums captured
 * when the deal opened sit in a nested OpenState. toString turns this record and that nested
 * object into one newline-separated text.
 */
package beltanix.easymarkets.com.baseclasses.models.ORE

import com.google.gson.annotations.Expose

class DealInnerObject {
    @Expose val optionDealId: String? = null
    @Expose val productId: String? = null
    @Expose val optionStrategyBatchId: String? = null
    @Expose val optionType: Int = 0
    @Expose val orderType: Int = 0
    @Expose val dealType: Int = 0
    @Expose val expirationDate: String? = null
    @Expose val instrumentSymbol: String? = null
    @Expose val baseAmount: Double = 0.toDouble()
    @Expose val baseAmountUsd: Double = 0.toDouble()
    @Expose val nonBaseAmount: Double = 0.toDouble()
    @Expose val nonBaseAmountUsd: Double = 0.toDouble()
    @Expose val strike: Double = 0.toDouble()
    /**
     * This is null when the key is absent or null in the input. Otherwise it is filled as a nested
     * OpenState object.
     */
    @Expose val openState: OpenState? = null
    @Expose val optionStatus: Int = 0
    @Expose val isOpen: Boolean = false
    @Expose val closeState: String? = null
    /**
     * The profit amounts are kept as raw strings, unlike the Double amounts above, so any caller
     * doing arithmetic must parse them first.
     */
    @Expose val profitAmount: String? = null
    @Expose val profitAmountUSD: String? = null
    @Expose val profitAmountAccBaseCurrency: String? = null
    @Expose val lrRefDealId: String? = null
    @Expose val mamOrderId: String? = null
    @Expose val generationId: String? = null
    @Expose val extLoginId: String? = null
    @Expose val extTicketId: String? = null
    @Expose val extSpreadDiff: String? = null
    @Expose val brokerOptionInstrumentSymbol: String? = null

    override fun toString(): String {
        // Each null field prints as "null". openState expands into its own multi-line text, and
        // the result ends with a newline.
        return "optionDealId: " + optionDealId + "\n" +
                "productId: " + productId + "\n" + "optionStrategyBatchId" + optionStrategyBatchId + "\n" +
                "optionType: " + optionType + "\n" +
                "orderType: " + orderType + "\n" +
                "dealType: " + dealType + "\n" +
                "expirationDate: " + expirationDate + "\n" +
                "instrumentSymbol: " + instrumentSymbol + "\n" +
                "baseAmount: " + baseAmount + "\n" + "baseAmountUsd: "+baseAmountUsd + "\n" +
                "nonBaseAmount: " + nonBaseAmount + "\n" + "nonBaseAmountUsd: " + nonBaseAmountUsd + "\n" +
                "strike: " + strike + "\n" +
                "openState: " + openState + "\n" +
                "optionStatus: " + optionStatus + "\n" +
                "isOpen: " + isOpen + "\n" +
                "closeState" + closeState + "\n" +
                "profitAmount: " + profitAmount + "\n" +
                "profitAmountUSD: " + profitAmountUSD + "\n" +
                "profitAmountAccBaseCurrency: " + profitAmountAccBaseCurrency + "\n" +
                "lrRefDealId: " + lrRefDealId + "\n" +
                "mamOrderId: " + mamOrderId + "\n" +
                "generationId: " + generationId + "\n" +
                "extLoginId: " + extLoginId + "\n" +
                "extTicketId:" + extTicketId + "\n" +
                "extSpreadDiff: " + extSpreadDiff + "\n" +
                "brokerOptionInstrumentSymbol: " + brokerOptionInstrumentSymbol +"\n"
    }

}
